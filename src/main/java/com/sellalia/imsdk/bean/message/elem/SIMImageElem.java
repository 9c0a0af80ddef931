/*
 * Carries the images of one image message: a list of SIMImage entries that starts empty and grows
 * through addImage, plus one format shared by the whole element.
 */
package com.sellalia.imsdk.bean.message.elem;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 图片Elem
 *<p>
 *       通过该类设置并获取图片对象.
 *<p>
 *       定义了仅仅和图片消息相关的字段.
 * 
 * @see  SIMImage
 * 
 *
 */

public class SIMImageElem extends SIMElem {

	/**
	 * 图片列表
	 */
		
	private List<SIMImage> imageList = new ArrayList<>();

	/**
	 * 图片格式
	 */
	private SIMImageFormat imageFormat;

	public List<SIMImage> getImageList() {
		return imageList;
	}

	/**
	 * Setting the list to null makes a later addImage throw NullPointerException.
	 */
	public void setImageList(List<SIMImage> imageList) {
		this.imageList = imageList;
	}

	public void addImage(SIMImage image) {
		imageList.add(image);
	}

	/**
	 * 获取图片消息格式类型
	 */
	public SIMImageFormat getImageFormat() {
		return imageFormat;
	}

	/**
	 * 设置图片消息格式类型
	 */
	public void setImageFormat(SIMImageFormat imageFormat) {
		this.imageFormat = imageFormat;
	}
}
