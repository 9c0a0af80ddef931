/*
 * Holds the description of one search option: the key it is submitted under, the title shown, a
 * type string, and the lists that fill its choices. The SEARCH_TYPE_* constants are the type
 * strings offered for searchType, though nothing here checks that a value set is one of them. Each
 * constructor fills a different subset of fields, so which list holds data depends on the
 * constructor used, and the rest keep their defaults. All state is plain mutable fields with
 * getters and setters and no validation.
 */
package com.oa8000.libcore.views.navigation.search;

import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.model.trace.TraceTemplateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索model
 */
public class SearchModel {

    /**
     * 文本
     */
    public final static String SEARCH_TYPE_TEXT = "text";
    /**
     * 日期
     */
    public final static String SEARCH_TYPE_DATE = "date";
    /**
     * 选择框
     */
    public final static String SEARCH_TYPE_CHOICE = "choice";
    /**
     * 时间
     */
    public final static String SEARCH_TYPE_TIME = "time";
    /**
     * 价格
     */
    public final static String SEARCH_TYPE_PRICE = "price";
    /**
     * 人员
     */
    public final static String SEARCH_TYPE_PERSON = "person";
    /**
     * 处理人
     */
    public final static String SEARCH_TYPE_PROCESS = "processjobs";
    /**
     * 分类
     */
    public final static String SEARCH_TYPE_CATEGORY = "category";
    /**
     * 分类第二级
     */
    public final static String SEARCH_TYPE_CATEGORY_MULTIPLE = "categoryMultiple";
    /**
     * 分类名称第二级
     */
    public final static String SEARCH_TYPE_CATEGORY_MULTIPLE_NAME = "categoryMultipleName";
    /**
     * 分类名称以及id第二级
     */
    public final static String SEARCH_TYPE_CATEGORY_MULTIPLE_NAME_ID = "categoryMultipleNameAndId";
    /**
     * 分类名称第二级，第二级下面有数据
     */
    public final static String SEARCH_TYPE_TRACE_CATEGORY_MULTIPLE_NAME = "categoryTraceMultipleName";
    /**
     * 部门
     */
    public final static String SEARCH_TYPE_DEPT = "dept";
    /**
     * 人员名称
     */
    public final static String SEARCH_TYPE_PERSON_NAME = "personName";
    /**
     * 部门名称
     */
    public final static String SEARCH_TYPE_DEPT_NAME = "deptname";
    /**
     * 职位名称
     */
    public final static String SEARCH_TYPE_POST_NAME = "postname";
    /**
     * 职位
     */
    public final static String SEARCH_TYPE_POST = "post";
    /**
     * 名称
     */
    public final static String SEARCH_TYPE_NAME = "name";

    private String title;// 搜索选项显示名称

    /**
     * Defaults to an empty string; only the six-argument constructor, the trace-list constructor
     * and the setter change it.
     */
    private String secondName = "";// 第二级名称

    private String searchType;// 搜索选项类型

    private String key;// 搜索选项key

    /**
     * Starts as an empty list, so options built with the no-argument or trace-list constructor
     * return an empty list rather than null; the other constructors replace it with the caller's
     * list, which may itself be null.
     */
    private List<SearchInitModel> initModelList = new ArrayList<SearchInitModel>(); //Spinner数据

    /**
     * Filled only by the constructor taking a TraceTemplateModel list or by the setter; null
     * otherwise.
     */
    private List<TraceTemplateModel> traceSinlgleList; //Spinner 数据

    /**
     * Set only by the five- and six-argument constructors or the setter; null otherwise.
     */
    private List<TraceTemplateCategoryModel> categoryModelList;

    /**
     * Leaves key, title and searchType null, initModelList empty and both template lists null;
     * they are then set only through the setters.
     */
    public SearchModel() {
    }

    /**
     * Basic option: takes the choice list and leaves secondName empty and both template lists
     * null.
     */
    public SearchModel(String key, String title, String searchType, List<SearchInitModel> initModelList) {
        this.title = title;
        this.searchType = searchType;
        this.key = key;
        this.initModelList = initModelList;
    }

    /**
     * 分类第二级数据
     *
     * @param key
     * @param title
     * @param searchType
     * @param initModelList
     * @param categoryModelList
     */
    public SearchModel(String key, String title, String searchType, List<SearchInitModel> initModelList, List<TraceTemplateCategoryModel> categoryModelList) {
        // Same as the four-argument constructor plus the category list; secondName stays empty.
        this.title = title;
        this.searchType = searchType;
        this.key = key;
        this.initModelList = initModelList;
        this.categoryModelList = categoryModelList;
    }

    /**
     * 分类第二级数据
     *
     * @param key
     * @param title
     * @param searchType
     * @param initModelList
     * @param categoryModelList
     */
    public SearchModel(String key, String title, String searchType, List<SearchInitModel> initModelList,
                       List<TraceTemplateCategoryModel> categoryModelList, String secondName) {
        // The only constructor that sets the category list and secondName together.
        this.title = title;
        this.searchType = searchType;
        this.key = key;
        this.initModelList = initModelList;
        this.secondName = secondName;
        this.categoryModelList = categoryModelList;
    }

    /**
     * Takes a trace template list instead of initModelList, which keeps its empty default, while
     * categoryModelList stays null.
     */
    public SearchModel(String key, String title, String searchType, List<TraceTemplateModel> traceSinlgleList,
                       String secondName) {
        this.title = title;
        this.searchType = searchType;
        this.key = key;
        this.traceSinlgleList = traceSinlgleList;
        this.secondName = secondName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<SearchInitModel> getInitModelList() {
        return initModelList;
    }

    public void setInitModelList(List<SearchInitModel> initModelList) {
        this.initModelList = initModelList;
    }

    public List<TraceTemplateModel> getTraceSinlgleList() {
        return traceSinlgleList;
    }

    public void setTraceSinlgleList(List<TraceTemplateModel> traceSinlgleList) {
        this.traceSinlgleList = traceSinlgleList;
    }

    public List<TraceTemplateCategoryModel> getCategoryModelList() {
        return categoryModelList;
    }

    public void setCategoryModelList(List<TraceTemplateCategoryModel> categoryModelList) {
        this.categoryModelList = categoryModelList;
    }
}
