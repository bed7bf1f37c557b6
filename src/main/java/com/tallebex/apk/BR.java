/*
 * Gives each bindable variable name a distinct int id. A binding's setVariable and
 * notifyPropertyChanged identify a variable only by this number, so ids must not repeat.
 */
package com.tallebex.apk;

/**
 * Variable ids for data binding. The Impl classes check setVariable against these constants.
 */
public class BR {
  /**
   * Id 0 is kept for notifications meaning every property changed, so no variable uses it.
   */
  public static final int _all = 0;

    //  数据类型与id对应表
    public static final int siteVM =1;

    public static final int searchVM =2;

    public static final int suggest =3;

    public static final int currentVideo =4;

    public static final int videoVM =5;

    public static final int aboutVM= 6;

    public static final int downloadMission =7;

    public static final int watchLaterVM= 8;

    public static final int historyVM =9;

    public static final int downloadVM =10;

    public static final int loveVM =11;

    public static final int webVM =12;

    public static final int mainVM =13;

    public static final int accountVM =14;
    public static final int siteViewModel =15;
    public static final int welcomeVM =16;
}
