/*
 * Holds one page of friend-request records together with the paging metadata that comes with it,
 * in the shape of the JSON sample above. Every field is public and also has a getter, and most
 * fields have a setter. equals and hashCode walk the same set of fields in the same order, so
 * equal objects hash alike. The two lists are compared and hashed through their own equals and
 * hashCode, which for a List depend on element order.
 */
package com.sellalia.imsdk.bean.friend;

import java.util.List;

/**
 * {"total":9,"pageNum":1,"pageSize":10,"size":9,"startRow":1,
 * "endRow":9,"pages":1,"prePage":0,"nextPage":0,"isFirstPage":true,"isLastPage":true,
 * "hasPreviousPage":false,"hasNextPage":false,"navigatePages":8,"navigateFirstPage":1,
 * "navigateLastPage":1,"firstPage":1,"lastPage":1,
 * "list":[{"fromUser":"...","pendency":"...","toUser":"...","read":false}, ...],
 * "navigatepageNums":[1]}*/
public class SIMFriendPendencyResponse {
  // 总数
  public String total;
  // 第几页
  public int pageNum;
  // 每页多少条
  public int pageSize;
  // 当前页条数
  public int size;
  // 页开始条数
  public int startRow;
  // 页结束条数
  public int endRow;
  // 页总数
  public int pages;
  // 上一页
  public int prePage;
  // 下一页
  public int nextPage;
  // 是否第一页
  public boolean isFirstPage;
  // 是否最后一页
  public boolean isLastPage;
  // 是否有上一页
  public boolean hasPreviousPage;
  // 是否有下一页
  public boolean hasNextPage;
  // 导航页码数
  public int navigatePages;
  // 导航条第一页
  public int navigateFirstPage;
  // 导航条最后一页
  public int navigateLastPage;
  // 导航第一页
  public int firstPage;
  // 导航最后一页
  public int lastPage;
  // 数据记录
  public List<SIMFriendPendencyItem> list;
  // 导航页码
  public List<Integer> navigatepageNums;
  /**
   * Lets a subclass refuse to be equal to this type; equals asks the other object, which keeps the
   * relation symmetric.
   */
  public boolean canEqual(final Object other) {
    return other instanceof SIMFriendPendencyResponse;
  }
  @Override
  public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof SIMFriendPendencyResponse)) return false;
    final SIMFriendPendencyResponse other1 = (SIMFriendPendencyResponse) other;
    if (!other1.canEqual((Object) this)) return false;
    final Object this$total = this.getTotal();
    final Object other$total = other1.getTotal();
    // total is a String, so it is compared as text: "9" and "09" are unequal even though both
    // stand for the same count.
    if (this$total == null ? other$total != null : !this$total.equals(other$total)) return false;
    // The int counters are compared with !=, and the first mismatch returns false without checking
    // any later field.
    if (this.getPageNum() != other1.getPageNum()) return false;
    if (this.getPageSize() != other1.getPageSize()) return false;
    if (this.getSize() != other1.getSize()) return false;
    if (this.getStartRow() != other1.getStartRow()) return false;
    if (this.getEndRow() != other1.getEndRow()) return false;
    if (this.getPages() != other1.getPages()) return false;
    if (this.getPrePage() != other1.getPrePage()) return false;
    if (this.getNextPage() != other1.getNextPage()) return false;
    if (this.getFirstPage() != other1.getFirstPage()) return false;
    if (this.getLastPage() != other1.getLastPage()) return false;
    // The check covers hasPreviousPage and hasNextPage but not isFirstPage or isLastPage, so two
    // responses that differ only in those two flags are equal; hashCode leaves them out as well,
    // so the two methods stay consistent.
    if (this.isHasPreviousPage() != other1.isHasPreviousPage()) return false;
    if (this.isHasNextPage() != other1.isHasNextPage()) return false;
    if (this.getNavigatePages() != other1.getNavigatePages()) return false;
    if (this.getNavigateFirstPage() != other1.getNavigateFirstPage()) return false;
    if (this.getNavigateLastPage() != other1.getNavigateLastPage()) return false;
    if (this.getFirstPage() != other1.getFirstPage()) return false;
    if (this.getLastPage() != other1.getLastPage()) return false;
    final Object this$list = this.getList();
    final Object other$list = other1.getList();
    // List equality compares elements one by one and in order, so it depends on
    // SIMFriendPendencyItem's equals; a null list equals only another null list.
    if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
    final Object this$navigatepageNums = this.getNavigatepageNums();
    final Object other$navigatepageNums = other1.getNavigatepageNums();
    if (this$navigatepageNums == null ? other$navigatepageNums != null : !this$navigatepageNums.equals(other$navigatepageNums))
      return false;
    return true;
  }
  @Override
  public int hashCode() {
    // Each step multiplies the running value by 59 and adds the next field: the field's own
    // hashCode for objects, 43 for null, and 79 or 97 for true or false; products simply wrap
    // around on int overflow.
    final int PRIME = 59;
    int result = 1;
    final Object $total = this.getTotal();
    result = result * PRIME + ($total == null ? 43 : $total.hashCode());
    // For example, with a null total and pageNum 1: 1*59+43=102, then 102*59+1=6019.
    result = result * PRIME + this.getPageNum();
    result = result * PRIME + this.getPageSize();
    result = result * PRIME + this.getSize();
    result = result * PRIME + this.getStartRow();
    result = result * PRIME + this.getEndRow();
    result = result * PRIME + this.getPages();
    result = result * PRIME + this.getPrePage();
    result = result * PRIME + this.getNextPage();
    result = result * PRIME + this.getFirstPage();
    result = result * PRIME + this.getLastPage();
    result = result * PRIME + (this.isHasPreviousPage() ? 79 : 97);
    result = result * PRIME + (this.isHasNextPage() ? 79 : 97);
    result = result * PRIME + this.getNavigatePages();
    result = result * PRIME + this.getNavigateFirstPage();
    result = result * PRIME + this.getNavigateLastPage();
    result = result * PRIME + this.getFirstPage();
    result = result * PRIME + this.getLastPage();
    final Object $list = this.getList();
    // The list's hash is built from each item's hashCode, so changing an item after the response
    // has been put in a hash-based collection changes the response's hash.
    result = result * PRIME + ($list == null ? 43 : $list.hashCode());
    final Object $navigatepageNums = this.getNavigatepageNums();
    result = result * PRIME + ($navigatepageNums == null ? 43 : $navigatepageNums.hashCode());
    return result;
  }


  public String getTotal() {
    return this.total;
  }

  public int getPageNum() {
    return this.pageNum;
  }

  public int getPageSize() {
    return this.pageSize;
  }

  public int getSize() {
    return this.size;
  }

  public int getStartRow() {
    return this.startRow;
  }

  public int getEndRow() {
    return this.endRow;
  }

  public int getPages() {
    return this.pages;
  }

  public int getPrePage() {
    return this.prePage;
  }

  public int getNextPage() {
    return this.nextPage;
  }

  /**
   * Reads the boolean isFirstPage, not the int firstPage that getFirstPage returns; the two are
   * separate fields with separate values.
   */
  public boolean isFirstPage() {
    return this.isFirstPage;
  }

  public boolean isLastPage() {
    return this.isLastPage;
  }

  public boolean isHasPreviousPage() {
    return this.hasPreviousPage;
  }

  public boolean isHasNextPage() {
    return this.hasNextPage;
  }

  public int getNavigatePages() {
    return this.navigatePages;
  }

  public int getNavigateFirstPage() {
    return this.navigateFirstPage;
  }

  public int getNavigateLastPage() {
    return this.navigateLastPage;
  }

  public int getFirstPage() {
    return this.firstPage;
  }

  public int getLastPage() {
    return this.lastPage;
  }

  public List<SIMFriendPendencyItem> getList() {
    return this.list;
  }

  public List<Integer> getNavigatepageNums() {
    return this.navigatepageNums;
  }

  public void setTotal(final String total) {
    this.total = total;
  }

  public void setPageNum(final int pageNum) {
    this.pageNum = pageNum;
  }

  public void setPageSize(final int pageSize) {
    this.pageSize = pageSize;
  }

  public void setSize(final int size) {
    this.size = size;
  }

  public void setStartRow(final int startRow) {
    this.startRow = startRow;
  }

  public void setEndRow(final int endRow) {
    this.endRow = endRow;
  }

  public void setPages(final int pages) {
    this.pages = pages;
  }

  public void setPrePage(final int prePage) {
    this.prePage = prePage;
  }

  public void setNextPage(final int nextPage) {
    this.nextPage = nextPage;
  }

  /**
   * Although its name matches getFirstPage, this method writes the boolean isFirstPage; no setter
   * writes the int firstPage, which can be changed only through its public field.
   */
  public void setFirstPage(final boolean isFirstPage) {
    this.isFirstPage = isFirstPage;
  }

  /**
   * Like setFirstPage, this writes the boolean isLastPage; the int lastPage has no setter.
   */
  public void setLastPage(final boolean isLastPage) {
    this.isLastPage = isLastPage;
  }

  public void setHasPreviousPage(final boolean hasPreviousPage) {
    this.hasPreviousPage = hasPreviousPage;
  }

  public void setHasNextPage(final boolean hasNextPage) {
    this.hasNextPage = hasNextPage;
  }

  public void setNavigatePages(final int navigatePages) {
    this.navigatePages = navigatePages;
  }

  public void setNavigateFirstPage(final int navigateFirstPage) {
    this.navigateFirstPage = navigateFirstPage;
  }

  public void setNavigateLastPage(final int navigateLastPage) {
    this.navigateLastPage = navigateLastPage;
  }

  /**
   * Stores the caller's list reference without copying it, so later changes to that list show up
   * in getList, equals and hashCode.
   */
  public void setList(final List<SIMFriendPendencyItem> list) {
    this.list = list;
  }

  public void setNavigatepageNums(final List<Integer> navigatepageNums) {
    this.navigatepageNums = navigatepageNums;
  }
  @Override
  public String toString() {
    // Prints both the boolean and the int first- and last-page values; list contents appear
    // through their own toString.
    return "SIMFriendPendencyResponse(total=" + this.getTotal() + ", pageNum=" + this.getPageNum() + ", pageSize=" + this.getPageSize() + ", size=" + this.getSize() + ", startRow=" + this.getStartRow() + ", endRow=" + this.getEndRow() + ", pages=" + this.getPages() + ", prePage=" + this.getPrePage() + ", nextPage=" + this.getNextPage() + ", isFirstPage=" + this.isFirstPage() + ", isLastPage=" + this.isLastPage() + ", hasPreviousPage=" + this.isHasPreviousPage() + ", hasNextPage=" + this.isHasNextPage() + ", navigatePages=" + this.getNavigatePages() + ", navigateFirstPage=" + this.getNavigateFirstPage() + ", navigateLastPage=" + this.getNavigateLastPage() + ", firstPage=" + this.getFirstPage() + ", lastPage=" + this.getLastPage() + ", list=" + this.getList() + ", navigatepageNums=" + this.getNavigatepageNums() + ")";
  }
}
