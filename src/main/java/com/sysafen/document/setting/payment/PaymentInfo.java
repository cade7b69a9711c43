package com.sysafen.document.setting.payment;

import com.privenex.link.billing.Product;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * The products that the payment screens offer, one for each plan, as the billing service's stock
 * list priced them. Until the list is loaded no plan has a product.
 */
public class PaymentInfo {
    public enum Type { SMART_MONTHLY, SMART_YEARLY, PRO_MONTHLY, PRO_YEARLY, AD_FREE }

    private static final PaymentInfo sInstance = new PaymentInfo();

    private final EnumMap<Type, Product> mProducts = new EnumMap<>(Type.class);
    private boolean mLoaded;

    public static PaymentInfo getInstance() {
        return sInstance;
    }

    public boolean getLoaded() {
        return mLoaded;
    }

    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    public void updatePrice(Type type, Product product) {
        mProducts.put(type, product);
    }

    public Product getProduct(Type type) {
        return mProducts.get(type);
    }

    public List<Product> getProductList() {
        return new ArrayList<>(mProducts.values());
    }

    /** Whether a product of this type is on promotion now. */
    public boolean isPromotionAvailable(Product.ProductType productType) {
        long now = System.currentTimeMillis();
        for (Product p : mProducts.values()) {
            if (p.productType == productType && p.promotion && now >= p.promotionStart && now < p.promotionEnd) return true;
        }
        return false;
    }
}
