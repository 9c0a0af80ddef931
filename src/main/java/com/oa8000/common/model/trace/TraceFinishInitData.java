/*
 * Adds to TraceInitData the switches for finishing a step: whether the template allows going back,
 * whether the back-one-step and back-to-earlier-steps buttons show, whether free circulation is
 * skipped, whether the flow is a plain hand-over, and whether circulation is the new kind.
 */
package com.oa8000.common.model.trace;

public class TraceFinishInitData extends TraceInitData{
	/**
	 * 经过模板是否可回退
	 */
	private boolean canBackFlgByTemplate;
	
	/**
	 * 是否显示"退回上一步的按钮"
	 */
	private boolean showBackStepFlg;
	
	/**
	 * 跳过自由传阅标志
	 */
	private int useFreePathFlg;
	
	/**
	 * 是否支持退回到前N步
	 */
	private boolean showBackTraceFlg;
	
	/**
	 *不需要汇签批等特殊操作，是转交类型的流程
	 */
	private boolean noPathFlg;
	
	/**
	 * 是否新传阅标记
	 */
	private boolean newHandoutFlg;
	
	public boolean isCanBackFlgByTemplate() {
		return canBackFlgByTemplate;
	}
	public void setCanBackFlgByTemplate(boolean canBackFlgByTemplate) {
		this.canBackFlgByTemplate = canBackFlgByTemplate;
	}
	public boolean isShowBackStepFlg() {
		return showBackStepFlg;
	}
	public void setShowBackStepFlg(boolean showBackStepFlg) {
		this.showBackStepFlg = showBackStepFlg;
	}
	/**
	 * useFreePathFlg is an int, not a boolean like its neighbours, and reads 0 until set; no other
	 * values are defined in this class.
	 */
	public int getUseFreePathFlg() {
		return useFreePathFlg;
	}
	public void setUseFreePathFlg(int useFreePathFlg) {
		this.useFreePathFlg = useFreePathFlg;
	}
	public boolean isShowBackTraceFlg() {
		return showBackTraceFlg;
	}
	public void setShowBackTraceFlg(boolean showBackTraceFlg) {
		this.showBackTraceFlg = showBackTraceFlg;
	}
	public boolean isNoPathFlg() {
		return noPathFlg;
	}
	public void setNoPathFlg(boolean noPathFlg) {
		this.noPathFlg = noPathFlg;
	}
	public boolean isNewHandoutFlg() {
		return newHandoutFlg;
	}
	public void setNewHandoutFlg(boolean newHandoutFlg) {
		this.newHandoutFlg = newHandoutFlg;
	}
	

}
