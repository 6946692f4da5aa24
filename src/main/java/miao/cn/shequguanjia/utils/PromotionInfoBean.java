/*
 * Serializable promotion with a name and a list of serializable product beans; the list starts
 * empty, not null.
 */
package miao.cn.shequguanjia.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 促销信息BEAN
 */
public class PromotionInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    //促销名称
    public String PromName;
    //促销商品
    public ArrayList<PromProductBean> PromProducts = new ArrayList<PromProductBean>();

}
