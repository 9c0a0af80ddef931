package com.oa8000.document.bean;

/**
 * One entry of a menu or choice list in the document dialogs: an id (a menu code, a rank level or
 * an expiry date), a name, an optional sub line and an optional icon.
 */
public class DocMenuBean {

    private String menuId;

    private String menuName;

    private String menuSubName;

    private int menuIconResId;

    public DocMenuBean(String menuId, String menuName) {
        this.menuId = menuId;
        this.menuName = menuName;
    }

    public DocMenuBean(String menuId, String menuName, int menuIconResId) {
        this(menuId, menuName);
        this.menuIconResId = menuIconResId;
    }

    public DocMenuBean(String menuId, String menuName, String menuSubName, int menuIconResId) {
        this(menuId, menuName, menuIconResId);
        this.menuSubName = menuSubName;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuSubName() {
        return menuSubName;
    }

    public int getMenuIconResId() {
        return menuIconResId;
    }
}
