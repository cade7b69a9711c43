/*
 * Clears the percentage wheel's scrolling listeners when its popup closes, so the wheel stops
 * sending formats to the document.
 */
package office.file.ui.editpopup;

import android.widget.PopupWindow;

import office.file.ui.wheelview.WheelView;

public class EditNumberFormatPercentage$2 implements PopupWindow.OnDismissListener {
    public final WheelView wheelView;

    public EditNumberFormatPercentage$2(final WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public void onDismiss() {
        this.wheelView.scrollingListeners.clear();
    }
}
