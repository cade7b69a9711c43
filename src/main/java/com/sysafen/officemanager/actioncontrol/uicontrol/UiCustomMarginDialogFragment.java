/*
 * Collects four page margins in the index order left, top, right, bottom, which is the same order
 * used by the arrays, the hints and both callbacks. newInstance seeds mMargins, initLayout hides
 * the base layout's keypad and adds one decimal number field per margin, and OK parses each field
 * back into mMargins. The result goes to the command listener as eUC_Custom_Margin, to the page
 * layout dialog given to the second factory, or to both when both are set, before the dialog
 * closes.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.word.UiPageLayoutDialogFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;

/**
 * The page's own margins: left, top, right and bottom, which OK hands to the margin page (as its
 * custom margin command) or to the page layout dialog.
 */
public class UiCustomMarginDialogFragment extends UiCommonBaseDialogFragment {

    /**
     * Starting values come from newInstance and are overwritten by every readable field on OK;
     * they are kept in fields, not in arguments.
     */
    private final float[] mMargins = new float[4];
    private final EditText[] mFields = new EditText[4];
    private UiUnitView.OnCommandListener mListener;
    private UiPageLayoutDialogFragment mPageLayoutDialog;

    public static UiCustomMarginDialogFragment newInstance(float left, float top, float right, float bottom) {
        UiCustomMarginDialogFragment dialog = new UiCustomMarginDialogFragment();
        dialog.mMargins[0] = left;
        dialog.mMargins[1] = top;
        dialog.mMargins[2] = right;
        dialog.mMargins[3] = bottom;
        return dialog;
    }

    /**
     * Reuses the four-value factory, then adds the page layout dialog that receives the confirmed
     * margins.
     */
    public static UiCustomMarginDialogFragment newInstance(UiPageLayoutDialogFragment pageLayoutDialog, float left, float top, float right, float bottom) {
        UiCustomMarginDialogFragment dialog = newInstance(left, top, right, bottom);
        dialog.mPageLayoutDialog = pageLayoutDialog;
        return dialog;
    }

    public void setListener(UiUnitView.OnCommandListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.p7_column_width;
    }

    @Override
    protected String getTitleString(Context context) {
        return context.getString(R.string.string_Pagelayout_Margin_Custom);
    }

    @Override
    protected void initLayout(Dialog dialog) {
        mView.findViewById(R.id.ui_keypad_view).setVisibility(android.view.View.GONE);
        LinearLayout container = mView.findViewById(R.id.container);
        container.setOrientation(LinearLayout.VERTICAL);
        int[] hints = { R.string.ui_margin_left, R.string.ui_margin_top, R.string.ui_margin_right, R.string.ui_margin_bottom };
        for (int i = 0; i < 4; i++) {
            mFields[i] = new EditText(requireContext());
            mFields[i].setHint(hints[i]);
            mFields[i].setSingleLine();
            mFields[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Whole values drop the decimal part, so 2.0 shows as "2" while 2.5 shows as "2.5".
            mFields[i].setText(mMargins[i] == (int) mMargins[i] ? Integer.toString((int) mMargins[i]) : Float.toString(mMargins[i]));
            container.addView(mFields[i]);
        }
    }

    @Override
    protected void onOKButtonClick() {
        for (int i = 0; i < 4; i++) {
            try {
                // Each field is parsed on its own, so one bad field falls back to its starting
                // value without losing the others: entering "1.5" and "" keeps 1.5 and the seeded
                // margin.
                mMargins[i] = Float.parseFloat(mFields[i].getText().toString());
            } catch (NumberFormatException e) {
                // an empty or unreadable field keeps its margin
            }
        }
        // The listener is called first, with a null view; the page layout dialog gets the same
        // four values after it.
        if (mListener != null)
            mListener.onCommand(null, UiEnum.EUnitCommand.eUC_Custom_Margin, mMargins[0], mMargins[1], mMargins[2], mMargins[3]);
        if (mPageLayoutDialog != null)
            mPageLayoutDialog.onCustomMarginDialogConfirmed(mMargins[0], mMargins[1], mMargins[2], mMargins[3]);
        dismiss();
    }

    @Override
    protected void onCancelButtonClick() {
        dismiss();
    }

    @Override
    protected int getDialogWidth() {
        return 320;
    }
}
