/*
 * Data-binding variable ids: _all is 0 and the rest count up from 1 in case-sensitive name order.
 */
package jp.soltara.tixpluslib;

/**
 * Variable ids of this module's bindings, in the order of DataBinderMapperImpl.BrIdLookup.
 */
public class BR {
  /**
   * Id 0 stands for every variable at once when a binding is told its data changed.
   */
  public static final int _all = 0;
  public static final int blur = 1;
  public static final int footer = 2;
  public static final int fullscreen = 3;
  public static final int gatePass = 4;
  public static final int headerCell = 5;
  public static final int mainCell = 6;
  /**
   * Differs from mainCell only in case, yet is a separate variable with its own id.
   */
  public static final int maincell = 7;
  public static final int navigationBar = 8;
  public static final int newCollectionCell = 9;
  public static final int qrCheck = 10;
  public static final int smartTicketList = 11;
  public static final int stampCheck = 12;
  public static final int subCell = 13;
  public static final int ticketCell = 14;
  public static final int ticketPage = 15;
  public static final int ticketSubCell = 16;
  public static final int vaccineUnlock = 17;
  public static final int viewModel = 18;
}
