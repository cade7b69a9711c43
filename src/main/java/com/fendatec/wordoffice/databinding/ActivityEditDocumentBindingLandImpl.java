/*
 * Builds the landscape variant of the edit screen binding from a 27-slot array. The includes are
 * split differently across four tagged containers, and there are five child bindings instead of
 * seven. Superclass fields this layout lacks are passed as null, and the two root-level
 * FrameLayouts are kept in fields of this class. Invalidation, the pending check and the pass
 * follow the portrait pattern: one own flag under the instance lock, with the children doing the
 * binding.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class ActivityEditDocumentBindingLandImpl extends ActivityEditDocumentBinding  {

    /**
     * Container slots 1, 2 and 3 hold the includes; the root in slot 0 holds none in this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 27, the same count given to mapBindings, so slot indices run from 0 to 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Slot 1 is a LinearLayout; its one include goes to slot 8, which the constructor casts to
        // LayoutEditBotFeatureBinding.
        sIncludes.setIncludes(1,
            new String[] {"layout_edit_bot_feature"},
            new int[] {8},
            new int[] {R.layout.layout_edit_bot_feature});
        // Slot 2, the FrameLayout kept as mboundView2, holds the header and find includes in slots
        // 4 and 5.
        sIncludes.setIncludes(2,
            new String[] {"layout_header_edit_save", "layout_read_tab_find"},
            new int[] {4, 5},
            new int[] {R.layout.layout_header_edit_save,
                R.layout.layout_read_tab_find});
        // Slot 3 holds the document and note includes in slots 6 and 7; this orientation has no
        // format include.
        sIncludes.setIncludes(3,
            new String[] {"layout_edit_document", "layout_edit_note"},
            new int[] {6, 7},
            new int[] {R.layout.layout_edit_document,
                R.layout.layout_edit_note});
        // Some ids differ from portrait: the banner uses R.id.layoutBanner and the document holder
        // uses R.id.document_view_holder. A lookup by id that works in one orientation may
        // therefore find nothing in the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 9);
        sViewsWithIds.put(R.id.btnToolbarBack, 10);
        sViewsWithIds.put(R.id.tvToolbarName, 11);
        sViewsWithIds.put(R.id.btnToolbarSlide, 12);
        sViewsWithIds.put(R.id.btnToolbarSave, 13);
        sViewsWithIds.put(R.id.btnToolbarFullScreen, 14);
        sViewsWithIds.put(R.id.btnToolbarEdit, 15);
        sViewsWithIds.put(R.id.documentConstraint, 16);
        sViewsWithIds.put(R.id.layoutBanner, 17);
        sViewsWithIds.put(R.id.toolbarFxLayout, 18);
        sViewsWithIds.put(R.id.toolbarFxText, 19);
        sViewsWithIds.put(R.id.document_view_holder, 20);
        sViewsWithIds.put(R.id.pageDisplay, 21);
        sViewsWithIds.put(R.id.btnConvert, 22);
        sViewsWithIds.put(R.id.bottomHolder, 23);
        sViewsWithIds.put(R.id.overlay, 24);
        sViewsWithIds.put(R.id.layoutBannerBottom, 25);
        sViewsWithIds.put(R.id.hidingView, 26);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x40.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout mboundView0;
    /**
     * Together with mboundView0, holds the root FrameLayout from slot 0 and the container
     * FrameLayout from slot 2, both with their tags cleared in the constructor.
     */
    public final android.widget.FrameLayout mboundView2;

    public ActivityEditDocumentBindingLandImpl(View root) {
        // A single pass over the view tree, as in portrait, but with 27 slots and this class's own
        // tables.
        this(root, ViewDataBinding.mapBindings(null, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityEditDocumentBindingLandImpl(View root, Object[] bindings) {
        // The slide list, the AI option sheet, the format panel, the btnFx view, the top banner and
        // the toolbar container are null in this orientation. Code shared with portrait must check them before use.
        super(null, root
            , (androidx.recyclerview.widget.RecyclerView) null
            , (com.fendatec.wordoffice.databinding.BotsheetAiOptionBinding) null
            , (com.fendatec.wordoffice.databinding.LayoutEditDocumentBinding) bindings[6]
            , (com.fendatec.wordoffice.databinding.LayoutEditBotFeatureBinding) bindings[8]
            , (com.fendatec.wordoffice.databinding.LayoutReadTabFormatBinding) null
            , (android.view.View) bindings[23]
            , (com.fendatec.wordoffice.databinding.LayoutEditNoteBinding) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) null
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[26]
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[25]
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) null
            , (com.fendatec.editor.Overlay) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) null
            , (com.fendatec.wordoffice.databinding.LayoutHeaderEditSaveBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fendatec.wordoffice.databinding.LayoutReadTabFindBinding) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        final androidx.constraintlayout.widget.ConstraintLayout documentConstraint = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        final com.dortalor.android.sdk.widgets.IkmWidgetAdView layoutBanner = (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[17];
        // Registers only the five includes this layout has, each behind a null check, so rebinds
        // they request are routed through this binding.
        if (this.bottomEdit != null) {
            setContainedBinding(this.bottomEdit);
        }
        if (this.bottomFeature != null) {
            setContainedBinding(this.bottomFeature);
        }
        if (this.bottomNote != null) {
            setContainedBinding(this.bottomNote);
        }
        // The root and the three container tags are cleared once mapBindings has used them; slots
        // 0 and 2 are also kept in fields.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[3]).setTag(null);
        // Registers the header and find includes, which completes the five children before the
        // root is tagged and the first rebind is requested.
        if (this.toolbarEdit != null) {
            setContainedBinding(this.toolbarEdit);
        }
        if (this.toolbarSearch != null) {
            setContainedBinding(this.toolbarSearch);
        }
        // Tags the root first, so the binding can be found from the view before invalidateAll
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Only the five children present here are invalidated; the AI option and format bindings
        // are null in this orientation and are not touched.
        toolbarEdit.invalidateAll();
        toolbarSearch.invalidateAll();
        bottomEdit.invalidateAll();
        bottomNote.invalidateAll();
        bottomFeature.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The own flag is checked under the lock first. The children are then checked one by one
        // without the lock, returning true at the first with work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarEdit.hasPendingBindings()) {
            return true;
        }
        if (toolbarSearch.hasPendingBindings()) {
            return true;
        }
        if (bottomEdit.hasPendingBindings()) {
            return true;
        }
        if (bottomNote.hasPendingBindings()) {
            return true;
        }
        if (bottomFeature.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag before the children run means an invalidation during the pass leaves
        // it set for the next one.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // Runs the five children's pending bindings in the same order invalidateAll visits them.
        executeBindingsOn(toolbarEdit);
        executeBindingsOn(toolbarSearch);
        executeBindingsOn(bottomEdit);
        executeBindingsOn(bottomNote);
        executeBindingsOn(bottomFeature);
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
