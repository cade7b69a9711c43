/*
 * Builds the portrait binding for the document edit screen. Two static tables tell mapBindings
 * which tagged containers hold which included layouts and which view ids go to which array slot.
 * The private constructor then hands those slots to the superclass by position. Invalidation, the
 * pending check and the binding pass are all forwarded to the included child bindings, while this
 * binding's own flag only records that a pass is due. No variables or observable fields are bound
 * here, so every visible update comes from the children.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Portrait binding for the edit screen, with 32 view slots and seven included child bindings. Its
 * one dirty bit, 0x40, stands for the whole screen.
 */
public final class ActivityEditDocumentBindingImpl extends ActivityEditDocumentBinding  {

    /**
     * Built once in the static block and shared by every instance; mapBindings reads it to decide
     * which child bindings to create and which slot each one goes to.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the array slot where mapBindings stores that view; the root, the tagged
     * containers and the includes take the slots not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // This is sized to the same 32 slots passed to mapBindings, so every slot index used below
        // must stay under 32.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Slot 0 is the root ConstraintLayout, and its three includes go to slots 6, 7 and 8. The
        // names, slots and layout ids are matched index by index, so the three arrays must stay
        // aligned: layout_read_tab_find is the second name, so its binding lands in slot 7, which
        // the constructor casts to LayoutReadTabFindBinding.
        sIncludes.setIncludes(0,
            new String[] {"layout_edit_bot_feature", "layout_read_tab_find", "botsheet_ai_option"},
            new int[] {6, 7, 8},
            new int[] {R.layout.layout_edit_bot_feature,
                R.layout.layout_read_tab_find,
                R.layout.botsheet_ai_option});
        // Slot 1 is the FrameLayout the constructor passes on from bindings[1]; its one include
        // becomes slot 3, the header binding.
        sIncludes.setIncludes(1,
            new String[] {"layout_header_edit_save"},
            new int[] {3},
            new int[] {R.layout.layout_header_edit_save});
        // Slot 2 is the inner ConstraintLayout; its includes take slots 4, 5 and 30, so the format
        // panel's binding sits after the plain id views in slots 9 to 29.
        sIncludes.setIncludes(2,
            new String[] {"layout_edit_document", "layout_edit_note", "layout_read_tab_format"},
            new int[] {4, 5, 30},
            new int[] {R.layout.layout_edit_document,
                R.layout.layout_edit_note,
                R.layout.layout_read_tab_format});
        // A view with one of these ids is placed in the given slot; for example,
        // R.id.btnToolbarSave ends up at bindings[13], which the constructor casts to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 9);
        sViewsWithIds.put(R.id.btnToolbarBack, 10);
        sViewsWithIds.put(R.id.tvToolbarName, 11);
        sViewsWithIds.put(R.id.btnToolbarSlide, 12);
        sViewsWithIds.put(R.id.btnToolbarSave, 13);
        sViewsWithIds.put(R.id.btnToolbarFullScreen, 14);
        sViewsWithIds.put(R.id.btnToolbarEdit, 15);
        sViewsWithIds.put(R.id.documentConstraint, 16);
        sViewsWithIds.put(R.id.layoutBannerTop, 17);
        sViewsWithIds.put(R.id.toolbarFxLayout, 18);
        sViewsWithIds.put(R.id.btnFx, 19);
        sViewsWithIds.put(R.id.toolbarFxText, 20);
        sViewsWithIds.put(R.id.documentViewHolder, 21);
        sViewsWithIds.put(R.id.pageDisplay, 22);
        sViewsWithIds.put(R.id.btnConvert, 23);
        sViewsWithIds.put(R.id.bottomHolder, 24);
        sViewsWithIds.put(R.id.overlay, 25);
        sViewsWithIds.put(R.id.hidingView, 26);
        sViewsWithIds.put(R.id.layoutBannerBottom, 27);
        sViewsWithIds.put(R.id.loadingAdView, 28);
        sViewsWithIds.put(R.id.adsLoadingView, 29);
        // Slot 31 is the last of the 32; slot 30 is already taken by the format include.
        sViewsWithIds.put(R.id.bgSlideRcv, 31);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x40; each method here reads or writes it under this object's
     * lock.
     */
    public long mDirtyFlags = -1L;

