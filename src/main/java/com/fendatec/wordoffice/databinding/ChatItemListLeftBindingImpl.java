/*
 * Binds a chat list row layout with a writing text view, a divider and a row of four action
 * TextViews in a LinearLayout. The constructor maps eight slots and passes only the divider to the
 * parent binding. It casts the other views to check their types without keeping them, then
 * invalidates. No variables or observed fields exist, so executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendatec.openai.base.customview.CommonTextViewWriting;
import com.officedocument.word.docx.document.viewer.R;

public final class ChatItemListLeftBindingImpl extends DialogEditSubBinding {
    /**
     * Slots 1 to 7 for the text, divider, button container and four buttons; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps the row marked pending until the first executeBindings.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.chatItemListLeftText, 1);
        sViewsWithIds.put(R.id.chatItemListLeftDivider, 2);
        sViewsWithIds.put(R.id.chatItemListLeft_containerBtns, 3);
        sViewsWithIds.put(R.id.chatItemListLeft_btnRegen, 4);
        sViewsWithIds.put(R.id.chatItemListLeft_btnCopy, 5);
        sViewsWithIds.put(R.id.chatItemListLeft_btnShare, 6);
        sViewsWithIds.put(R.id.chatItemListLeft_btnSkipGenerate, 7);
    }

    public ChatItemListLeftBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private ChatItemListLeftBindingImpl(View root, Object[] bindings) {
        // Only the divider at slot 2 reaches the parent, passed as a plain View.
        super(null, root, (View) bindings[2]);

        // Views without a field in the binding are only cast, not stored
        TextView btnCopy = (TextView) bindings[5];
        TextView btnRegen = (TextView) bindings[4];
        TextView btnShare = (TextView) bindings[6];
        TextView btnSkipGenerate = (TextView) bindings[7];
        LinearLayout containerBtns = (LinearLayout) bindings[3];
        // Typed as plain View, so this cast holds for any view type the divider has in the layout.
        // This slot must hold a CommonTextViewWriting, or the cast throws ClassCastException.
        CommonTextViewWriting text = (CommonTextViewWriting) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared, so the root now carries this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True for any nonzero flag, including the initial -1 and the 1 set by invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
