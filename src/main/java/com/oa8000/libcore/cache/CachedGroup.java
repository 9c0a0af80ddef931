/*
 * Holds one chat conversation's cached data: id, name, avatar, mute and pin flags, type, member
 * list and several group-status integers. The constructor fills only the core fields. The member
 * field, the position, forbidden and big-group flags, and num keep their defaults of null or 0
 * until they are set, which ChatMemCache does right after construction. Fields without the private
 * modifier are package-visible, and ChatMemCache writes name and avator on them directly.
 */
package com.oa8000.libcore.cache;

import java.util.List;

/**
 * Has no synchronization of its own; an instance taken from ChatMemCache is the shared cached
 * object, so changing a field on it changes what every later getGroup caller sees.
 */
public   class CachedGroup  {

    /**
     * 群id
     */
    String uuid;

    /**
     * 群名称
     */
    String name;


    String member;//如果是单聊为对方ID




    /**
     * 群头像
     */
    String avator;
    /**
     * 是否免打扰
     */
    Integer noDisturb;
    /***
     * 是否置顶
     */
    Integer onTop;



    /**
     *
     * -1：退出的群；
     *  0：正常群；
     *  1：其他fr
     *  2： 系统群
     *  3管理员创建群
     */
    int type;

    /**
     * 群成员
     */
    List<CachedContact> personList;


    private int groupPosition = 0; //群的位置   0群聊 1系统群组 2管理员创建群组 3个人创建群

    private int isForbidden = 0;  //0是正常群操作，1是禁止群成员操作，2是系统群不能自己创建
    private int isForbiddenSys = 0;//管理员创建的群3是否能被 现在解散（0）

    private int isBigFlg = 0;//0是普通群 1是大群

    int num ;

    /**
     * personList is stored as given, not copied, so later changes to the caller's list show up
     * here; member stays null.
     */
    public CachedGroup(String uuid, String name, List<CachedContact> personList, String avator, Integer noDisturb, Integer onTop,
                       int type ) {
        this.uuid = uuid;
        this.name = name;
        this.avator = avator;
        this.noDisturb = noDisturb;
        this.onTop = onTop;
        this.personList = personList;
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public Integer getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(Integer noDisturb) {
        this.noDisturb = noDisturb;
    }

    public Integer getOnTop() {
        return onTop;
    }

    public void setOnTop(Integer onTop) {
        this.onTop = onTop;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CachedContact> getPersonList() {
        return personList;
    }

    public void setPersonList(List<CachedContact> personList) {
        this.personList = personList;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getIsForbidden() {
        return isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    public int getIsForbiddenSys() {
        return isForbiddenSys;
    }

    public void setIsForbiddenSys(int isForbiddenSys) {
        this.isForbiddenSys = isForbiddenSys;
    }

    public int getIsBigFlg() {
        return isBigFlg;
    }

    public void setIsBigFlg(int isBigFlg) {
        this.isBigFlg = isBigFlg;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
