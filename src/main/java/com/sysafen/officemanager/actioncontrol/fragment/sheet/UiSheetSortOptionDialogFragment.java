package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.officedocument.word.docx.document.viewer.R;

import java.util.Locale;

/**
 * The sheet's sort dialog: the selected range sorted by the column of the letters typed (A, B ...
 * AA; the range's first column when none are typed), ascending or descending.
 */
public class UiSheetSortOptionDialogFragment extends UiCommonBaseDialogFragment {

    private EditText mColumn;
    private RadioGroup mOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sheet_sort_option;
    }

    @Override
    protected String getTitleString(Context context) {
        return context.getString(R.string.sort);
    }

    @Override
    protected void initLayout(Dialog dialog) {
        mColumn = mView.findViewById(R.id.sort_key_column);
        mOrder = mView.findViewById(R.id.sort_order);
    }

    /** The column's number from its letters (A is 0, Z 25, AA 26); -1 for anything but letters. */
    static int columnIndex(String letters) {
        int column = 0;
        for (char c : letters.toUpperCase(Locale.ROOT).toCharArray()) {
            if (c < 'A' || c > 'Z')
                return -1;
            column = column * 26 + (c - 'A' + 1);
        }
        return column - 1;
    }

    @Override
    protected void onOKButtonClick() {
        String letters = mColumn.getText().toString().trim();
        int column = letters.isEmpty() ? 0 : columnIndex(letters);
        if (column < 0) {
            mColumn.setError(getString(R.string.string_sheet_sort_key_column));
            return;
        }
        CoCoreFunctionInterface.getInstance().setSheetSort(column, mOrder.getCheckedRadioButtonId() != R.id.sort_descending);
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
