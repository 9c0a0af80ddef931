/*
 * Extends a copied TraceData with add-signature input: an opinion text, a user list, a category
 * and order kept as strings, and three boolean switches. The constructor seeds preSignFlg and
 * postSignFlg from the source's isAddPathFlag, and consultationFlg from isAddTraceShowFlag. With a
 * null source the field defaults stay: true for both sign flags and false for consultation.
 */
package com.oa8000.common.model.trace;

public class TraceAddData extends TraceData{
    public TraceAddData(TraceData traceData) {
        super(traceData);
        // Java runs field initializers after super returns and before this block, so these
        // assignments replace the true defaults instead of being overwritten by them.
        if (traceData != null) {
            postSignFlg = traceData.isAddPathFlag();
            preSignFlg = traceData.isAddPathFlag();
            consultationFlg = traceData.isAddTraceShowFlag();
        }
    }
    private String addMemo;//添加人意见
    private String userList;//用户列表
    private String jqCategory;//加签类型
    private String jqOrder;//加签顺序

    public String getAddMemo() {
        return addMemo;
    }

    public void setAddMemo(String addMemo) {
        this.addMemo = addMemo;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }
    public String getJqCategory() {
        return jqCategory;
    }

    public void setJqCategory(String jqCategory) {
        this.jqCategory = jqCategory;
    }
    public String getJqOrder() {
        return jqOrder;
    }

    public void setJqOrder(String jqOrder) {
        this.jqOrder = jqOrder;
    }
    private boolean consultationFlg;//协商

    public boolean isConsultationFlg() {
        return consultationFlg;
    }

    public void setConsultationFlg(boolean consultationFlg) {
        this.consultationFlg = consultationFlg;
    }
    private boolean preSignFlg=true;

    public boolean isPreSignFlg() {
        return preSignFlg;
    }

    public void setPreSignFlg(boolean preSignFlg) {
        this.preSignFlg = preSignFlg;
    }
    private boolean postSignFlg=true;

    public boolean isPostSignFlg() {
        return postSignFlg;
    }

    public void setPostSignFlg(boolean postSignFlg) {
        this.postSignFlg = postSignFlg;
    }
}
