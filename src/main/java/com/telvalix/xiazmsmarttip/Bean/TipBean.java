/*
 * A plain mutable holder for one tip's settings: identifiers, a type and a name, integer text and
 * layout values, two colour strings, a time string and five display flags. It has no logic of its
 * own. DaoSession registers it with TipBeanDao, so these fields are what that DAO stores and
 * loads. Objects are built either with the all-fields constructor, or empty and then filled
 * through setters.
 */
package com.telvalix.xiazmsmarttip.Bean;

public class TipBean {
    /**
     * Boxed so it can be null, which the int and boolean fields below cannot be.
     */
    private Long id;
    private String tipID;//提示编号
    private String tipType;//提示类型
    private String tipName;//提示名称

    /**
     * Primitive ints, so a TipBean made with the no-arg constructor starts with each of them at 0
     * rather than at an unset marker.
     */
    private int fillType;//填充类型
    private int direcet;//显示方向
    private int textSize;//显示文字大小
    private int textSpeed;//显示速度
    private int textRadio;//透明度
    private int textSpace;//文字间距
    /**
     * Colours are kept as free-form strings, and nothing here checks their format.
     */
    private String textColor;//文字颜色
    private String bgColor;//背景颜色
    /**
     * Unlike RemindBean's long time, this is a String, so it can't be compared with a clock value
     * without parsing.
     */
    private String time;//表盘常亮时间
    /**
     * Each flag is false when the no-arg constructor is used.
     */
    private boolean showTiTa; //是否显示铁塔图案
    private boolean showSecond; //是否显示秒
    private boolean showDate; //是否显示日期
    private boolean showWeek; //是否显示星期
    private boolean showSign; //是否显示标志

    /**
     * Assigns every field directly from its argument with no checks, so null strings and any int
     * values are kept as given.
     */
    public TipBean(Long id, String tipID, String tipType, String tipName, int fillType, int direcet,
                   int textSize, int textSpeed, int textRadio, int textSpace, String textColor, String bgColor, String time,
                   boolean showTiTa, boolean showSecond, boolean showDate, boolean showWeek, boolean showSign) {
        this.id = id;
        this.tipID = tipID;
        this.tipType = tipType;
        this.tipName = tipName;

        this.fillType = fillType;
        this.direcet = direcet;
        this.textSize = textSize;
        this.textSpeed = textSpeed;
        this.textRadio = textRadio;
        this.textSpace = textSpace;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.time = time;
        this.showTiTa = showTiTa;
        this.showSecond = showSecond;
        this.showDate = showDate;
        this.showWeek = showWeek;
        this.showSign = showSign;

    }

    /**
     * Leaves every field at its Java default (null, 0 or false) until setters fill it.
     */
    public TipBean() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTipID() {
        return tipID;
    }

    /**
     * Setters overwrite the field without validation, so null is accepted for any String field.
     */
    public void setTipID(String tipID) {
        this.tipID = tipID;
    }

    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public String getTipName() {
        return tipName;
    }

    public void setTipName(String tipName) {
        this.tipName = tipName;
    }

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public int getDirecet() {
        return direcet;
    }

    public void setDirecet(int direcet) {
        this.direcet = direcet;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSpeed() {
        return textSpeed;
    }

    public void setTextSpeed(int textSpeed) {
        this.textSpeed = textSpeed;
    }

    public int getTextRadio() {
        return textRadio;
    }

    public void setTextRadio(int textRadio) {
        this.textRadio = textRadio;
    }

    public int getTextSpace() {
        return textSpace;
    }

    public void setTextSpace(int textSpace) {
        this.textSpace = textSpace;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Boolean accessors use the get prefix rather than is, the same style RemindBeanDao calls on
     * RemindBean.
     */
    public boolean getShowTiTa() {
        return showTiTa;
    }

    public void setShowTiTa(boolean showTiTa) {
        this.showTiTa = showTiTa;
    }

    public boolean getShowSecond() {
        return showSecond;
    }

    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }

    public boolean getShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public boolean getShowWeek() {
        return showWeek;
    }

    public void setShowWeek(boolean showWeek) {
        this.showWeek = showWeek;
    }

    public boolean getShowSign() {
        return showSign;
    }

    /**
     * Like the other setters, this only stores the value, with no side effects.
     */
    public void setShowSign(boolean showSign) {
        this.showSign = showSign;
    }

}
