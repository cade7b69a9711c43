/*
 * Binds the chat screen layout through the static bind method. bind maps sixteen slots from the
 * inflated view and casts each one to its expected type. It passes five of them to the
 * constructor, sets the dirty flag to -1 and invalidates. A binding built straight through the
 * constructor skips mapping and invalidation, because the constructor only stores the views and
 * sets the root tag. The dirty-flag methods clear, test and set a single value and perform no view
 * updates, since the layout has no variables.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class ChatDetailsFragmentBindingImpl extends ChatDetailsFragmentBinding {
    /**
     * View ID to slot: the top bar at 1 through the continue button at 15. bind sizes its array to
     * 16 to match.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Defaults to 0, so after a direct constructor call hasPendingBindings reports false until
     * invalidateAll runs; bind sets it to -1 first.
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
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Does no mapping or invalidation of its own; callers that start from a view should go through
     * bind.
     */
    public ChatDetailsFragmentBindingImpl(Object bindingComponent, View root, ConstraintLayout chatFmContainer, FrameLayout fmChatBottomContainer,
            AppCompatImageView chatFmBtnSend, TextInputEditText chatFmEdt, RecyclerView chatFmRcv) {
        super(bindingComponent, root, chatFmContainer, fmChatBottomContainer, chatFmBtnSend, chatFmEdt, chatFmRcv);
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static ChatDetailsFragmentBindingImpl bind(View view) {
        // Sixteen slots, 0 to 15, all cast. The root at 0, the FrameLayout at 10, the
        // send button at 13, the input at 11 and the list at 5 go to the constructor; every
        // other cast still fails fast on a changed view type.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, ChatDetailsFragmentBindingImpl.sViewsWithIds);
        TextView textView15 = (TextView) bindings[15];
        AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
        AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
        AppCompatImageView imageView13 = (AppCompatImageView) bindings[13];
        AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        TextInputEditText editText11 = (TextInputEditText) bindings[11];
        TextView textView14 = (TextView) bindings[14];
        ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
        RecyclerView recyclerView6 = (RecyclerView) bindings[6];
        RecyclerView recyclerView5 = (RecyclerView) bindings[5];
        TextView textView3 = (TextView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        TextView textView8 = (TextView) bindings[8];
        TextView textView9 = (TextView) bindings[9];
        FrameLayout frameLayout10 = (FrameLayout) bindings[10];
        // The constructor arguments follow the parent's parameter order: container, bottom frame,
        // send button, input, then list.
        ChatDetailsFragmentBindingImpl impl = new ChatDetailsFragmentBindingImpl(null, view,
                constraintLayout0, frameLayout10, imageView13, editText11, recyclerView5);
        // Marks every bit dirty before invalidateAll narrows it to 1 and schedules a rebind.
        impl.mDirtyFlags = -1L;
        // Clears the layout tag on the root container, which setRootTag in the constructor had
        // already linked to this binding.
        impl.chatFmContainer.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
