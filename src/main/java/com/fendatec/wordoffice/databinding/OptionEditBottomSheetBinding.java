/*
 * Declares the base type for an edit-options bottom sheet binding, keeping a final, public
 * reference to each named view so callers can reach its buttons, labels, dividers and frame
 * container without looking them up. The views arrive through the constructor, which a concrete
 * subclass calls after finding them in the inflated tree. This class does no lookup or binding of
 * its own.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OptionEditBottomSheetBinding extends ViewDataBinding {

    public final AppCompatTextView btnDelete;
    public final AppCompatTextView btnExportToPdf;
    public final AppCompatTextView btnExportToWord;
    public final AppCompatImageView btnFavorite;
    public final LinearLayoutCompat btnInfo;
    public final AppCompatTextView btnMerge;
    public final LinearLayoutCompat btnPage;
    public final LinearLayoutCompat btnRename;
    public final AppCompatTextView btnSetPassword;
    public final LinearLayoutCompat btnShortcut;
    public final AppCompatTextView btnSplit;
    public final AppCompatTextView date;
    /**
     * These three plain View dividers are told apart only by their numbered names.
     */
    public final View divider;
    public final View divider1;
    public final View divider2;
    public final FrameLayout flContainerAds;
    public final AppCompatImageView icon;
    public final AppCompatTextView name;
    public final AppCompatTextView size;

    /**
     * Each argument is stored unchanged in the field of the same name. The subclass call must
     * match this order exactly, because several parameters share a type and a swap would still
     * compile.
     */
    public OptionEditBottomSheetBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView btnDelete,
        AppCompatTextView btnExportToPdf, AppCompatTextView btnExportToWord, AppCompatImageView btnFavorite,
        LinearLayoutCompat btnInfo, AppCompatTextView btnMerge, LinearLayoutCompat btnPage, LinearLayoutCompat btnRename,
        AppCompatTextView btnSetPassword, LinearLayoutCompat btnShortcut, AppCompatTextView btnSplit,
        AppCompatTextView date, View divider, View divider1, View divider2, FrameLayout flContainerAds,
        AppCompatImageView icon, AppCompatTextView name, AppCompatTextView size) {
        // The final 0 tells ViewDataBinding that there are no observable local fields to track.
        super(bindingComponent, root, 0);
        this.btnDelete = btnDelete;
        this.btnExportToPdf = btnExportToPdf;
        this.btnExportToWord = btnExportToWord;
        this.btnFavorite = btnFavorite;
        this.btnInfo = btnInfo;
        this.btnMerge = btnMerge;
        this.btnPage = btnPage;
        this.btnRename = btnRename;
        this.btnSetPassword = btnSetPassword;
        this.btnShortcut = btnShortcut;
        this.btnSplit = btnSplit;
        this.date = date;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.flContainerAds = flContainerAds;
        this.icon = icon;
        this.name = name;
        this.size = size;
    }
}
