/*
 * Applies the percentage format picked on a wheel to the document's selected cells, using the
 * wheel's current index into EditNumberFormatPercentage.formats.
 */
package office.file.ui.editpopup;

import com.artifex.solib.SODoc;

import office.file.ui.wheelview.WheelView;
import office.file.ui.wheelview.event.OnWheelScrollListener;

public class EditNumberFormatPercentage$1 implements OnWheelScrollListener {
    public final SODoc doc;

    public EditNumberFormatPercentage$1(final SODoc doc) {
        this.doc = doc;
    }

    /**
     * Only the position where scrolling stops is applied; positions passed while the wheel spins
     * never reach the document.
     */
    public void onScrollingFinished(final WheelView wheelView) {
        this.doc.setSelectedCellFormat(EditNumberFormatPercentage.formats[wheelView.getCurrentItem()]);
    }

    public void onScrollingStarted(final WheelView wheelView) {
    }
}
