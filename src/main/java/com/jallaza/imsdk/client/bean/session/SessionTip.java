/*
 * JSON bean extending BaseBean whose ext object holds a session's id, security type and session
 * type as plain strings; Gson reads the ext key into extra.
 */
package com.jallaza.imsdk.client.bean.session;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SessionTip extends BaseBean {
  @SerializedName("ext")
  public ExtBean extra;

  @Data
  public static class ExtBean {
    public String sessionId;
    public String securityType;
    public String sessionType;
  }
}
