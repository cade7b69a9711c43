/*
 * Keeps a payment item layout in sync with a purchase view model: it shows two prices, two
 * original prices, a divided yearly price, promotion markers and progress indicators, and it turns
 * two button clicks into purchase requests. Each of nine observable fields on the view model has
 * its own bit in mDirtyFlags. onFieldChange sets the bit when that field changes. executeBindings
 * then reads and clears the bits under the object lock and refreshes only the views tied to set
 * bits. setViewModel and invalidateAll set bits that every mask includes, so either one forces a
 * full refresh. The two click listeners both call back into _internalCallbackOnClick and are told
 * apart by the id each was built with.
 */
package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.util.BindingConverters;
import com.privenex.util.ViewBindingAdapter;
import com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R;

/**
 * Implementing the callback Listener interface lets both OnClickListener instances report clicks
 * to this object, each passing its own numeric id as sourceId.
 */
public class ItemPaymentSmartPageBindingImpl extends ItemPaymentSmartPageBinding implements com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings has no nested bindings to build and
     * hasPendingBindings only needs to check this binding's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings uses this table for the two views that are found by resource id rather than
        // by binding tag, putting them in slots 16 and 17 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slush_month, 16);
        sViewsWithIds.put(R.id.slush_year, 17);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ProgressBar mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 is attached to sbBtnMonth and mCallback2 to sbBtnYear, and only when the 0x400
     * bit is set during executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The 18 passed to mapBindings is the size of the bindings array, covering slots 0 to 17 that
     * the casts in the private constructor read.
     */
    public ItemPaymentSmartPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass is the number of observable field slots, matching local field
     * ids 0 to 8 in onFieldChange and updateRegistration.
     */
    private ItemPaymentSmartPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (LinearLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Clearing the tag removes the marker that mapBindings used to find this view, so the
        // view's tag is left free for other code.
        this.llPayment.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ProgressBar) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // These six views and llPayment are fields of the superclass, filled from the bindings
        // array by the super call above; slots 16 and 17 keep their ids and get no tag change
        // here.
        this.proYearOriginalPrice.setTag(null);
        this.proYearPrice.setTag(null);
        this.sbBtnMonth.setTag(null);
        this.sbBtnYear.setTag(null);
        this.smartMonthOriginalPrice.setTag(null);
        this.smartMonthPrice.setTag(null);
        // setRootTag links the root view to this binding, so the binding can later be found again
        // from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        mCallback1 = new com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.generated.callback.OnClickListener(this, 1);
        // The first bind is scheduled here, so listeners and view values are applied on the first
        // executeBindings pass, not in the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces every bit instead of OR-ing one in. That is enough for
                // a full refresh because each mask in executeBindings includes 0x400; for example,
                // 0x601 is 0x400 plus 0x200 plus 0x1.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a refresh is waiting, whether it came from a field change, a new
            // view model or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // Variable id 1 is the only variable this layout declares, so any other id is rejected
            // below.
            setViewModel((com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding did not take the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every field mask, so a new view model makes each of the nine fields
            // be read again and registered again on the next pass.
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding are notified through property id 1, the same id setVariable
        // accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration. For
        // example, a change in the field registered at slot 2 (isProgress) arrives as case 2 and
        // sets bit 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSmartYearPromotion((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSmartYearPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSmartMonthPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSmartMonthDivideYearPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSmartEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSmartMonthOriginalPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsSmartMonthPromotion((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSmartYearOriginalPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSmartYearPromotion(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSmartYearPromotion, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what an ObservableField reports
        // when it is set. Any other id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmartYearPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelSmartYearPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProgress(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmartMonthPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelSmartMonthPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmartMonthDivideYearPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelSmartMonthDivideYearPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSmartEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSmartEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmartMonthOriginalPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelSmartMonthOriginalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSmartMonthPromotion(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSmartMonthPromotion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 is the highest field bit; the two bits above it are reserved for the view model
     * (0x200) and the listeners (0x400).
     */
    private boolean onChangeViewModelSmartYearOriginalPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelSmartYearOriginalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A field change that arrives while the
        // views are updating sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null: null
        // text, a false boolean, or a visibility of 0 if that block is skipped.
        java.lang.String viewModelSmartYearPrice = null;
        int viewModelIsSmartYearPromotionVisibility = 0;
        PurchaseViewModel viewModel = mViewModel;
        java.lang.String smartYearOriginalPrice = null;
        java.lang.String smartMonthOriginalPrice = null;
        int viewModelIsProgressVisibility = 0;
        int viewModelIsNotProgressVisibility = 0;
        java.lang.String smartMonthPrice = null;
        boolean viewModelIsSmartEnable = false;
        int viewModelIsSmartMonthPromotionVisibility = 0;
        java.lang.String smartMonthDivideYearPrice = null;

        // 0x7ff covers all eleven bits. Each inner block then tests its own field bit together
        // with 0x600, so an isolated field change re-reads only that one field.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {
                        ObservableField<Boolean> viewModelIsSmartYearPromotion = null;
                        if (viewModel != null) {
                            // read viewModel.isSmartYearPromotion
                            viewModelIsSmartYearPromotion = viewModel.isSmartYearPromotion();
                        }
                        // Registration happens again on each read, so after the view model is
                        // replaced the binding follows the new field and not the old one. When the
                        // value is null, nothing stays registered in slot 0.
                        updateRegistration(0, viewModelIsSmartYearPromotion);
                        // safeUnbox turns a null Boolean into false before it is passed to the
                        // visibility converter.
                        viewModelIsSmartYearPromotionVisibility = BindingConverters.booleanToVisibility(ViewDataBinding.safeUnbox(viewModelIsSmartYearPromotion != null ? viewModelIsSmartYearPromotion.get() : null));
            }
            if ((dirtyFlags & 0x602L) != 0) {
                        ObservableField<String> viewModelSmartYearPriceField = null;
                        if (viewModel != null) {
                            // read viewModel.smartYearPrice
                            viewModelSmartYearPriceField = viewModel.getSmartYearPrice();
                        }
                        updateRegistration(1, viewModelSmartYearPriceField);
                        if (viewModelSmartYearPriceField != null) {
                            viewModelSmartYearPrice = viewModelSmartYearPriceField.get();
                        }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                        ObservableField<Boolean> viewModelIsProgress = null;
                        if (viewModel != null) {
                            // read viewModel.isProgress
                            viewModelIsProgress = viewModel.isProgress();
                        }
                        updateRegistration(2, viewModelIsProgress);
                        // One unboxed value drives two opposite visibilities. For example,
                        // isProgress true goes through booleanToVisibility as true for the two
                        // progress bars and as false for the two linear layouts.
                        boolean isProgress = ViewDataBinding.safeUnbox(viewModelIsProgress != null ? viewModelIsProgress.get() : null);
                        viewModelIsProgressVisibility = BindingConverters.booleanToVisibility(isProgress);
                        viewModelIsNotProgressVisibility = BindingConverters.booleanToVisibility(!isProgress);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                        ObservableField<String> viewModelSmartMonthPrice = null;
                        if (viewModel != null) {
                            // read viewModel.smartMonthPrice
                            viewModelSmartMonthPrice = viewModel.getSmartMonthPrice();
                        }
                        updateRegistration(3, viewModelSmartMonthPrice);
                        if (viewModelSmartMonthPrice != null) {
                            smartMonthPrice = viewModelSmartMonthPrice.get();
                        }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                        ObservableField<String> viewModelSmartMonthDivideYearPrice = null;
                        if (viewModel != null) {
                            // read viewModel.smartMonthDivideYearPrice
                            viewModelSmartMonthDivideYearPrice = viewModel.getSmartMonthDivideYearPrice();
                        }
                        updateRegistration(4, viewModelSmartMonthDivideYearPrice);
                        if (viewModelSmartMonthDivideYearPrice != null) {
                            smartMonthDivideYearPrice = viewModelSmartMonthDivideYearPrice.get();
                        }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                        ObservableField<Boolean> viewModelIsSmartEnableField = null;
                        if (viewModel != null) {
                            // read viewModel.isSmartEnable
                            viewModelIsSmartEnableField = viewModel.isSmartEnable();
                        }
                        updateRegistration(5, viewModelIsSmartEnableField);
                        // If the field or the view model is missing, the value here is false and
                        // both purchase buttons are disabled below.
                        viewModelIsSmartEnable = ViewDataBinding.safeUnbox(viewModelIsSmartEnableField != null ? viewModelIsSmartEnableField.get() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                        ObservableField<String> viewModelSmartMonthOriginalPrice = null;
                        if (viewModel != null) {
                            // read viewModel.smartMonthOriginalPrice
                            viewModelSmartMonthOriginalPrice = viewModel.getSmartMonthOriginalPrice();
                        }
                        updateRegistration(6, viewModelSmartMonthOriginalPrice);
                        if (viewModelSmartMonthOriginalPrice != null) {
                            smartMonthOriginalPrice = viewModelSmartMonthOriginalPrice.get();
                        }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                        ObservableField<Boolean> viewModelIsSmartMonthPromotion = null;
                        if (viewModel != null) {
                            // read viewModel.isSmartMonthPromotion
                            viewModelIsSmartMonthPromotion = viewModel.isSmartMonthPromotion();
                        }
                        updateRegistration(7, viewModelIsSmartMonthPromotion);
                        viewModelIsSmartMonthPromotionVisibility = BindingConverters.booleanToVisibility(ViewDataBinding.safeUnbox(viewModelIsSmartMonthPromotion != null ? viewModelIsSmartMonthPromotion.get() : null));
            }
            if ((dirtyFlags & 0x700L) != 0) {
                        ObservableField<String> viewModelSmartYearOriginalPrice = null;
                        if (viewModel != null) {
                            // read viewModel.smartYearOriginalPrice
                            viewModelSmartYearOriginalPrice = viewModel.getSmartYearOriginalPrice();
                        }
                        updateRegistration(8, viewModelSmartYearOriginalPrice);
                        if (viewModelSmartYearOriginalPrice != null) {
                            smartYearOriginalPrice = viewModelSmartYearOriginalPrice.get();
                        }
            }
        }
        // The two image views in slots 11 and 14 share the year promotion visibility and always
        // change together.
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView11.setVisibility(viewModelIsSmartYearPromotionVisibility);
            this.mboundView14.setVisibility(viewModelIsSmartYearPromotionVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, smartMonthDivideYearPrice);
        }
        // For example, if only isProgress changed, dirtyFlags is 0x4. That matches 0x604 and no
        // other mask, so only these four visibilities are written.
        if ((dirtyFlags & 0x604L) != 0) {
            this.mboundView15.setVisibility(viewModelIsProgressVisibility);
            this.mboundView2.setVisibility(viewModelIsNotProgressVisibility);
            this.mboundView7.setVisibility(viewModelIsProgressVisibility);
            this.mboundView9.setVisibility(viewModelIsNotProgressVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.mboundView4.setVisibility(viewModelIsSmartMonthPromotionVisibility);
            this.mboundView6.setVisibility(viewModelIsSmartMonthPromotionVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.proYearOriginalPrice, smartYearOriginalPrice);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.proYearPrice, viewModelSmartYearPrice);
        }
        // Only invalidateAll sets 0x400 on its own, so the listeners are attached on a full
        // refresh and not on each field change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.sbBtnMonth.setOnClickListener(mCallback1);
            this.sbBtnYear.setOnClickListener(mCallback2);
        }
        // Both buttons get the same enabled state, and the same value is also passed to
        // setEnableAlaph for each button.
        if ((dirtyFlags & 0x620L) != 0) {
            this.sbBtnMonth.setEnabled(viewModelIsSmartEnable);
            ViewBindingAdapter.setEnableAlaph(this.sbBtnMonth, viewModelIsSmartEnable);
            this.sbBtnYear.setEnabled(viewModelIsSmartEnable);
            ViewBindingAdapter.setEnableAlaph(this.sbBtnYear, viewModelIsSmartEnable);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.smartMonthOriginalPrice, smartMonthOriginalPrice);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.smartMonthPrice, smartMonthPrice);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId 1 comes from mCallback1 on sbBtnMonth and sourceId 2 from mCallback2 on
        // sbBtnYear.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // If no view model is bound, the click is dropped without any purchase request.
                if (viewModelJavaLangObjectNull) {




                    viewModel.requestPurchaseSmartMonth();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The year button calls requestPurchaseSmartYear through the same null check
                    // as the month button.
                    viewModel.requestPurchaseSmartYear();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0x1L to 0x100L: observable fields 0 to 8 of viewModel, in onFieldChange order
        flag 0x200L: viewModel
        flag 0x400L: click listeners
    flag mapping end*/
}
