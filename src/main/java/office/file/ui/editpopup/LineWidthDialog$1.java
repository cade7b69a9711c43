package office.file.ui.editpopup;

import com.artifex.solib.SODoc;

import office.file.ui.wheelview.WheelView;
import office.file.ui.wheelview.event.d;

public class LineWidthDialog$1 implements d
{
    public final SODoc doc;
    
    public LineWidthDialog$1(final SODoc doc) {
        this.doc = doc;
    }
    
    /**
     * Sets the selection's line width from values at the wheel index, the order the adapter shows.
     */
    public void b(final WheelView wheelView) {
        this.doc.setSelectionLineWidth(LineWidthDialog.values[wheelView.getCurrentItem()]);
    }
    
    public void a(final WheelView wheelView) {
    }
}
