/*
 * Plain data holder for one to-do category returned by the get-have-handles-types call. The
 * activity fills it with fastjson and reads handle_id and handle_name to open that category's
 * list.
 */
package com.oa8000.main.platform.entity;

/**
 * <p>
 * Description: 应用管理类型列表
 * </p>
 */
public class HtPlatformTypesModel {

    /**
     * handle_icon : hnd_type_000001.png
     * handle_id : 000001
     * handle_name : 请假打卡申请
     * cnt : 7
     */


    private String handle_icon;
    /**
     * The activity passes this value on as the "handleId" extra when the row is tapped.
     */
    private String handle_id;
    private String handle_name;
    /**
     * Number of entries in this category, shown by the adapter as "(cnt)". It defaults to 0 when
     * the field is absent.
     */
    private int cnt;

    /**
     * The public no-argument constructor lets fastjson create the object before calling the
     * setters.
     */
    public HtPlatformTypesModel() {
    }

    public String getHandle_icon() {
        return handle_icon;
    }

    public void setHandle_icon(String handle_icon) {
        this.handle_icon = handle_icon;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getHandle_name() {
        return handle_name;
    }

    public void setHandle_name(String handle_name) {
        this.handle_name = handle_name;
    }

    public String getHandle_id() {
        return handle_id;
    }

    public void setHandle_id(String handle_id) {
        this.handle_id = handle_id;
    }
}
