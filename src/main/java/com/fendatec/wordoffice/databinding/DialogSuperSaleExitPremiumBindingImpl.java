/*
 * Turns an inflated exit sale dialog into its binding. The public constructor maps nineteen ids
 * into a 20-slot array with the root ConstraintLayout in slot 0. The private one hands seven slots
 * to the base constructor, clears the root tag, stores the binding on the root and invalidates. No
 * view is data-driven, so each rebind pass only clears mDirtyFlags.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogSuperSaleExitPremiumBindingImpl extends DialogSuperSaleExitPremiumBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bg_back, 1);
        sViewsWithIds.put(R.id.bg_title_back, 2);
        sViewsWithIds.put(R.id.bg_content, 3);
        sViewsWithIds.put(R.id.bg_upper, 4);
        sViewsWithIds.put(R.id.im_decor_coin, 5);
        sViewsWithIds.put(R.id.im_decor_1, 6);
        sViewsWithIds.put(R.id.im_decor_2, 7);
        sViewsWithIds.put(R.id.im_decor_3, 8);
        sViewsWithIds.put(R.id.bg_title_front, 9);
        sViewsWithIds.put(R.id.tv_description, 10);
        sViewsWithIds.put(R.id.tv_sale_off, 11);
        sViewsWithIds.put(R.id.tv_price, 12);
        sViewsWithIds.put(R.id.llOfferLimited, 13);
        sViewsWithIds.put(R.id.llCountDown, 14);
        sViewsWithIds.put(R.id.textCountDay, 15);
        sViewsWithIds.put(R.id.textCountHour, 16);
        sViewsWithIds.put(R.id.textCountMinute, 17);
        sViewsWithIds.put(R.id.textCountSecond, 18);
        sViewsWithIds.put(R.id.btn_claimNow, 19);
    }
    /**
     * Nonzero at first, so hasPendingBindings is true before the first pass; the constructor's
     * invalidateAll sets 0x1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public DialogSuperSaleExitPremiumBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 20, null, sViewsWithIds));
    }
    private DialogSuperSaleExitPremiumBindingImpl(View view, Object[] bindings) {
        // Slots 9, 19, 15, 16, 17, 18 and 12 become bgTitleFront, btnClaimNow, the day, hour,
        // minute and second counters, and tvPrice, in the base constructor's order.
        super(null, view, (FrameLayout) bindings[9], (TextView) bindings[19], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[12]);
        // Each of the other twelve slots is cast to its view class, so changing one of those views
        // in the layout to another type throws ClassCastException here.
        AppCompatImageView bgBack = (AppCompatImageView) bindings[1];
        AppCompatImageView bgContent = (AppCompatImageView) bindings[3];
        AppCompatImageView bgTitleBack = (AppCompatImageView) bindings[2];
        AppCompatImageView bgUpper = (AppCompatImageView) bindings[4];
        AppCompatImageView imDecor1 = (AppCompatImageView) bindings[6];
        AppCompatImageView imDecor2 = (AppCompatImageView) bindings[7];
        AppCompatImageView imDecor3 = (AppCompatImageView) bindings[8];
        AppCompatImageView imDecorCoin = (AppCompatImageView) bindings[5];
        LinearLayout llCountDown = (LinearLayout) bindings[14];
        LinearLayout llOfferLimited = (LinearLayout) bindings[13];
        TextView tvDescription = (TextView) bindings[10];
        TextView tvSaleOff = (TextView) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the library to schedule executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only clears the flag; hasPendingBindings then returns false until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
