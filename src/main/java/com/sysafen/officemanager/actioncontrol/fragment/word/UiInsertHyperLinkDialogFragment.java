/*
 * Gathers a display text and an address and, on OK, sends both to the engine's hyperlink insert,
 * then closes. The base dialog calls the layout, title and width hooks; initLayout must bind both
 * fields before OK is pressed, because onOKButtonClick reads them.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The insert tab's hyperlink dialog: the words to show (the address itself when none are typed)
 * and the address, inserted at the caret; OK waits for an address.
 */
public class UiInsertHyperLinkDialogFragment extends UiCommonBaseDialogFragment {

    private EditText mText;
    private EditText mAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_insert_hyperlink;
    }

    @Override
    protected String getTitleString(Context context) {
        return context.getString(R.string.string_word_contextmenu_insert_hyperlink);
    }

    @Override
    protected void initLayout(Dialog dialog) {
        mText = mView.findViewById(R.id.hyperlink_text);
        mAddress = mView.findViewById(R.id.hyperlink_address);
    }

    @Override
    protected void onOKButtonClick() {
        // The address is trimmed, so one made only of spaces counts as empty; the display text is
        // not trimmed.
        String address = mAddress.getText().toString().trim();
        // An empty address marks the field with an error and keeps the dialog open, and nothing
        // reaches the engine.
        if (address.isEmpty()) {
            mAddress.setError(getString(R.string.string_hyperlink_address));
            return;
        }
        String text = mText.getText().toString();
        // TextUtils.isEmpty only catches a zero-length string, so a display text of spaces is
        // inserted as typed and is not replaced by the address.
        CoCoreFunctionInterface.getInstance().insertHyperlink(TextUtils.isEmpty(text) ? address : text, address);
        dismiss();
    }

    @Override
    protected void onCancelButtonClick() {
        dismiss();
    }

    @Override
    protected int getDialogWidth() {
        return 360;
    }
}
