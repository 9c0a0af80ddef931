/*
 * Models one group tip as its kind plus its tip element, which is read from the JSON key ext.
 * Lombok generates accessors and equality, and equality also counts BaseBean's fields.
 */
package com.jallaza.imsdk.client.bean.group.tip;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.message.elem.group.SIMGroupTipsElem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 群提醒
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class SIMGroupTips extends BaseBean {

    @Expose
    public SIMGroupTipsType type;

    @SerializedName("ext")
    public SIMGroupTipsElem extra;

}
