/*
 * Holds one constant int id per data binding variable name; DataBinderMapperImpl turns only _all
 * and viewModel back into names.
 */
package com.oa8000.calendar;

/**
 * Numeric ids for data binding variable names. _all (0) means every variable; the rest follow
 * alphabetical order from 1.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int billListAdapter = 2;

  public static final int billListManager = 3;

  public static final int chatListAdapter = 4;

  public static final int contactListAdapter = 5;

  public static final int contactListLayoutManger = 6;

  public static final int gridLayoutManager = 7;

  public static final int historyAdapter = 8;

  public static final int imageListAdapter = 9;

  public static final int imageListLayoutManager = 10;

  public static final int layoutManager = 11;

  public static final int listAdapter = 12;

  public static final int loginHistoryVM = 13;

  public static final int loginVM = 14;

  public static final int modelVM = 15;

  public static final int presenter = 16;

  /**
   * Highest id in the table; convertBrIdToString returns null for any id without a name entry,
   * such as presenter (16).
   */
  public static final int viewModel = 17;
}
