/*
 * Holds the values of one reminder, with a plain getter and setter for each field and no checks of
 * its own. id is the only nullable number. time, sort and the flags are primitives, so they read
 * as 0 or false until they are set.
 */
package com.telvalix.xiazmsmarttip.Bean;

/**
 * One reminder row of table "REMIND_BEAN". Fields follow the column order of RemindBeanDao.
 */
public class RemindBean {
    private Long id;
    private String remindID;//提醒编号
    private String remindName;//提醒名称
    private String remindType;//提醒类型
    private String detail;//详情
    /**
     * Date and time joined with "\r", as TimeUtils.getAlertTimeNow() formats them.
     */
    private String date;
    private long time;//提醒时间（毫秒）
    private String img;//图片路径
    private int sort;//排序
    private boolean isNotic;//是否显示在通知栏
    private boolean isFloat;//是否显示在悬浮窗
    private boolean isAlarm;//是否闹钟提醒
    private boolean isShow;//是否显示
    private boolean isRemind;//是否已提醒

    /**
     * Stores all 14 arguments as given, in positional order. Several neighbouring parameters share
     * a type (five Strings after id, four booleans at the end), so swapping two of them, for
     * example isNotic and isFloat, still compiles and silently stores the wrong value. Null
     * Strings are accepted and kept.
     */
    public RemindBean(Long id, String remindID, String remindName, String remindType, String detail,
                      String date, long time, String img, int sort, boolean isNotic, boolean isFloat,
                      boolean isAlarm, boolean isShow, boolean isRemind) {
        this.id = id;
        this.remindID = remindID;
        this.remindName = remindName;
        this.remindType = remindType;
        this.detail = detail;
        this.date = date;
        this.time = time;
        this.img = img;
        this.sort = sort;
        this.isNotic = isNotic;
        this.isFloat = isFloat;
        this.isAlarm = isAlarm;
        this.isShow = isShow;
        this.isRemind = isRemind;
    }

    public Long getId() {
        return id;
    }

    /**
     * null is allowed here.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getRemindID() {
        return remindID;
    }

    public void setRemindID(String remindID) {
        this.remindID = remindID;
    }

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The boolean getters use the getIs prefix instead of is, so callers write getIsNotic(). Code
     * that expects the standard is form will not find them.
     */
    public boolean getIsNotic() {
        return isNotic;
    }

    public void setIsNotic(boolean isNotic) {
        this.isNotic = isNotic;
    }

    public boolean getIsFloat() {
        return isFloat;
    }

    public void setIsFloat(boolean isFloat) {
        this.isFloat = isFloat;
    }

    public boolean getIsAlarm() {
        return isAlarm;
    }

    public void setIsAlarm(boolean isAlarm) {
        this.isAlarm = isAlarm;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }

}
