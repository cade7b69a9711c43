package com.privenex.link.billing.googleplay;

import com.privenex.link.billing.BillingInterface;

/**
 * Stand-in for the Play store's billing interface: no store is reached, so it holds no purchase
 * and the app stays unpaid.
 */
public class GooglePlayBillingInterface implements BillingInterface {
    @Override
    public boolean isSubscriptionExtensionSupported() { return false; }
}
