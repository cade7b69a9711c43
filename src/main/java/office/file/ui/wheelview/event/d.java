package office.file.ui.wheelview.event;

import office.file.ui.wheelview.WheelView;

/** A wheel's scrolling listener: {@code a} when a turn starts, {@code b} when it ends. */
public interface d {
    void a(WheelView wheelView);

    void b(WheelView wheelView);
}
