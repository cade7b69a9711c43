/*
 * Provides two rows, erase and clear all, in the same order as ERASE = 0 and ERASE_ALL = 1. The
 * erase row shows as checked only while the engine's pen mode is 10, and the clear-all row is
 * never checked.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.widget.ImageButton;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.officedocument.word.docx.document.viewer.R;

public class UiPDFToolbarMenuDialogErase extends UiPDFToolbarMenuDialog {

    public static final int ERASE = 0;
    public static final int ERASE_ALL = 1;


    public UiPDFToolbarMenuDialogErase(Activity activity, int nStyle) {
        super(activity, nStyle);
    }

    public UiPDFToolbarMenuDialogErase(Activity activity, int nStyle, ImageButton imageButton) {
        super(activity, nStyle, imageButton);
    }

    @Override
    @NonNull
    protected int[][] getToolbarMenuList() {
        return new int[][] {
                { R.string.string_drawing_draw_erase, R.drawable.ribbon_big_ico_pen_eraser },
                { R.string.string_sheet_contextmenu_format_clear_all, R.drawable.ribbon_big_ico_pen_alldelete }
        };
    }

    protected boolean isChecked(int position) {
        // The pen mode is read fresh on each call, so each redraw of the list follows the engine's
        // current mode.
        int penMode = CoCoreFunctionInterface.getInstance().getPenMode();
        switch (position) {
            case ERASE: return penMode == 10;
            case ERASE_ALL: return false;
        }

        return false;
    }

}
