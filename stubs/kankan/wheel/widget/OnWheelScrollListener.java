// Stand-in for the android-wheel library (kankan.wheel, served by no registry): told when the user
// starts and ends turning a wheel.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
