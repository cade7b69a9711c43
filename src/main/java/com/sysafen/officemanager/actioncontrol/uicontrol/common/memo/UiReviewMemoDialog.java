package com.sysafen.officemanager.actioncontrol.uicontrol.common.memo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privenex.office.evengine.CoCoreFunctionInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * The review memo of the document's activated memo, in a dialog of the given layout: read, or
 * edited and kept by the memo's id when it is set or the dialog goes back.
 */
public class UiReviewMemoDialog {

    private final CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
    private final Map<Integer, String> mMemos = new HashMap<>();
    private final Dialog mDialog;
    private final EditText mEditText;
    private int mMemoId;

    public UiReviewMemoDialog(Activity activity, int layoutId) {
        mDialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {
                UiReviewMemoDialog.this.onBackPressed();
            }
        };
        View view = View.inflate(activity, layoutId, null);
        mEditText = new EditText(activity);
        ((ViewGroup) view).addView(mEditText);
        mDialog.setContentView(view);
    }

    /** The activated memo, editable or not. */
    public void show(boolean editing) {
        mMemoId = mCoreInterface.getActivatedMemoId();
        String memo = mMemos.get(mMemoId);
        mEditText.setText(memo == null ? "" : memo);
        mEditText.setEnabled(editing);
        mDialog.show();
    }

    /** A new memo at the caret: empty and editable. */
    public void addNewMemo() {
        mMemoId = mCoreInterface.getActivatedMemoId();
        mEditText.setText("");
        mEditText.setEnabled(true);
        mDialog.show();
    }

    /** Keeps the memo's text as edited. */
    public void setMemo() {
        if (mEditText.isEnabled())
            mMemos.put(mMemoId, mEditText.getText().toString());
    }

    public void hide() {
        mDialog.hide();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public boolean isEditing() {
        return mEditText.isEnabled();
    }

    public void onBackPressed() {
        setMemo();
        hide();
    }

    /** The sheet's first or last memo becomes the activated one, and is shown. */
    public void moveSheetMoveFirst() {
        moveTo(mCoreInterface.getFirstMemoId());
    }

    public void moveSheetMoveLast() {
        moveTo(mCoreInterface.getLastMemoId());
    }

    private void moveTo(int memoId) {
        setMemo();
        mCoreInterface.setMemoActivated(memoId);
        mCoreInterface.scrollToMemo(memoId);
        show(isEditing());
    }
}
