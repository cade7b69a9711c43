/*
 * Drives two views from two values held in the base class: tvSizeUnit sets ivCheck's visibility
 * and ivImage sets tvSize's text. invalidateAll sets bit 0x4, which both masks in executeBindings
 * match, so a full pass updates both views. Dirty bits are read and cleared under the binding's
 * lock, and the views are updated outside it.
 */
package com.fendatec.wordoffice.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogStatusSummaryFileBindingImpl extends ItemDocumentSelectableBinding {

    public final FrameLayout mboundView0;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnIGotIt, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
    }
    public long mDirtyFlags = -1L;

    public DialogStatusSummaryFileBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }
    private DialogStatusSummaryFileBindingImpl(View view, Object[] bindings) {
        // Slots 1 and 2 have no id entry, so mapBindings fills them from the views' binding tags;
        // this is why the tags on ivCheck and tvSize are cleared below.
        super(view, (ImageView) bindings[1], (TextView) bindings[2], null);
        TextView btnCancel = (TextView) bindings[4];
        TextView btnIGotIt = (TextView) bindings[3];
        this.ivCheck.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSize.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and zeroing under the lock means an invalidation that arrives
            // mid-pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean tvSizeUnit = (Boolean) (Object) this.tvSizeUnit;
        String ivImage = (String) (Object) this.ivImage;
        int checkVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null tvSizeUnit counts as false: TRUE gives View.VISIBLE, while null or FALSE
            // gives View.GONE.
            boolean showCheck = tvSizeUnit != null && tvSizeUnit;
            dirtyFlags |= showCheck ? 0x10L : 0x8L;
            checkVisibility = showCheck ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivCheck.setVisibility(checkVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextView tvSize = this.tvSize;
            CharSequence oldText = tvSize.getText();
            // Only set the text when it differs from what is already shown
            if (ivImage != oldText && (ivImage != null || oldText.length() != 0)) {
                if ((Object) ivImage instanceof Spanned) {
                    if (ivImage.equals(oldText)) {
                        // Returning ends executeBindings, which works only because the text update
                        // is its last step; any binding added after this block would be skipped
                        // whenever the text is unchanged.
                        return;
                    }
                } else if ((ivImage == null) == (oldText == null)) {
                    if (ivImage == null) {
                        return;
                    }
                    // Equal lengths trigger a character scan. With ivImage "12 KB" over a shown
                    // "12 KB", the scan reaches index 5 and returns without setText. With "12 MB"
                    // shown, the texts differ at index 3, the scan breaks out and the new text is
                    // set.
                    int length = ivImage.length();
                    if (length == oldText.length()) {
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                return;
                            }
                            if (ivImage.charAt(index) != oldText.charAt(index)) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                tvSize.setText(ivImage);
            }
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
