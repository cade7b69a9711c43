package com.privenex.link.billing;

/**
 * Stand-in for the billing library's record of one payment.
 */
public class Payment {
    public long timePurchase;
    public String sku;
    public String orderId;
    public Price price;
    public Product.ProductType productType;
    public String gateType;
}
