/*
 * Shows the ten number formats and checks the one whose position equals the engine's current
 * format category. A tap on most rows sends the row position straight to setCellFormat. The
 * accounting row is caught first in onCommand and opens UiAccountingFormatFragment instead.
 * FORMATS order therefore has to match the engine's category numbers, both for checking the
 * current format and for setting a new one.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet.number;

import android.app.Activity;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet Home tab's number format list: the selected cells' values shown in general, number,
 * currency, date, time, percentage, fraction, scientific or text form (the row's position is the
 * engine's format category); accounting opens its own page over this one (symbol and decimals).
 */
public class UiSheetNumberFragment extends UiCommonListFragment {

    /**
     * Index of the accounting entry in FORMATS. Both the arrow icon in getRows and the
     * interception in onCommand depend on it.
     */
    private static final int ACCOUNTING = 3;
    /**
     * The array index is the engine category passed to setCellFormat. Reordering these entries
     * changes which format each row applies.
     */
    private static final int[] FORMATS = { R.string.string_sheet_format_general, R.string.string_sheet_format_number,
            R.string.string_sheet_format_currency, R.string.string_sheet_format_accounting, R.string.string_sheet_format_date,
            R.string.string_sheet_format_time, R.string.string_sheet_format_percentage, R.string.string_sheet_format_fraction,
            R.string.string_sheet_format_scientific, R.string.string_sheet_format_text };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        // If the engine returns a value outside 0..9, no row is checked.
        int current = CoCoreFunctionInterface.getInstance().getCellFormat();
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            // Only the accounting row gets the list-arrow drawable, which marks it as opening a
            // further page. Every other row is text only.
            UiUnit_ListControl.Item row = i == ACCOUNTING ? new UiUnit_ListControl.Item(getString(FORMATS[i]), -1, R.drawable.p7_pop_ico_listarrow)
                    : new UiUnit_ListControl.Item(getString(FORMATS[i]));
            row.setChecked(i == current);
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... object) {
        // object[0] is taken as the selected row. For accounting, super.onCommand is skipped, so
        // the base list's handling of the selection does not run for that row.
        if (command == UiEnum.EUnitCommand.eUC_ItemSelect && (int) object[0] == ACCOUNTING)
            UiNavigationController.getInstance().show(new UiAccountingFormatFragment());
        else
            super.onCommand(view, command, object);
    }

    @Override
    protected void onRowSelected(int position) {
        // The position passes through unchanged; for example, row 4 (date) sets category 4.
        CoCoreFunctionInterface.getInstance().setCellFormat(position);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_panel_number_number);
    }
}
