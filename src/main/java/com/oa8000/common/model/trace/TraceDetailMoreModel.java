/*
 * Describes one entry of a more-actions list: an image held as an int, a label and an action mark
 * string.
 */
package com.oa8000.common.model.trace;

public class TraceDetailMoreModel {
	private int image;
	private String name;
	private String actionMark;

	public TraceDetailMoreModel(int image, String name, String actionMark) {
		this.image = image;
		this.name = name;
		this.actionMark = actionMark;
	}

	public int getImage() {
		return image;
	}

	/**
	 * setImage and setName return this so calls can be chained, while setActionMark returns
	 * nothing and ends a chain.
	 */
	public TraceDetailMoreModel setImage(int image) {
		this.image = image;
		return this;
	}

	public String getName() {
		return name;
	}

	public TraceDetailMoreModel setName(String name) {
		this.name = name;
		return this;
	}

	public String getActionMark() {
		return actionMark;
	}

	public void setActionMark(String actionMark) {
		this.actionMark = actionMark;
	}
}
