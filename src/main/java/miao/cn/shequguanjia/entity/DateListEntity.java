/*
 * Carries six values as a serializable bean, five strings and one int id, filled either by the
 * six-argument constructor or by setters after the no-argument one, and read back through matching
 * getters.
 */
package miao.cn.shequguanjia.entity;

import java.io.Serializable;

public class DateListEntity implements Serializable {
    private String yue;
    /**
     * The only primitive field, so after the no-argument constructor it reads 0 rather than null,
     * unlike the five strings.
     */
    private int yuangongid;
    private String date;
    private String zhichu;
    private String daofu;
    private String cunru;

    public DateListEntity() {
    }

    /**
     * Arguments map to fields in declaration order; five are strings, so two swapped string
     * arguments still compile and land in the wrong fields.
     */
    public DateListEntity(String yue, int yuangongid, String date, String zhichu, String daofu, String cunru) {
        this.yue = yue;
        this.yuangongid = yuangongid;
        this.date = date;
        this.zhichu = zhichu;
        this.daofu = daofu;
        this.cunru = cunru;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public int getYuangongid() {
        return yuangongid;
    }

    public void setYuangongid(int yuangongid) {
        this.yuangongid = yuangongid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getZhichu() {
        return zhichu;
    }

    public void setZhichu(String zhichu) {
        this.zhichu = zhichu;
    }

    public String getDaofu() {
        return daofu;
    }

    public void setDaofu(String daofu) {
        this.daofu = daofu;
    }

    public String getCunru() {
        return cunru;
    }

    public void setCunru(String cunru) {
        this.cunru = cunru;
    }

    @Override
    public String toString() {
        // Prints all six fields, with an unset string shown as the text null.
        return "DateListEntity [yue=" + yue + ", yuangongid=" + yuangongid + ", date=" + date + ", zhichu=" + zhichu
                + ", daofu=" + daofu + ", cunru=" + cunru + "]";
    }

}
