package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class ChatDetailsFragmentBindingImpl extends ChatDetailsFragmentBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * With no initializer the flags start at zero, so hasPendingBindings is false until
     * invalidateAll is called; the constructor never calls it.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.chatFm_topBar, 1);
        sViewsWithIds.put(R.id.chatFm_btnClose, 2);
        sViewsWithIds.put(R.id.chatFm_title, 3);
        sViewsWithIds.put(R.id.chatFm_btnHistory, 4);
        sViewsWithIds.put(R.id.chatFm_rcv, 5);
        sViewsWithIds.put(R.id.chatFm_rclSuggest, 6);
        sViewsWithIds.put(R.id.chatFm_messPremium, 7);
        sViewsWithIds.put(R.id.chatFm_tvNumMess, 8);
        sViewsWithIds.put(R.id.chatFm_tvPremium, 9);
        sViewsWithIds.put(R.id.fmChatBottomContainer, 10);
        sViewsWithIds.put(R.id.chatFm_edt, 11);
        sViewsWithIds.put(R.id.chatFm_btnVoice, 12);
        sViewsWithIds.put(R.id.chatFm_btnSend, 13);
        sViewsWithIds.put(R.id.chatFmLimitText, 14);
        sViewsWithIds.put(R.id.btnContinue, 15);
    }

    @Override
    public final void executeBindings() {
        // Only resets the flags; no variables are bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding dirty and schedules a rebind.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Unlike the other bindings here, this one takes views the caller has already found instead of
     * mapping them from root.
     */
    public ChatDetailsFragmentBindingImpl(Object bindingComponent, View root, ConstraintLayout chatFmContainer, FrameLayout fmChatBottomContainer) {
        super(bindingComponent, root, chatFmContainer, fmChatBottomContainer);
        setRootTag(root);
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
