/*
 * Turns product data from PaymentInfo and user state from PoLinkUserInfo into the prices, dates
 * and flags a payment screen needs. A user who is a plan-service user or already pays is never
 * offered a promotion. promotionAvailable, getOriginalPrice and the two promotion price getters
 * all require both of those flags to be false, and for such users getShowPrice falls back to the
 * original price. Whenever PaymentInfo has no product for the type, each getter returns null or 0.
 */
package com.sysafen.document.setting.newpayment.data;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.link.billing.Billing;
import com.privenex.link.billing.Product;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentBasePresenter;
import com.sysafen.document.setting.payment.PaymentInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FmtNewPaymentBaseModel {
    /**
     * Page indexes accepted by isEnabledPaymentButtons; any other index leaves the buttons
     * disabled.
     */
    public static final int PAGE_POSITION_SMART = 0;
    public static final int PAGE_POSITION_PRO = 1;
    private FmtNewPaymentBasePresenter mPresenter;
    public FmtNewPaymentBaseModel(FmtNewPaymentBasePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The user policy and PaymentInfo's own promotion check must both agree. Types other than the
     * four plan types convert to null before the check.
     */
    public boolean promotionAvailable(PaymentInfo.Type valueType) {
        Product.ProductType productType = convertPaymentType2ProductType(valueType);
        boolean isAvailablePolicy = !PoLinkUserInfo.getInstance().isLgPlanServiceUser()
                && !PoLinkUserInfo.getInstance().isCurrentPaymentUser();
        boolean isAvailable = PaymentInfo.getInstance().isPromotionAvailable(productType);
        return isAvailablePolicy && isAvailable;
    }

    /**
     * Maps only the monthly and yearly smart and pro types; null or any other type gives null.
     */
    private Product.ProductType convertPaymentType2ProductType(PaymentInfo.Type valueType) {
        if (valueType == null) {
            return null;
        }

        if (valueType.equals(PaymentInfo.Type.PRO_MONTHLY)) {
            return Product.ProductType.SUBSCRIPTION_PRO_MONTHLY;
        } else if(valueType.equals(PaymentInfo.Type.PRO_YEARLY)) {
            return Product.ProductType.SUBSCRIPTION_PRO_YEARLY;
        } else if(valueType.equals(PaymentInfo.Type.SMART_MONTHLY)) {
            return Product.ProductType.SUBSCRIPTION_SMART_MONTHLY;
        } else if(valueType.equals(PaymentInfo.Type.SMART_YEARLY)) {
            return Product.ProductType.SUBSCRIPTION_SMART_YEARLY;
        }
        return null;
    }

    /**
     * Returns null when no product exists. promotionEnd is in seconds, hence the scale to
     * milliseconds. Locales are matched exactly, so ko_KR gets the fixed pattern but plain ko
     * falls through to the system formats at the end.
     */
    public String getPromotionDateString(PaymentInfo.Type valueType) {
        Date tmpDate = null;
        String dateString = null;
        Product promotionProduct = PaymentInfo.getInstance().getProduct(valueType);

        if (promotionProduct != null) {
            tmpDate = new Date(promotionProduct.promotionEnd * 1000L);
            Locale locale = Locale.getDefault();
            SimpleDateFormat format;
            if (locale.equals(Locale.KOREA)) {
                format = new SimpleDateFormat("M월 d일 a h시", locale);
            } else if (locale.equals(Locale.JAPAN)) {
                format = new SimpleDateFormat("M月d日ah時", locale);
            } else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
                format = new SimpleDateFormat("M月d日ah点", locale);
            } else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
                format = new SimpleDateFormat("M月d日ah點", locale);
            } else if (locale.equals(Locale.ENGLISH) || locale.equals(new Locale("en", "US"))) {
                SimpleDateFormat sdfDate = new SimpleDateFormat("d", locale);
                String strDate = sdfDate.format(tmpDate);
                // Picks the ordinal suffix from the day's digits. Day 21 ends in 1 but not 11,
                // giving output like "March 21st, 3 PM". Days 11, 12 and 13 fall through to th.
                if (strDate.endsWith("1") && !strDate.endsWith("11")) {
                    format = new SimpleDateFormat("MMMM d'st', h a", locale);
                } else if (strDate.endsWith("2") && !strDate.endsWith("12")) {
                    format = new SimpleDateFormat("MMMM d'nd', h a", locale);
                } else if (strDate.endsWith("3") && !strDate.endsWith("13")) {
                    format = new SimpleDateFormat("MMMM d'rd', h a", locale);
                } else {
                    format = new SimpleDateFormat("MMMM d'th', h a", locale);
                }
            } else {
                //그들만의 convention 삽입 ;;;;
                tmpDate.setMinutes(0);

                Context context = CommonContext.getApplicationContext();
                java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
                java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

                // Joins the device's short date format and time format with a space.
                return dateFormat.format(tmpDate) + " " + timeFormat.format(tmpDate);
            }
            dateString = format.format(tmpDate);
        }

        return dateString;
    }

    @NonNull
    public String getShowPrice(PaymentInfo.Type valueType) {
        String showPrice = null;
        Product product = PaymentInfo.getInstance().getProduct(valueType);
        if(product != null) {
            showPrice = product.price.toString();     // 기본으로 price 넣어주고
            // linkplay 사용자 거나 쓰던 결제가 있거나 프로모션이 없으면 originalPrice 넣어주고
            if ((PoLinkUserInfo.getInstance().isLgPlanServiceUser()
                    || PoLinkUserInfo.getInstance().isCurrentPaymentUser()
                    || !product.promotion) && product.originalPrice != null) {
                showPrice = product.originalPrice.toString();
            }
        }

        return showPrice;
    }

    /**
     * Non-null only in the promotion case, where getShowPrice returns the current price, so
     * callers can show both prices.
     */
    @Nullable
    public String getOriginalPrice(PaymentInfo.Type valueType) {
        String originalPrice = null;
        Product product = PaymentInfo.getInstance().getProduct(valueType);

        if(product != null
                && !PoLinkUserInfo.getInstance().isLgPlanServiceUser()
                && !PoLinkUserInfo.getInstance().isCurrentPaymentUser()
                && product.promotion
                && product.originalPrice != null) {
            originalPrice = product.originalPrice.toString();
        }

        return originalPrice;
    }

    /**
     * Returns 0 when the user may not see a promotion or the product has none; otherwise returns
     * the original price amount as a float.
     */
    public float getPromotionOriginPrice(PaymentInfo.Type valueType) {
        float promotionOriginPrice = 0;
        Product product = PaymentInfo.getInstance().getProduct(valueType);

        if(product != null
                && !PoLinkUserInfo.getInstance().isLgPlanServiceUser()
                && !PoLinkUserInfo.getInstance().isCurrentPaymentUser()
                && product.promotion) {
            promotionOriginPrice = product.originalPrice.amount.floatValue();
        }

        return promotionOriginPrice;
    }

    /**
     * Same eligibility test as getPromotionOriginPrice, but reads the current price amount.
     */
    public float getPromotionPrice(PaymentInfo.Type valueType) {
        float promotionPrice = 0;
        Product product = PaymentInfo.getInstance().getProduct(valueType);

        if(product != null
                && !PoLinkUserInfo.getInstance().isLgPlanServiceUser()
                && !PoLinkUserInfo.getInstance().isCurrentPaymentUser()
                && product.promotion) {
            promotionPrice = product.price.amount.floatValue();
        }

        return promotionPrice;
    }

    /**
     * Returns price.amount regardless of promotion or user state, or 0 when the product or its
     * price is missing.
     */
    public float getOriginPrice(PaymentInfo.Type valueType) {
        float promotionPrice = 0;
        Product product = PaymentInfo.getInstance().getProduct(valueType);

        if(product != null && product.price != null) {
            promotionPrice = product.price.amount.floatValue();
        }

        return promotionPrice;
    }

    /**
     * Currency of the current price, or null when there is no product.
     */
    public String getCurrency(PaymentInfo.Type valueType) {
        Product product = PaymentInfo.getInstance().getProduct(valueType);
        if(product != null) {
            return product.price.currency;
        }
        return null;
    }

    /**
     * On the smart page, the button is enabled when extension is supported and the level is basic
     * or smart, when the user holds a coupon, when the level is a plan-service level, or when the
     * level is neither smart nor pro. The pro page uses the same test with pro in place of smart
     * in the first part. For example, on the pro page a smart level that is not basic, with no
     * coupon or plan service, gets false.
     */
    public boolean isEnabledPaymentButtons(int level, int currentPagePosition) {
        Billing billing = Billing.getInstance();
        boolean enabled = false;
        if (currentPagePosition == PAGE_POSITION_SMART) {
            // 스마트 업그레이드 버튼
            enabled = ((billing.isSubscriptionExtensionSupported()
                            // 일반 사용자 또는 스마트 사용자
                                && (PoLinkUserInfo.getInstance().isBasicServiceUser(level)
                                || PoLinkUserInfo.getInstance().isSmartServiceUser(level)))
                            // 프로모션 쿠폰 사용자
                            || PoLinkUserInfo.getInstance().isCouponUser()
                            // 링크 플레이 사용자
                            || PoLinkUserInfo.getInstance().isLgPlanServiceUser(level))
                    // 스마트/프로 사용자가 아니면 활성화
                    || (!PoLinkUserInfo.getInstance().isSmartServiceUser(level)
                            && !PoLinkUserInfo.getInstance().isProServiceUser(level));
        } else if(currentPagePosition == PAGE_POSITION_PRO) {
            // 프로 업그레이드 버튼
            enabled = ((billing.isSubscriptionExtensionSupported()
                            // 일반 사용자 또는 프로 사용자
                            && (PoLinkUserInfo.getInstance().isBasicServiceUser(level)
                            || PoLinkUserInfo.getInstance().isProServiceUser(level)))
                            // 프로모션 쿠폰 사용자
                            || PoLinkUserInfo.getInstance().isCouponUser()
                            // 링크 플레이 사용자
                            || PoLinkUserInfo.getInstance().isLgPlanServiceUser(level))
                    // 스마트/프로 사용자가 아니면 활성화
                    || (!PoLinkUserInfo.getInstance().isSmartServiceUser(level)
                            && !PoLinkUserInfo.getInstance().isProServiceUser(level));
        }
        return enabled;
    }
}
