package com.privenex.link.billing;

/**
 * Stand-in for a store's billing interface. The store answers unpaid: it holds no purchase.
 */
public interface BillingInterface {
    boolean isSubscriptionExtensionSupported();
}
