/*
 * Scrolls the book view for the key stored under "scrollKeyCode" in the action data. Arrow keys
 * scroll one step, the page keys move a screen, and Home goes back to the top left. The active
 * cell is left unchanged.
 */
package com.fenvidor.android.calc.action;

import android.view.KeyEvent;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.view.BookView;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * Scrolls the sheet for the key in "scrollKeyCode": the arrows by a row or column, page up and
 * down by a screen, home to the top left.
 */
public class ScrollViewAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public ScrollViewAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        BookView view = this.activity.getBookView();
        // The key code is read as a boxed Integer from the action data and unboxed for the switch.
        switch ((Integer) data.get("scrollKeyCode")) {
        case KeyEvent.KEYCODE_DPAD_UP:
            view.scrollUp();
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            view.scrollDown();
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            view.scrollLeft();
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            view.scrollRight();
            break;
        case KeyEvent.KEYCODE_PAGE_UP:
            view.pageUp();
            break;
        case KeyEvent.KEYCODE_PAGE_DOWN:
            view.pageDown();
            break;
        case KeyEvent.KEYCODE_MOVE_HOME:
            // Scrolls to row 0 and column 0; false is the same flag the view manager passes when
            // restoring a sheet's saved position.
            view.scrollToPosition(0, 0, false);
            break;
        default:
            // Any other key is ignored, and the view stays where it is.
            break;
        }
    }
}
