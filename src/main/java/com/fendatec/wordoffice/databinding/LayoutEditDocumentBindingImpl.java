/*
 * Builds the edit-document bottom bar binding from an inflated view tree. A static table tells
 * mapBindings which included layouts sit inside which container and which views to find by id. The
 * private constructor then casts each slot of the resulting array into the typed fields of
 * LayoutEditDocumentBinding. The root frame (slot 0) holds a linear bar (slot 1) with eight short
 * toolbars and a frame (slot 2) with four custom panels. Invalidating, checking or executing this
 * binding acts on itself and then on all twelve included bindings.
 */
package com.fendatec.wordoffice.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.fendatec.editor.customview.LockableTabLayout;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutEditDocumentBindingImpl extends LayoutEditDocumentBinding {
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists; the
     * constructor's invalidateAll then overwrites it.
     */
    public long mDirtyFlags = -1L;
    /**
     * Sized to the same 20 slots that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Short toolbars included inside the slot 1 bar; their order must match the slot and
        // resource arrays below position by position, so all three change together.
        String[] shortLayouts = {"layout_read_short_word", "layout_read_short_pdf", "layout_read_short_excel",
                "layout_read_short_slide", "layout_read_short_text_format", "layout_read_short_highlight",
                "layout_read_short_color", "layout_read_short_align"};
        // Index 1 names the containing view, and the eight includes land in slots 3 to 6 and 16 to
        // 19. For example, layout_read_short_pdf is second in each array, goes to slot 4, and is
        // later cast to LayoutReadShortPdfBinding.
        sIncludes.setIncludes(1, shortLayouts,
                new int[]{3, 4, 5, 6, 16, 17, 18, 19}, new int[]{R.layout.layout_read_short_word, R.layout.layout_read_short_pdf,
                R.layout.layout_read_short_excel, R.layout.layout_read_short_slide,
                R.layout.layout_read_short_text_format, R.layout.layout_read_short_highlight,
                R.layout.layout_read_short_color, R.layout.layout_read_short_align});
        // Custom panels included inside the slot 2 frame, kept in step with the slot and resource
        // arrays that follow.
        String[] customLayouts = {"layout_red_custom_rcv", "layout_read_custom_kakan_picker",
                "layout_read_custom_excel_nbr_format", "layout_read_custom_excel_align"};
        // Slots 7 to 10 follow the names in order, so layout_read_custom_excel_align lands in slot
        // 10, the first argument the private constructor passes up.
        sIncludes.setIncludes(2, customLayouts,
                new int[]{7, 8, 9, 10},
                new int[]{R.layout.layout_red_custom_rcv, R.layout.layout_read_custom_kakan_picker,
                R.layout.layout_read_custom_excel_nbr_format, R.layout.layout_read_custom_excel_align});
        // Views found by id take slots 11 to 15, the short text format, colour and align bars 16 to
        // 19. The 20 slots passed to mapBindings must cover the highest index.
        sViewsWithIds.put(R.id.bottomEditToolbar, 11);
        sViewsWithIds.put(R.id.bottomEditTabLayout, 12);
        sViewsWithIds.put(R.id.btnEditKeyboard, 13);
        sViewsWithIds.put(R.id.btnEditCollapse, 14);
        sViewsWithIds.put(R.id.bottomEditViewPager, 15);
    }

    /**
     * Maps the whole tree in one pass into a 20-slot array; each mapped view's class must match
     * its cast in the private constructor, or construction fails with a ClassCastException.
     */
    public LayoutEditDocumentBindingImpl(View root) {
        this(root, mapBindings(null, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * The casts follow the parameter order of LayoutEditDocumentBinding, not the slot order: slot
     * 12 becomes the LockableTabLayout, 11 the toolbar LinearLayout, 15 the ViewPager2, and 14 and
     * 13 the two ImageViews.
     */
    private LayoutEditDocumentBindingImpl(View root, Object[] bindings) {
        super(null, root, (LayoutReadCustomExcelAlignBinding) bindings[10],
                (LayoutReadCustomExcelNbrFormatBinding) bindings[9],
                (LayoutRedCustomRcvBinding) bindings[7], (FrameLayout) bindings[2],
                (LayoutReadCustomKakanPickerBinding) bindings[8], (FrameLayout) bindings[0],
                (LayoutReadShortAlignBinding) bindings[19],
                (LayoutReadShortExcelBinding) bindings[5], (LayoutReadShortHighlightBinding) bindings[17],
                (LayoutReadShortColorBinding) bindings[18], (LayoutReadShortPdfBinding) bindings[4],
                (LayoutReadShortSlideBinding) bindings[6], (LayoutReadShortTextFormatBinding) bindings[16],
                (LayoutReadShortWordBinding) bindings[3],
                (LockableTabLayout) bindings[12], (LinearLayout) bindings[11],
                (ViewPager2) bindings[15], (ImageView) bindings[14], (ImageView) bindings[13]);
        // Each included binding that was found is registered as contained, linking it to this
        // parent binding; absent ones are skipped.
        if (bottomEditCustomAlign != null) {
            setContainedBinding(bottomEditCustomAlign);
        }
        if (bottomEditCustomExcel != null) {
            setContainedBinding(bottomEditCustomExcel);
        }
        if (bottomEditCustomList != null) {
            setContainedBinding(bottomEditCustomList);
        }
        // Clears the tag mapBindings used to locate this container; the same is done below for the
        // slot 1 bar.
        this.bottomEditCustomParent.setTag(null);
        if (bottomEditKakanPicker != null) {
            setContainedBinding(bottomEditKakanPicker);
        }
        this.bottomEditParent.setTag(null);
        if (bottomEditShortExcel != null) {
            setContainedBinding(bottomEditShortExcel);
        }
        if (bottomEditShortPdf != null) {
            setContainedBinding(bottomEditShortPdf);
        }
        if (bottomEditShortSlide != null) {
            setContainedBinding(bottomEditShortSlide);
        }
        if (bottomEditShortWord != null) {
            setContainedBinding(bottomEditShortWord);
        }
        if (bottomEditShortTextFormat != null) {
            setContainedBinding(bottomEditShortTextFormat);
        }
        if (bottomEditShortFontBgColor != null) {
            setContainedBinding(bottomEditShortFontBgColor);
        }
        if (bottomEditShortFontColor != null) {
            setContainedBinding(bottomEditShortFontColor);
        }
        if (bottomEditShortAlign != null) {
            setContainedBinding(bottomEditShortAlign);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view, then marks
        // everything dirty for the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets this binding's own flag under the lock and marks each included binding dirty in a fixed
     * order. It then requests a rebind so executeBindings runs on a later pass.
     */
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        bottomEditShortWord.invalidateAll();
        bottomEditShortPdf.invalidateAll();
        bottomEditShortExcel.invalidateAll();
        bottomEditShortSlide.invalidateAll();
        bottomEditCustomList.invalidateAll();
        bottomEditKakanPicker.invalidateAll();
        bottomEditCustomExcel.invalidateAll();
        bottomEditCustomAlign.invalidateAll();
        bottomEditShortTextFormat.invalidateAll();
        bottomEditShortFontBgColor.invalidateAll();
        bottomEditShortFontColor.invalidateAll();
        bottomEditShortAlign.invalidateAll();
        requestRebind();
    }

    /**
     * Reads the own flag under the lock, then checks the included bindings in order and stops at
     * the first with pending work; it returns false only when this binding and all twelve children
     * are clean.
     */
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomEditShortWord.hasPendingBindings()) {
            return true;
        }
        if (bottomEditShortPdf.hasPendingBindings()) {
            return true;
        }
        if (bottomEditShortExcel.hasPendingBindings()) {
            return true;
        }
        if (bottomEditShortSlide.hasPendingBindings()) {
            return true;
        }
        if (bottomEditCustomList.hasPendingBindings()) {
            return true;
        }
        if (bottomEditKakanPicker.hasPendingBindings()) {
            return true;
        }
        if (bottomEditCustomExcel.hasPendingBindings()) {
            return true;
        }
        if (bottomEditCustomAlign.hasPendingBindings()) {
            return true;
        }
        if (bottomEditShortTextFormat.hasPendingBindings()) {
            return true;
        }
        if (bottomEditShortFontBgColor.hasPendingBindings()) {
            return true;
        }
        if (bottomEditShortFontColor.hasPendingBindings()) {
            return true;
        }
        if (bottomEditShortAlign.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Clears the own flag under the lock, then flushes each included binding; this layout sets no
     * view values itself, so the children's work is all this pass does.
     */
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomEditShortWord);
        executeBindingsOn(bottomEditShortPdf);
        executeBindingsOn(bottomEditShortExcel);
        executeBindingsOn(bottomEditShortSlide);
        executeBindingsOn(bottomEditCustomList);
        executeBindingsOn(bottomEditKakanPicker);
        executeBindingsOn(bottomEditCustomExcel);
        executeBindingsOn(bottomEditCustomAlign);
        executeBindingsOn(bottomEditShortTextFormat);
        executeBindingsOn(bottomEditShortFontBgColor);
        executeBindingsOn(bottomEditShortFontColor);
        executeBindingsOn(bottomEditShortAlign);
    }

    /**
     * Accepts any variable id, ignores the value and reports true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
