/*
 * A popup window with an empty ColorDrawable background and outside touches turned on, so a tap
 * outside its content can dismiss it.
 */
package office.file.ui.editpopup;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class NUIPopupWindow extends PopupWindow {
    public NUIPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }
}
