package com.privenex.link.billing;

/**
 * Stand-in for the billing library's product, as the service's product list describes it.
 */
public class Product {
    public enum ProductType {
        MONTHLY, YEARLY, NONCONSUMABLE, MANAGED_ITEM_AD_FREE, SUBSCRIPTION_SMART_MONTHLY, SUBSCRIPTION_SMART_YEARLY,
        SUBSCRIPTION_PRO_MONTHLY, SUBSCRIPTION_PRO_YEARLY, SUBSCRIPTION_MONTHLY, SUBSCRIPTION_YEARLY;

        public static ProductType fromString(String s) {
            for (ProductType t : values()) if (t.name().equalsIgnoreCase(s)) return t;
            return null;
        }
    }

    public enum UserLevel {
        FREE, PAID1, PAID2, SMART, PRO;

        public static UserLevel fromString(String s) {
            for (UserLevel l : values()) if (l.name().equalsIgnoreCase(s)) return l;
            return null;
        }
    }

    public String gateType;
    public String sku;
    public ProductType productType;
    public Price price;
    public Price originalPrice;
    public boolean promotion;
    public long promotionStart;
    public long promotionEnd;
    public UserLevel level;
    public String locales;
    public String testType;
    public int promotionPercent;
    public String calendarUnit;
    public int amount;
}
