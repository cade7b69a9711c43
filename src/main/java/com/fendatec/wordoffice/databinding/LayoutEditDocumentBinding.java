/*
 * Declares the edit panel's view references: twelve nested bindings of other layouts, plus two
 * FrameLayout containers, a LockableTabLayout, a LinearLayout, a ViewPager2 and two ImageViews.
 * Every field is final and set once in the constructor from views the subclass maps, so the set of
 * panels is fixed for the binding's life.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutEditDocumentBinding extends ViewDataBinding {
    /**
     * Go by the type here: bottomEditCustomExcel holds a LayoutReadCustomExcelNbrFormatBinding.
     */
    public final com.fendatec.wordoffice.databinding.LayoutReadCustomExcelAlignBinding bottomEditCustomAlign;
    public final com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding bottomEditCustomExcel;
    public final com.fendatec.wordoffice.databinding.LayoutRedCustomRcvBinding bottomEditCustomList;
    /**
     * One of two FrameLayout fields; bottomEditParent below has the same type.
     */
    public final android.widget.FrameLayout bottomEditCustomParent;
    /**
     * A nested binding of type LayoutReadCustomKakanPickerBinding; its views are reached through
     * its own fields.
     */
    public final com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBinding bottomEditKakanPicker;
    /**
     * The second FrameLayout, alongside bottomEditCustomParent.
     */
    public final android.widget.FrameLayout bottomEditParent;
    public final com.fendatec.wordoffice.databinding.LayoutReadShortAlignBinding bottomEditShortAlign;
    public final com.fendatec.wordoffice.databinding.LayoutReadShortExcelBinding bottomEditShortExcel;
    /**
     * Typed as LayoutReadShortHighlightBinding, despite the font background color name.
     */
    public final com.fendatec.wordoffice.databinding.LayoutReadShortHighlightBinding bottomEditShortFontBgColor;
    public final com.fendatec.wordoffice.databinding.LayoutReadShortColorBinding bottomEditShortFontColor;
    public final com.fendatec.wordoffice.databinding.LayoutReadShortPdfBinding bottomEditShortPdf;
    public final com.fendatec.wordoffice.databinding.LayoutReadShortSlideBinding bottomEditShortSlide;
    public final com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBinding bottomEditShortTextFormat;
    public final com.fendatec.wordoffice.databinding.LayoutReadShortWordBinding bottomEditShortWord;
    public final com.fendatec.editor.customview.LockableTabLayout bottomEditTabLayout;
    /**
     * Kept as a plain LinearLayout, not a nested binding, so its children are not exposed here.
     */
    public final android.widget.LinearLayout bottomEditToolbar;
    /**
     * A ViewPager2; this binding sets neither its adapter nor its pages.
     */
    public final androidx.viewpager2.widget.ViewPager2 bottomEditViewPager;
    /**
     * This field and btnEditKeyboard share the ImageView type, so swapped arguments would still
     * compile.
     */
    public final android.widget.ImageView btnEditCollapse;
    public final android.widget.ImageView btnEditKeyboard;

    /**
     * Takes nineteen views or nested bindings in field order. Several share a type, such as the
     * two FrameLayouts and the two ImageViews, so argument order is checked only by position, and
     * a mismatch would put a view in the wrong field without any error.
     */
    public LayoutEditDocumentBinding(Object _bindingComponent, View _root
        , com.fendatec.wordoffice.databinding.LayoutReadCustomExcelAlignBinding bottomEditCustomAlign
        , com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding bottomEditCustomExcel
        , com.fendatec.wordoffice.databinding.LayoutRedCustomRcvBinding bottomEditCustomList
        , android.widget.FrameLayout bottomEditCustomParent
        , com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBinding bottomEditKakanPicker
        , android.widget.FrameLayout bottomEditParent
        , com.fendatec.wordoffice.databinding.LayoutReadShortAlignBinding bottomEditShortAlign
        , com.fendatec.wordoffice.databinding.LayoutReadShortExcelBinding bottomEditShortExcel
        , com.fendatec.wordoffice.databinding.LayoutReadShortHighlightBinding bottomEditShortFontBgColor
        , com.fendatec.wordoffice.databinding.LayoutReadShortColorBinding bottomEditShortFontColor
        , com.fendatec.wordoffice.databinding.LayoutReadShortPdfBinding bottomEditShortPdf
        , com.fendatec.wordoffice.databinding.LayoutReadShortSlideBinding bottomEditShortSlide
        , com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBinding bottomEditShortTextFormat
        , com.fendatec.wordoffice.databinding.LayoutReadShortWordBinding bottomEditShortWord
        , com.fendatec.editor.customview.LockableTabLayout bottomEditTabLayout
        , android.widget.LinearLayout bottomEditToolbar
        , androidx.viewpager2.widget.ViewPager2 bottomEditViewPager
        , android.widget.ImageView btnEditCollapse
        , android.widget.ImageView btnEditKeyboard
        ) {
        // Eight local field slots. The other bindings
        // here pass 0, and an implementation may register observers only under ids 0 to 7.
        super(_bindingComponent, _root, 8);
        // Plain assignments: no listener or observer is attached here.
        this.bottomEditCustomAlign = bottomEditCustomAlign;
        this.bottomEditCustomExcel = bottomEditCustomExcel;
        this.bottomEditCustomList = bottomEditCustomList;
        this.bottomEditCustomParent = bottomEditCustomParent;
        this.bottomEditKakanPicker = bottomEditKakanPicker;
        this.bottomEditParent = bottomEditParent;
        this.bottomEditShortAlign = bottomEditShortAlign;
        this.bottomEditShortExcel = bottomEditShortExcel;
        this.bottomEditShortFontBgColor = bottomEditShortFontBgColor;
        this.bottomEditShortFontColor = bottomEditShortFontColor;
        this.bottomEditShortPdf = bottomEditShortPdf;
        this.bottomEditShortSlide = bottomEditShortSlide;
        this.bottomEditShortTextFormat = bottomEditShortTextFormat;
        this.bottomEditShortWord = bottomEditShortWord;
        // bottomEditTabLayout and bottomEditViewPager are stored separately; nothing here links
        // the tabs to the pager.
        this.bottomEditTabLayout = bottomEditTabLayout;
        this.bottomEditToolbar = bottomEditToolbar;
        this.bottomEditViewPager = bottomEditViewPager;
        this.btnEditCollapse = btnEditCollapse;
        this.btnEditKeyboard = btnEditKeyboard;
    }
}
