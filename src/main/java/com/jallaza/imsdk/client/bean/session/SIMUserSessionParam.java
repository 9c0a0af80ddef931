/*
 * Parameter bean that names one session by id, session type and security type, with Lombok
 * accessors.
 */
package com.jallaza.imsdk.client.bean.session;

import com.jallaza.imsdk.client.bean.message.SIMSecType;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;

import lombok.Data;

@Data
public class SIMUserSessionParam {
  public String sessionId;
  public SIMSessionType sessionType;
  public SIMSecType securityType;
}
