/*
 * Describes one paged query for friend requests: the direction selected by the nested enum, plus a
 * page number and a page size. equals and hashCode both use type, page and size in that order, so
 * equal requests always hash alike.
 */
package com.sellalia.imsdk.bean.friend;

/**
 * 自己发出的好友申请/别人请求自己的好友申请.和SIMFriendPendencyResponse
 */
public class SIMFriendPendencyRequest {
  // 1表示自己发出的好友申请, 0表示别人请求自己的好友申请
  public SIMPendencyType type;

  /**
   * No range is enforced on page or size here; zero or negative values are stored as given and
   * compared by value.
   */
  public int page;
  public int size;

  public enum SIMPendencyType {
    SIM_PENDENCY_COME_IN(0),
    SIM_PENDENCY_SEND_OUT(1),
    SIM_PENDENCY_BOTH(2);

    /**
     * The field starts at 0, but the enum constructor always overwrites it, so each constant
     * carries the code written beside it: 0, 1 or 2.
     */
    public int value = 0;

    private SIMPendencyType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
  public boolean canEqual(final Object other) {
    return other instanceof SIMFriendPendencyRequest;
  }
  @Override
  public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof SIMFriendPendencyRequest)) return false;
    final SIMFriendPendencyRequest other1 = (SIMFriendPendencyRequest) other;
    if (!other1.canEqual((Object) this)) return false;
    final Object this$type = this.getType();
    final Object other$type = other1.getType();
    // Enum constants are singletons, so comparing type with equals is the same as comparing
    // identity; a null type equals only another null type.
    if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
    if (this.getPage() != other1.getPage()) return false;
    if (this.getSize() != other1.getSize()) return false;
    return true;
  }
  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $type = this.getType();
    result = result * PRIME + ($type == null ? 43 : $type.hashCode());
    // For example, with a null type, page 1 and size 20: 1*59+43=102, then 102*59+1=6019, then
    // 6019*59+20=355141.
    result = result * PRIME + this.getPage();
    result = result * PRIME + this.getSize();
    return result;
  }


  public SIMPendencyType getType() {
    return this.type;
  }

  public int getPage() {
    return this.page;
  }

  public int getSize() {
    return this.size;
  }

  public void setType(final SIMPendencyType type) {
    this.type = type;
  }

  public void setPage(final int page) {
    this.page = page;
  }

  public void setSize(final int size) {
    this.size = size;
  }
  @Override
  public String toString() {
    return "SIMFriendPendencyRequest(type=" + this.getType() + ", page=" + this.getPage() + ", size=" + this.getSize() + ")";
  }
}
