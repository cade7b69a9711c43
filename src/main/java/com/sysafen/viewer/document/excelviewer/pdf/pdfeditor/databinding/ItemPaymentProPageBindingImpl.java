/*
 * Builds its views from the layout's bindings array, then marks itself dirty and asks for a
 * rebind. executeBindings reads the view model's nine observable fields, registers each so that a
 * change reaches onFieldChange, and pushes visibilities, texts and enabled state onto the views.
 * Button clicks come back through _internalCallbackOnClick with source id 1 or 2. mDirty, guarded
 * by this binding's lock, is shared by invalidation, field changes and binding.
 */
package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.privenex.util.BindingConverters;
import com.privenex.util.ViewBindingAdapter;
import com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.generated.callback.OnClickListener;

/**
 * Binds the Pro plan's page (item_payment_pro_page, laid out as the Smart page) to a
 * PurchaseViewModel's Pro members: the month and year prices, a promotion's original price and
 * badges, the loading circles, whether the plan may be bought; the month and year buttons ask for
 * the Pro purchase. Any change of a watched field binds the whole page again.
 */
public class ItemPaymentProPageBindingImpl extends ItemPaymentProPageBinding implements OnClickListener.Listener {
    /**
     * Layout ids and the bindings-array slot each one fills; mapBindings uses it to put the two
     * slush texts at 16 and 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.slush_month, 16);
        sViewsWithIds.put(R.id.slush_year, 17);
    }

    /** The model's fields, in their registration order. */
    private static final int YEAR_PROMOTION = 0, YEAR_PRICE = 1, PROGRESS = 2, MONTH_PRICE = 3, MONTH_OF_YEAR_PRICE = 4,
            ENABLE = 5, MONTH_ORIGINAL_PRICE = 6, MONTH_PROMOTION = 7, YEAR_ORIGINAL_PRICE = 8, FIELD_COUNT = 9;

    private final View mMonthPromotion, mMonthPromotionLine, mYearPromotionLine, mYearPromotion;
    private final View mMonthPriceBox, mMonthProgress, mYearPriceBox, mYearProgress;
    private final TextView mMonthOfYearPrice;
    /**
     * Starts true so that hasPendingBindings reports work before the first binding has run.
     */
    private boolean mDirty = true;

    public ItemPaymentProPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ItemPaymentProPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot of the view the base constructor expects; a wrong index
        // casts the wrong view.
        super(bindingComponent, root, FIELD_COUNT, (LinearLayout) bindings[0], (TextView) bindings[10],
                (TextView) bindings[12], (RelativeLayout) bindings[1], (RelativeLayout) bindings[8],
                (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[5]);
        mMonthPriceBox = (View) bindings[2];
        mMonthPromotion = (View) bindings[4];
        mMonthPromotionLine = (View) bindings[6];
        mMonthProgress = (View) bindings[7];
        mYearPriceBox = (View) bindings[9];
        mYearPromotionLine = (View) bindings[11];
        mMonthOfYearPrice = (TextView) bindings[13];
        mYearPromotion = (View) bindings[14];
        mYearProgress = (View) bindings[15];
        for (Object view : bindings) {
            if (view != null) ((View) view).setTag(null);
        }
        setRootTag(root);
        // Source ids 1 and 2 are how _internalCallbackOnClick tells the month button from the year
        // button.
        sbBtnMonth.setOnClickListener(new OnClickListener(this, 1));
        sbBtnYear.setOnClickListener(new OnClickListener(this, 2));
        // Binds the page even if no view model is ever set, with every flag false and every text
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.BR.viewModel) return false;
        setViewModel((PurchaseViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable PurchaseViewModel viewModel) {
        mViewModel = viewModel;
        notifyPropertyChanged(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.BR.viewModel);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported with field id 0 counts. It marks the page dirty and returns true,
        // which tells data binding to schedule the rebind.
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the fields are read, so a change that arrives during binding sets it
            // again and is bound on the next pass.
            mDirty = false;
        }
        PurchaseViewModel viewModel = mViewModel;
        // With no model every slot is null, and registering null drops the earlier registration,
        // so an old model's changes stop reaching the page. The array order must match the
        // constants.
        ObservableField<?>[] fields = viewModel == null ? new ObservableField<?>[FIELD_COUNT] : new ObservableField<?>[] {
                viewModel.isProYearPromotion(), viewModel.getProYearPrice(), viewModel.isProgress(), viewModel.getProMonthPrice(),
                viewModel.getProMonthDivideYearPrice(), viewModel.isProEnable(), viewModel.getProMonthOriginalPrice(),
                viewModel.isProMonthPromotion(), viewModel.getProYearOriginalPrice()};
        for (int i = 0; i < FIELD_COUNT; i++) updateRegistration(i, fields[i]);

        // The circles take the converted flag and the price boxes its negation, so the two swap as
        // loading starts and ends.
        int progress = BindingConverters.booleanToVisibility(flag(fields[PROGRESS]));
        int notProgress = BindingConverters.booleanToVisibility(!flag(fields[PROGRESS]));
        mMonthProgress.setVisibility(progress);
        mYearProgress.setVisibility(progress);
        mMonthPriceBox.setVisibility(notProgress);
        mYearPriceBox.setVisibility(notProgress);
        int monthPromotion = BindingConverters.booleanToVisibility(flag(fields[MONTH_PROMOTION]));
        mMonthPromotion.setVisibility(monthPromotion);
        mMonthPromotionLine.setVisibility(monthPromotion);
        int yearPromotion = BindingConverters.booleanToVisibility(flag(fields[YEAR_PROMOTION]));
        mYearPromotion.setVisibility(yearPromotion);
        mYearPromotionLine.setVisibility(yearPromotion);

        TextViewBindingAdapter.setText(smartMonthPrice, text(fields[MONTH_PRICE]));
        TextViewBindingAdapter.setText(smartMonthOriginalPrice, text(fields[MONTH_ORIGINAL_PRICE]));
        TextViewBindingAdapter.setText(proYearPrice, text(fields[YEAR_PRICE]));
        TextViewBindingAdapter.setText(proYearOriginalPrice, text(fields[YEAR_ORIGINAL_PRICE]));
        TextViewBindingAdapter.setText(mMonthOfYearPrice, text(fields[MONTH_OF_YEAR_PRICE]));

        // One flag enables both buttons and sets their look through setEnableAlaph; with no model
        // it is false, so neither button can be pressed.
        boolean enable = flag(fields[ENABLE]);
        for (View button : new View[] {sbBtnMonth, sbBtnYear}) {
            button.setEnabled(enable);
            ViewBindingAdapter.setEnableAlaph(button, enable);
        }
    }

    /**
     * Only a value equal to Boolean.TRUE counts as true; a null field or a null value gives false.
     */
    private static boolean flag(ObservableField<?> field) {
        return field != null && Boolean.TRUE.equals(field.get());
    }

    private static String text(ObservableField<?> field) {
        return field == null ? null : (String) field.get();
    }

    /** The month button (1) or the year button (2) asks for the Pro plan's purchase. */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PurchaseViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        // Any source id other than 1 is taken as the year button; with no model set, a click does
        // nothing.
        if (sourceId == 1) viewModel.requestPurchaseProMonth();
        else viewModel.requestPurchaseProYear();
    }
}
