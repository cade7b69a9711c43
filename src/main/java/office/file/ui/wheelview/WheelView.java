package office.file.ui.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

import office.file.ui.wheelview.event.OnWheelScrollListener;

/**
 * The edit popups' wheel picker (missing from the tree; written from its callers): the index of the
 * item the wheel shows as chosen, and the listeners told when a turn starts and ends, which a popup
 * clears when it closes.
 */
public class WheelView extends View {
    public final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private int currentItem;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
