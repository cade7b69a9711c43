package office.file.ui.wheelview.event;

import office.file.ui.wheelview.WheelView;

/** A wheel's scrolling listener: told when a turn starts and when it ends. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheelView);

    void onScrollingFinished(WheelView wheelView);
}
