/*
 * Binds the inflated views of a premium sale screen to typed fields, with no data expressions to
 * evaluate. A static table gives each view id a slot. The public constructor has the data binding
 * library walk the view tree into an array of that size, and the private constructor casts each
 * slot and hands sixteen of them to the parent binding. A single dirty-flag word is raised at
 * construction and on invalidation, and executeBindings clears it, which is all that method has to
 * do.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentPremiumSuperSaleBindingImpl extends FragmentPremiumSuperSaleBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots run from 1 to 28
     * and slot 0 holds the root, so the array size passed below is 29. For example, tvTitle's id
     * maps to 3, so its view arrives as objects[3] and is cast at the tvTitle line.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.imageView4, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDes, 4);
        sViewsWithIds.put(com.smaato.sdk.R.id.btnClose, 5);
        sViewsWithIds.put(R.id.textView6, 6);
        sViewsWithIds.put(R.id.textView11, 7);
        sViewsWithIds.put(R.id.textView13, 8);
        sViewsWithIds.put(R.id.btnTrialPrice, 9);
        sViewsWithIds.put(R.id.textPurchase1, 10);
        sViewsWithIds.put(R.id.priceFreeTrial, 11);
        sViewsWithIds.put(R.id.desPurchase1, 12);
        sViewsWithIds.put(R.id.priceFreeTrialDep, 13);
        sViewsWithIds.put(R.id.tagTrialSale, 14);
        sViewsWithIds.put(R.id.btnLifeTime, 15);
        sViewsWithIds.put(R.id.textPurchase2, 16);
        sViewsWithIds.put(R.id.priceLifetime, 17);
        sViewsWithIds.put(R.id.desPurchase2, 18);
        sViewsWithIds.put(R.id.priceLifetimeDep, 19);
        sViewsWithIds.put(R.id.tagTrialLifeTime, 20);
        sViewsWithIds.put(R.id.linearLayout5, 21);
        sViewsWithIds.put(R.id.tvFreeTrialDes, 22);
        sViewsWithIds.put(R.id.flBtnFreeTrialContainer, 23);
        sViewsWithIds.put(R.id.tvStartFreeTrial, 24);
        sViewsWithIds.put(R.id.linearLayout8, 25);
        sViewsWithIds.put(R.id.tv_term, 26);
        sViewsWithIds.put(R.id.tv_policy, 27);
        sViewsWithIds.put(R.id.BotSheetDes, 28);
    }

    /**
     * Zero means nothing is waiting to be rebound, and any other value, such as 1 from
     * invalidateAll or -1 during construction, marks bindings as pending. The three overrides
     * below read or write it under this object's lock.
     */
    public long mDirtyFlags;
    public final FrameLayout mboundView0;

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Sets the single flag value, since no variable or field here needs a finer split of
            // what changed.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            // Clearing the flag is the whole pass because no view here takes a bound value, so
            // hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    public FragmentPremiumSuperSaleBindingImpl(View root)
    {
        // 29 must exceed the highest slot, 28, or the BotSheetDes view would have nowhere to go;
        // null is passed because there are no included layouts.
        this(root, ViewDataBinding.mapBindings(null, root, 29, null, sViewsWithIds));
    }

    private FragmentPremiumSuperSaleBindingImpl(View root, Object[] objects)
    {
        // The argument order must match the parent constructor's parameters. Swapping two slots of
        // the same type, such as 11 and 13, still compiles but binds the wrong views. A view of
        // another class at any slot throws ClassCastException here.
        super((Object)null, root, (TextView)objects[28], (AppCompatImageView)objects[5], (ConstraintLayout)objects[15], (ConstraintLayout)objects[9], (TextView)objects[12], (FrameLayout)objects[23], (ScrollView)objects[1], (TextView)objects[11], (TextView)objects[13], (TextView)objects[17], (TextView)objects[19], (TextView)objects[20], (TextView)objects[14], (TextView)objects[22], (TextView)objects[27], (TextView)objects[26]);
        // Views without a field in the binding are still cast to check their types
        TextView desPurchase2 = (TextView)objects[18];
        ImageView imageView4 = (ImageView)objects[2];
        LinearLayout linearLayout5 = (LinearLayout)objects[21];
        LinearLayout linearLayout8 = (LinearLayout)objects[25];
        TextView textPurchase1 = (TextView)objects[10];
        TextView textPurchase2 = (TextView)objects[16];
        TextView textView11 = (TextView)objects[7];
        TextView textView13 = (TextView)objects[8];
        TextView textView6 = (TextView)objects[6];
        TextView tvDes = (TextView)objects[4];
        TextView tvStartFreeTrial = (TextView)objects[24];
        TextView tvTitle = (TextView)objects[3];
        // Marks every bit dirty until invalidateAll, at the end of the constructor, narrows the
        // flag to 1 and requests the first rebind.
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout)objects[0];
        this.mboundView0 = frameLayout;
        // Slot 0 holds the root FrameLayout, and its tag is cleared once mapping is done.
        // setRootTag then stores this binding on the root view so it can be looked up later.
        frameLayout.setTag((Object)null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores every variable id and its value and reports success, since no field here holds a
        // variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind from here.
        return false;
    }
}
