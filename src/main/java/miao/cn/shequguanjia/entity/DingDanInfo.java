/*
 * Serializable model of one submitted order, holding recipient, coordinates, item, fee, payment
 * and promotion values plus a SlideView reference. It has only the implicit no-argument
 * constructor, so every value arrives through setters; strings start null and doubles 0.0. All
 * money and count values except yingfujines are strings, so callers mix parsing with direct
 * arithmetic.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

import miao.cn.shequguanjia.listviewhuadong.SlideView;

/**
 * 提交订单每一个订单对象model
 */
public class DingDanInfo implements Serializable {
    /**
     * Public and also reachable through getSlideView and setSlideView. It is not transient, so
     * serializing an order with it set also serializes the view object, which then must itself be
     * serializable.
     */
    public SlideView slideView;
    private String dingdanshoucha;//是否收藏
    private String dianpuid;//店铺id
    private String yonghuid; //用户id
    private String shouhuoren;//收货人
    private String tel;//电话
    private String shouhuodizhi; //收货地址
    /**
     * Stored as a string like the other flags, so checks compare text rather than a boolean.
     */
    private String shifukuan; //是否是付款状态
    /**
     * One of three separate extra-fee fields, with fujiafei and fujiafei_money; writing one never
     * updates the others.
     */
    private String fujiafeishop; //店铺附加费
    /**
     * The four coordinates default to 0.0, so a location that was never set reads as 0,0 rather
     * than as missing.
     */
    private double address_x; //收货地址纬度
    private double address_y; //收货地址经度
    private double dianpu_x; //店铺 纬度
    private double dianpu_y; //店铺 经度
    private String xianjias;  //现金
    /**
     * Kept apart from sliang, which carries a similar comment; each has its own accessors, and
     * setting one leaves the other unchanged.
     */
    private String shuliang; //购买数量
    private String yanse; //商品颜色
    private String xinghao; //商品型号
    private String jiage;   //商品价格
    private String shopid;   //商品id
    private String shopname; //商品名称
    private String fujiafei; //附加费
    private String sliang;   //商品数量
    private String shanghurexian;  //商户热线
    private String fapiao;  //发票
    private String cretdate;  //配送时间
    private String zhifufangshi; //支付方式
    private String dindanbeizhu; //订单备注
    private String huodongleixing; //活动类型
    private String yuyuesongda;
    private String buttonstatus;
    /**
     * The only amount held as a double, so it can be added directly while the string amounts need
     * parsing first.
     */
    private double yingfujines;
    private String fujiafei_money;
    /**
     * Stored as a string and never computed from the other amounts inside this class; whoever sets
     * it decides its value.
     */
    private String total_money;
    private String youhui;
    private String youhuiquan;
    /**
     * Marked as an activity value like jianmoney and huodongleixing; nothing here checks that
     * these are set together.
     */
    private String goumaimoney;  //购买金额  (活动)
    private String jianmoney;  //减免金额    (活动)
    private String shopimg; //商品参数  (商品图片)

    public String getFujiafeishop() {
        return fujiafeishop;
    }

    public void setFujiafeishop(String fujiafeishop) {
        this.fujiafeishop = fujiafeishop;
    }

    public String getShifukuan() {
        return shifukuan;
    }

