/*
 * Request bean naming a session by id, with session and security types as ints.
 */
package com.sellalia.imsdk.bean.session;

import lombok.Data;

@Data
public class SIMSessionRequest {
  public String sessionId;
  public int sessionType;
  public int securityType;
}
