/*
 * Groups a trace instance index id, template content and title, an HTML file name and an int
 * open-page flag. Each setter returns this, so all fields can be set in one chained expression.
 */
package com.oa8000.common.model.trace;

/**
 * 创建新流程 存入数据库的model
 */
public class CreatTraceInstanceIndexDataModel {
    private String traceInstanceIndexId;
    private String templateContent;
    private String htmlFileName;
    private String templateTitle;
    /**
     * Plain int with no range check; it reads back 0 until setOpenPageFlg is called.
     */
    private int openPageFlg;

    public String getTraceInstanceIndexId() {
        return traceInstanceIndexId;
    }

    /**
     * Returning this lets calls chain, as in new
     * CreatTraceInstanceIndexDataModel().setTraceInstanceIndexId(id).setTemplateTitle(title); the
     * value is stored without checks.
     */
    public CreatTraceInstanceIndexDataModel setTraceInstanceIndexId(String traceInstanceIndexId) {
        this.traceInstanceIndexId = traceInstanceIndexId;
        return this;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public CreatTraceInstanceIndexDataModel setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
        return this;
    }

    public int getOpenPageFlg() {
        return openPageFlg;
    }

    public CreatTraceInstanceIndexDataModel setOpenPageFlg(int openPageFlg) {
        this.openPageFlg = openPageFlg;
        return this;
    }

    public String getHtmlFileName() {
        return htmlFileName;
    }

    public CreatTraceInstanceIndexDataModel setHtmlFileName(String htmlFileName) {
        this.htmlFileName = htmlFileName;
        return this;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public CreatTraceInstanceIndexDataModel setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
        return this;
    }
}
