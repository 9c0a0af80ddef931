/*
 * Groups bill templates under one category: its id, its title, the list of BillTemplateModel
 * entries and a chosen flag that starts false. The list is stored and returned as the same
 * reference, so changes made through getTemplateModelList change this category's contents.
 */
package com.oa8000.main.bill.model;

import java.util.List;

public class BillTemplateCategoryModel {
    private String traceCategoryId;
    private String categoryTitle;
    /**
     * Null until it is set, so callers that loop over it must handle the null case.
     */
    private List<BillTemplateModel> templateModelList;
    private boolean isChoosedFlg = false;

    public String getTraceCategoryId() {
        return traceCategoryId;
    }

    public void setTraceCategoryId(String traceCategoryId) {
        this.traceCategoryId = traceCategoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public boolean isChoosedFlg() {
        return isChoosedFlg;
    }

    public void setChoosedFlg(boolean choosedFlg) {
        isChoosedFlg = choosedFlg;
    }

    public List<BillTemplateModel> getTemplateModelList() {
        return templateModelList;
    }

    public void setTemplateModelList(List<BillTemplateModel> templateModelList) {
        this.templateModelList = templateModelList;
    }
}
