/*
 * Holds one group search hit, with group and user fields plus highlighted name variants; @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.sellalia.imsdk.bean.group;

import lombok.Data;

@Data
public class SIMSearchGroupInfo {

  public String groupAvatar;
  public String groupId;
  public String groupName;
  public int membersNum;
  public String userAvatar;
  public String userId;
  public String userName;
  /**
   * Stored as a plain int, not as a GroupType constant.
   */
  public int groupType;
  public String groupNameHighlight;
  public String userNameHighlight;
  public String mobile;

}
