/*
 * Sets the line width of the document's selection to the point value in LineWidthDialog.values at
 * the wheel's index.
 */
package office.file.ui.editpopup;

import com.artifex.solib.SODoc;

import office.file.ui.wheelview.WheelView;
import office.file.ui.wheelview.event.OnWheelScrollListener;

public class LineWidthDialog$1 implements OnWheelScrollListener
{
    public final SODoc doc;
    
    public LineWidthDialog$1(final SODoc doc) {
        this.doc = doc;
    }
    
    /**
     * The width is applied only once the wheel comes to rest, not at each step it passes.
     */
    public void onScrollingFinished(final WheelView wheelView) {
        this.doc.setSelectionLineWidth(LineWidthDialog.values[wheelView.getCurrentItem()]);
    }
    
    public void onScrollingStarted(final WheelView wheelView) {
    }
}