    /**
     * Walks the view tree once, filling a 32-entry array indexed by slot with the root, the
     * containers, the id views and newly created child bindings for the includes.
     */
    public ActivityEditDocumentBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the slot array's entries to the superclass by position, so each cast must match the
     * view's real class or construction fails with ClassCastException.
     */
    private ActivityEditDocumentBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.fendatec.wordoffice.databinding.BotsheetAiOptionBinding) bindings[8]
            , (com.fendatec.wordoffice.databinding.LayoutEditDocumentBinding) bindings[4]
            , (com.fendatec.wordoffice.databinding.LayoutEditBotFeatureBinding) bindings[6]
            , (com.fendatec.wordoffice.databinding.LayoutReadTabFormatBinding) bindings[30]
            , (android.view.View) bindings[24]
            , (com.fendatec.wordoffice.databinding.LayoutEditNoteBinding) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.view.View) bindings[26]
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[27]
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[17]
            , (com.fendatec.editor.Overlay) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[1]
            , (com.fendatec.wordoffice.databinding.LayoutHeaderEditSaveBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fendatec.wordoffice.databinding.LayoutReadTabFindBinding) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        final com.dortalor.android.sdk.widgets.CommonCircleLoading adsLoadingView = (com.dortalor.android.sdk.widgets.CommonCircleLoading) bindings[29];
        final androidx.constraintlayout.widget.ConstraintLayout documentConstraint = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        final androidx.constraintlayout.widget.ConstraintLayout loadingAdView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[28];
        // Registers each include as a child of this binding, so a rebind the child requests is
        // routed through this binding; the null check skips an include that mapBindings did not
        // produce.
        if (this.bottomAiOption != null) {
            setContainedBinding(this.bottomAiOption);
        }
        if (this.bottomEdit != null) {
            setContainedBinding(this.bottomEdit);
        }
        if (this.bottomFeature != null) {
            setContainedBinding(this.bottomFeature);
        }
        if (this.bottomFormat != null) {
            setContainedBinding(this.bottomFormat);
        }
        if (this.bottomNote != null) {
            setContainedBinding(this.bottomNote);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[2]).setTag(null);
        // Like the containers in slots 0 and 2 just above, toolBarContainer has its tag cleared,
        // since mapBindings has already used the tags to fill the slot array.
        this.toolBarContainer.setTag(null);
        if (this.toolbarEdit != null) {
            setContainedBinding(this.toolbarEdit);
        }
        if (this.toolbarSearch != null) {
            setContainedBinding(this.toolbarSearch);
        }
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, once every field and child is wired, so the rebind it schedules sees complete
        // state.
        invalidateAll();
    }

    /**
     * Sets the own flag, invalidates the seven children, then schedules one rebind. The children
     * are called without null checks, so each must have been produced by mapBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        toolbarEdit.invalidateAll();
        bottomEdit.invalidateAll();
        bottomNote.invalidateAll();
        bottomFeature.invalidateAll();
        toolbarSearch.invalidateAll();
        bottomAiOption.invalidateAll();
        bottomFormat.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The own flag is read under the lock, and the children are asked only after the lock is
        // released. The first child with pending work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarEdit.hasPendingBindings()) {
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
        if (toolbarSearch.hasPendingBindings()) {
            return true;
        }
        if (bottomAiOption.hasPendingBindings()) {
            return true;
        }
        if (bottomFormat.hasPendingBindings()) {
            return true;
        }
        // Reached only when the own flag is 0 and none of the seven children has pending work.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flag is cleared before the children run, so an invalidateAll that arrives during the
        // pass sets it again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // Nothing of this binding's own is bound here; the pass runs each child's pending bindings
        // in this fixed order.
        executeBindingsOn(toolbarEdit);
        executeBindingsOn(bottomEdit);
        executeBindingsOn(bottomNote);
        executeBindingsOn(bottomFeature);
        executeBindingsOn(toolbarSearch);
        executeBindingsOn(bottomAiOption);
        executeBindingsOn(bottomFormat);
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
