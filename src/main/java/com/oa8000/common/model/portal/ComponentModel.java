/*
 * Carries the settings for a selection popup: its title, whether several picks are allowed, the
 * chosen names and ids, user and department id lists, a random code, a function id, and flags and
 * ids choosing which dictionary or template source applies. The first eight values are private
 * behind accessors, while functionId and the template and dictionary flags and ids are public
 * fields that also have getters and setters, so either route reads the same value. Boolean
 * accessors use the isX/setX pattern, which gives JavaBean property names without the is prefix.
 */
package com.oa8000.common.model.portal;

public class ComponentModel {

	private String  chooseContent;              //弹出框的标题
	private boolean isMoreSelect;               //是否多选标识
	private String  selectedName;               //选择内容名称集合
	private String  selectedId;                 //子节点id
	/**
	 * Held as one string rather than a collection; this class places no format or separator on it.
	 */
	private String  selectedUserIdList;         //用户id的集合。
	private String  selectedDeptIdList;         //部门Id的集合
    private boolean isNeedReturnValue;          //是否为跳转带回值的
    private String  randomCode;                 //随机码，用作调用faceToFace时传的
    
    public String  functionId;                  //微服务根据语法id调用的值
    
    //公共代码类型参数，模板字典
    public boolean templateDictFlg;
    //跟踪宏视图全部
    public boolean traceMacroViewFlg;
    
    //系统字典
    public boolean systemDefinedFlg;
    
    //模板分类Id
    public String traceMacroViewId;
    
    //模板Id
    public String tracePageDefineId;
    
    
    public String getChooseContent() {
        return chooseContent;
    }

    public void setChooseContent(String chooseContent) {
        this.chooseContent = chooseContent;
    }

    public boolean isMoreSelect() {
        return isMoreSelect;
    }

    /**
     * The parameter drops the is prefix, so bean tools see a moreSelect property backed by the
     * isMoreSelect field.
     */
    public void setMoreSelect(boolean moreSelect) {
        isMoreSelect = moreSelect;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getSelectedUserIdList() {
        return selectedUserIdList;
    }

    public void setSelectedUserIdList(String selectedUserIdList) {
        this.selectedUserIdList = selectedUserIdList;
    }

    public String getSelectedDeptIdList() {
        return selectedDeptIdList;
    }

    public void setSelectedDeptIdList(String selectedDeptIdList) {
        this.selectedDeptIdList = selectedDeptIdList;
    }

    public boolean isNeedReturnValue() {
        return isNeedReturnValue;
    }

    /**
     * Same naming as setMoreSelect: property needReturnValue, field isNeedReturnValue.
     */
    public void setNeedReturnValue(boolean needReturnValue) {
        isNeedReturnValue = needReturnValue;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public boolean isTemplateDictFlg() {
        return templateDictFlg;
    }

    public void setTemplateDictFlg(boolean templateDictFlg) {
        this.templateDictFlg = templateDictFlg;
    }

    public boolean isTraceMacroViewFlg() {
        return traceMacroViewFlg;
    }

    public void setTraceMacroViewFlg(boolean traceMacroViewFlg) {
        this.traceMacroViewFlg = traceMacroViewFlg;
    }

    //系统定义
    public boolean isSystemDefinedFlg() {
        return systemDefinedFlg;
    }

    public void setSystemDefinedFlg(boolean systemDefinedFlg) {
        this.systemDefinedFlg = systemDefinedFlg;
    }

    
    //模板分类
    public String getTraceMacroViewId() {
        return traceMacroViewId;
    }

    public void setTraceMacroViewId(String traceMacroViewId) {
        this.traceMacroViewId = traceMacroViewId;
    }

    public String getTracePageDefineId() {
        return tracePageDefineId;
    }

    public void setTracePageDefineId(String tracePageDefineId) {
        this.tracePageDefineId = tracePageDefineId;
    }

   
    /**
     * Accessors for the public functionId; writing the field directly and calling this setter
     * change the same value.
     */
    public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}


}
