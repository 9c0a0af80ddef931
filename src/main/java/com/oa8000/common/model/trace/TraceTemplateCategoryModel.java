/*
 * Holds one template category, with an id, a title and a selection flag, plus the templates under
 * it. The category name accessors and the category title accessors read and write the same field.
 * The template list getter never returns null.
 */
package com.oa8000.common.model.trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Trace实例标准分类表
 */
public class TraceTemplateCategoryModel {

    /**
     * 代码分类id
     */
    private String traceCategoryId;
    /**
     * 分类标题
     */
    private String categoryTitle;
    /**
     * Selection state for this category. It starts false.
     */
    private boolean isChoosedFlg = false;

    public TraceTemplateCategoryModel() {

    }

    public TraceTemplateCategoryModel(String categoryId, String traceCategoryTitle) {
        this.traceCategoryId = categoryId;
        this.categoryTitle = traceCategoryTitle;
    }

    public String getTraceCategoryId() {
        return traceCategoryId;
    }

    public void setTraceCategoryId(String traceCategoryId) {
        this.traceCategoryId = traceCategoryId;
    }

    /**
     * getTraceCategoryName and getCategoryTitle both return categoryTitle, so a set through either
     * setter is seen by both getters.
     */
    public String getTraceCategoryName() {
        return categoryTitle;
    }

    public void setTraceCategoryName(String traceCategoryName) {
        categoryTitle = traceCategoryName;
    }

    private List<TraceTemplateModel> templateModelList;

    /**
     * When no list is set, this returns a new empty list that is not stored. Items added to that
     * list are lost, so set a list first if it must be filled.
     */
    public List<TraceTemplateModel> getTemplateModelList() {
        if (this.templateModelList == null) {
            return new ArrayList<TraceTemplateModel>();
        }
        return templateModelList;
    }

    public void setTemplateModelList(List<TraceTemplateModel> templateModelList) {
        this.templateModelList = templateModelList;
    }


    public boolean isChoosedFlg() {
        return isChoosedFlg;
    }

    public void setChoosedFlg(boolean choosedFlg) {
        isChoosedFlg = choosedFlg;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }
}
