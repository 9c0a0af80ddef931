/*
 * Pairs a pop-up button's name and int image with a ButtonClickCallback, the nested interface a
 * click handler implements. The model only stores the callback; calling buttonClickCallback() is
 * left to whoever reads it.
 */
package com.oa8000.common.model.trace;

public class TraceDetailPopButtonModel {
	private String buttonName; // 弹出按钮名
	private int buttonImg; // 图标
	/**
	 * Stored exactly as passed to the constructor or setter; nothing here checks it for null
	 * before use.
	 */
	private TraceDetailPopButtonModel.ButtonClickCallback buttonClickCallback;

	public TraceDetailPopButtonModel(String buttonName, int buttonImg, ButtonClickCallback buttonClickCallback) {
		this.buttonName = buttonName;
		this.buttonImg = buttonImg;
		this.buttonClickCallback = buttonClickCallback;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public int getButtonImg() {
		return buttonImg;
	}

	public void setButtonImg(int buttonImg) {
		this.buttonImg = buttonImg;
	}

	public ButtonClickCallback getButtonClickCallback() {
		return buttonClickCallback;
	}

	public void setButtonClickCallback(ButtonClickCallback buttonClickCallback) {
		this.buttonClickCallback = buttonClickCallback;
	}


	/**
	 * Has a single method with no arguments and no result.
	 */
	public interface ButtonClickCallback {
		/**
		 * 按钮点击事件回调
		 */
		void buttonClickCallback();
	}
}
