/*
 * Builds the view for one premium benefit row from a ViewType, which carries the image, title and
 * description resources. USAGE, DEVICE_COUNT, APP_PASS_CODE and AD_FREE each get their own
 * subclass. All other ViewType values get the plain base view. Every view built here receives the
 * three resources and the emphasis color through chained setters. Only the usage and device-count
 * views also receive the product type name.
 */
package com.sysafen.document.setting.payment.view.benefit;

import android.content.Context;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.officedocument.word.docx.document.viewer.R;

public class PaymentBenefitViewFactory {
    /**
     * viewType must not be null, since equals is called on it. productType is read only for USAGE
     * and DEVICE_COUNT, and a null there would fail at name(). colorResId is passed to
     * setColorEmphasis without change.
     */
    public static PaymentBenefitBaseView createView(Context context, ViewType viewType, ProductType productType, @ColorRes int colorResId) {
        if(viewType.equals(ViewType.USAGE)) {
            // The enum name becomes the string that the usage model compares case-insensitively,
            // so PRO becomes "PRO".
            return new PaymentBenefitUsageView(context)
                    .setProductType(productType.name())
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(colorResId);
        } else if(viewType.equals(ViewType.DEVICE_COUNT)) {
            return new PaymentBenefitDeviceCountView(context)
                    .setProductType(productType.name())
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(colorResId);
        } else if(viewType.equals(ViewType.APP_PASS_CODE)) {
            // The pass-code and ad-free views are not given a product type.
            return new PaymentBenefitPassCodeView(context)
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(colorResId);
        } else if(viewType.equals(ViewType.AD_FREE)) {
            return new PaymentBenefitAdFreeView(context)
                    .setResIdImage(viewType.getResIdImage())
                    .setResIdTitle(viewType.getResIdTitle())
                    .setResIdDesc(viewType.getResIdDesc())
                    .setColorEmphasis(colorResId);
        }

        // PDF_TO_OFFICE, PDF_ANNOTATION, PDF_EXPORT, VOICE_MEMO, DOC_SEARCH and DRAWING_PEN all
        // reach this fallback and differ only in their resources.
        return new PaymentBenefitBaseView(context)
                .setResIdImage(viewType.getResIdImage())
                .setResIdTitle(viewType.getResIdTitle())
                .setResIdDesc(viewType.getResIdDesc())
                .setColorEmphasis(colorResId);
    }

    /**
     * Product tiers, passed as their names. In the usage model NONE matches no branch, so a NONE
     * usage row receives no update from it.
     */
    public enum ProductType {
        NONE,
        PRO,
        SMART,
        ORANGE_AMEA,
        ORANGE_DMFI
    }

    /**
     * Each constant holds the default image, title and description resources for one benefit row.
     * USAGE uses the same pro resources that the usage presenter picks when no usage text is
     * available.
     */
    public enum ViewType {
        USAGE(R.drawable.premium_img1_pro,
                R.string.details_amount_pro,
                R.string.details_amount_pro_desc),
        DEVICE_COUNT(R.drawable.premium_img2_pro,
                R.string.paymentBenefit2Title_new,
                R.string.payment_max_device_new),
        PDF_TO_OFFICE(R.drawable.premium_img11,
                R.string.paymentBenefit10Title,
                R.string.paymentBenefit10Description),
        PDF_ANNOTATION(R.drawable.premium_img8,
                R.string.paymentBenefit8Title,
                R.string.paymentBenefit8Description),
        PDF_EXPORT(R.drawable.premium_img7,
                R.string.paymentBenefit7Title,
                R.string.paymentBenefit7DescriptionNew),
        VOICE_MEMO(R.drawable.premium_img12,
                R.string.paymentBenefit9Title,
                R.string.paymentBenefit9Description),
        DOC_SEARCH(R.drawable.premium_img6,
                R.string.paymentBenefit6Title,
                R.string.paymentBenefit6Description),
        DRAWING_PEN(R.drawable.premium_img5,
                R.string.paymentBenefit5Title,
                R.string.details_pendraw),
        APP_PASS_CODE(R.drawable.premium_img3,
                R.string.paymentBenefit3Title,
                R.string.details_passcode),
        AD_FREE(R.drawable.premium_img9_01,
                R.string.payment_ad_free_title_3,
                R.string.payment_ad_free_desc_2);

        /**
         * Set once in the constructor and never changed, so each constant always reports the same
         * three resource ids.
         */
        @DrawableRes
        private int mResIdImage;
        @StringRes
        private int mResIdTitle;
        @StringRes
        private int mResIdDesc;

        ViewType(@DrawableRes int resIdImage, @StringRes int resIdTitle, @StringRes int resIdDesc) {
            mResIdImage = resIdImage;
            mResIdTitle = resIdTitle;
            mResIdDesc = resIdDesc;
        }

        public int getResIdImage() {
            return mResIdImage;
        }

        public int getResIdTitle() {
            return mResIdTitle;
        }

        public int getResIdDesc() {
            return mResIdDesc;
        }
    }
}
