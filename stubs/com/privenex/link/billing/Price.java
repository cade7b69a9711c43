package com.privenex.link.billing;

import java.math.BigDecimal;

/**
 * Stand-in for the billing library's price: currency, amount and the text shown for it.
 */
public class Price {
    public final String currency;
    public final BigDecimal amount;
    public final String formatted;

    public Price(String currency, BigDecimal amount, String formatted) {
        this.currency = currency;
        this.amount = amount;
        this.formatted = formatted;
    }

    /** The price as it is shown. */
    @Override
    public String toString() {
        return formatted;
    }
}
