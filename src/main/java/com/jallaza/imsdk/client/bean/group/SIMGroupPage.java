/*
 * Holds one page of group search results plus its paging metadata; Lombok's @Data generates
 * accessors, equals, hashCode and toString over all fields.
 */
package com.jallaza.imsdk.client.bean.group;

import java.util.List;

import lombok.Data;

@Data
public class SIMGroupPage {

  public int pageNum;
  public int pageSize;
  public int size;
  public int startRow;
  public int endRow;
  public int pages;
  public int prePage;
  public int nextPage;
  public boolean isFirstPage;
  public boolean isLastPage;
  public boolean hasPreviousPage;
  public boolean hasNextPage;
  public int navigatePages;
  public int navigateFirstPage;
  public int navigateLastPage;
  public int firstPage;
  public int lastPage;
  /**
   * The group search hits on this page.
   */
  public List<SIMSearchGroupInfo> list;

}
