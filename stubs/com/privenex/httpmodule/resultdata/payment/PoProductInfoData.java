package com.privenex.httpmodule.resultdata.payment;

/**
 * Stand-in for the account server client's product entry, with the fields that the app reads.
 */
public class PoProductInfoData {
    public String mid;
    public String gateType;
    public String productType;
    public String currency;
    public String price;
    public boolean promotion;
    public long timeStart;
    public long timeEnd;
    public String level;
    public String locales;
    public String testType;
    public int promotionPercent;
    public String calendarUnit;
    public int amount;
}
