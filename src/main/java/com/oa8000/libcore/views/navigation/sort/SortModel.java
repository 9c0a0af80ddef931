package com.oa8000.libcore.views.navigation.sort;

/**
 * 排序模型
 */
public class SortModel {
    /**
     * 根据倒序排序
     */
    public static final String SORT_DESC = "desc";

    /**
     * 根据升序排序
     */
    public static final String SORT_ASC = "asc";

    /**
     * 排序字段名称
     */
    private String orderName;

    /**
     * 排序名称
     */
    private String title;

    /**
     * 排序方式：正序 asc 逆序 desc
     */
    private String orderType;

    /**
     * 是否选中
     */
    private boolean chooseFlg;

    /**
     * 排序模型构造方法
     *
     * @param orderName
     * @param title
     * @param orderType
     */
    public SortModel(String orderName, String title, String orderType) {
        // chooseFlg stays false. orderType is expected to be SORT_ASC or SORT_DESC, but no value
        // is checked.
        this.orderName = orderName;
        this.title = title;
        this.orderType = orderType;
    }

    /**
     * 带选中标志的排序模型构造方法
     *
     * @param orderName
     * @param orderType
     * @param title
     * @param chooseFlg
     */
    public SortModel(String orderName, String orderType, String title, boolean chooseFlg) {
        // The argument order differs from the three-argument constructor: orderType comes before
        // title here. Swapping them still compiles because both are Strings.
        this.orderName = orderName;
        this.orderType = orderType;
        this.title = title;
        this.chooseFlg = chooseFlg;
    }

    /**
     * 获取排序字段名称
     *
     * @return
     */
    public String getOrderName() {
        return orderName;
    }

    /**
     * 获取排序类型
     *
     * @return
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * 设置排序字段名称
     */
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * 设置排序类型
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * 获取排序名称
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置排序名称
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取是否选中标志
     *
     * @return
     */
    public boolean isChooseFlg() {
        return chooseFlg;
    }

    /**
     * 设置选中标志
     *
     * @param chooseFlg
     */
    public void setChooseFlg(boolean chooseFlg) {
        this.chooseFlg = chooseFlg;
    }
}
