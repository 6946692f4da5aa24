/*
 * Serializable record of one promoted product, holding an icon int and a name.
 */
package miao.cn.shequguanjia.utils;

import java.io.Serializable;

/**
 * 促销信息的商品集合
 */
public class PromProductBean implements Serializable {
    private static final long serialVersionUID = 1L;
    //图标
    public int titleicons;
    //商品名称
    public String ProductName;
}
