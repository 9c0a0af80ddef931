/*
 * Parameter bean that names a session by id, session type and security type, plus the isTop flag
 * to apply.
 */
package com.jallaza.imsdk.client.bean.session;

import com.jallaza.imsdk.client.bean.message.SIMSecType;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;

import lombok.Data;

@Data
public class SIMTopParam {
  public String sessionId;
  public SIMSessionType sessionType;
  public SIMSecType securityType;
  public boolean isTop;
}