    public void setShifukuan(String shifukuan) {
        this.shifukuan = shifukuan;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

    public String getCretdate() {
        return cretdate;
    }

    public void setCretdate(String cretdate) {
        this.cretdate = cretdate;
    }

    /**
     * Returns the stored remark as is, null if it was never set.
     */
    public String getDindanbeizhu() {
        return dindanbeizhu;

    }


    public void setDindanbeizhu(String dindanbeizhu) {
        this.dindanbeizhu = dindanbeizhu;
    }

    public double getYingfujines() {
        return yingfujines;
    }

    public void setYingfujines(double yingfujines) {
        this.yingfujines = yingfujines;
    }

    public String getDianpuid() {
        return dianpuid;
    }

    public void setDianpuid(String dianpuid) {
        this.dianpuid = dianpuid;
    }



    public String getShanghurexian() {
        return shanghurexian;
    }

    public void setShanghurexian(String shanghurexian) {
        this.shanghurexian = shanghurexian;
    }

    public String getButtonstatus() {
        return buttonstatus;
    }

    public void setButtonstatus(String buttonstatus) {
        this.buttonstatus = buttonstatus;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopimg() {
        return shopimg;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }

    public String getYanse() {
        return yanse;
    }

    public void setYanse(String yanse) {
        this.yanse = yanse;
    }

    public String getXinghao() {
        return xinghao;
    }

    public void setXinghao(String xinghao) {
        this.xinghao = xinghao;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getFujiafei() {
        return fujiafei;
    }

    public void setFujiafei(String fujiafei) {
        this.fujiafei = fujiafei;
    }

    public String getSliang() {
        return sliang;
    }

    public void setSliang(String sliang) {
        this.sliang = sliang;
    }

    public double getAddress_x() {
        return address_x;
    }

    public void setAddress_x(double address_x) {
        this.address_x = address_x;
    }

    public double getAddress_y() {
        return address_y;
    }

    public void setAddress_y(double address_y) {
        this.address_y = address_y;
    }

    public double getDianpu_x() {
        return dianpu_x;
    }

    public void setDianpu_x(double dianpu_x) {
        this.dianpu_x = dianpu_x;
    }

    public double getDianpu_y() {
        return dianpu_y;
    }

    public void setDianpu_y(double dianpu_y) {
        this.dianpu_y = dianpu_y;
    }

    public String getXianjias() {
        return xianjias;
    }

    /**
     * The parameter is named xianjia but the value goes into xianjias; there is no separate
     * xianjia field in this class.
     */
    public void setXianjias(String xianjia) {
        this.xianjias = xianjia;
    }

    public String getYonghuid() {
        return yonghuid;
    }

    public void setYonghuid(String yonghuid) {
        this.yonghuid = yonghuid;
    }

    public String getShouhuoren() {
        return shouhuoren;
    }

    public void setShouhuoren(String shouhuoren) {
        this.shouhuoren = shouhuoren;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getShouhuodizhi() {
        return shouhuodizhi;
    }

    public void setShouhuodizhi(String shouhuodizhi) {
        this.shouhuodizhi = shouhuodizhi;
    }

    public String getFapiao() {
        return fapiao;
    }

    public void setFapiao(String fapiao) {
        this.fapiao = fapiao;
    }

    public String getYuyuesongda() {
        return yuyuesongda;
    }

    public void setYuyuesongda(String yuyuesongda) {
        this.yuyuesongda = yuyuesongda;
    }

    public String getZhifufangshi() {
        return zhifufangshi;
    }

    public void setZhifufangshi(String zhifufangshi) {
        this.zhifufangshi = zhifufangshi;
    }

    public String getJianmoney() {
        return jianmoney;
    }

    public void setJianmoney(String jianmoney) {
        this.jianmoney = jianmoney;
    }

    public String getGoumaimoney() {
        return goumaimoney;
    }

    public void setGoumaimoney(String goumaimoney) {
        this.goumaimoney = goumaimoney;
    }

    public String getHuodongleixing() {
        return huodongleixing;
    }

    public void setHuodongleixing(String huodongleixing) {
        this.huodongleixing = huodongleixing;
    }

    public String getDingdanshoucha() {
        return dingdanshoucha;
    }

    public void setDingdanshoucha(String dingdanshoucha) {
        this.dingdanshoucha = dingdanshoucha;
    }

    public String getYouhui() {
        return youhui;
    }

    public void setYouhui(String youhui) {
        this.youhui = youhui;
    }

    public String getYouhuiquan() {
        return youhuiquan;
    }

    public void setYouhuiquan(String youhuiquan) {
        this.youhuiquan = youhuiquan;
    }

    public String getFujiafei_money() {
        return fujiafei_money;
    }

    public void setFujiafei_money(String fujiafei_money) {
        this.fujiafei_money = fujiafei_money;
    }

    /**
     * The class defines no toString, equals or hashCode, so logging prints the default identity
     * text and two orders with equal values still compare unequal.
     */
    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
