// Stand-in for the android-wheel library (kankan.wheel, served by no registry): a vertical picker
// that shows its adapter's items around the current one, the current item in the middle. A drag
// turns it by whole items (or a tap above or below the middle by one), and the scrolling listeners
// are told when a turn starts and ends.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) { super(context); }
    public WheelView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) { viewAdapter = adapter; invalidateWheel(true); }
    public ArrayWheelAdapter<?> getViewAdapter() { return viewAdapter; }
    public void setVisibleItems(int count) { visibleItems = count; requestLayout(); }
    public void addScrollingListener(OnWheelScrollListener listener) { scrollingListeners.add(listener); }
    public void removeAllScrollingListeners() { scrollingListeners.clear(); }

    public int getCurrentItem() { return currentItem; }
    /** Selects the item at index, kept within the adapter's items. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    /** Redraws from the adapter's items (after they change). */
    public void invalidateWheel(boolean clearCaches) { setCurrentItem(currentItem); }

    private float itemHeight() {
        float size = viewAdapter == null ? 0 : viewAdapter.height;
        return (size > 0 ? size : 16 * getResources().getDisplayMetrics().scaledDensity) * 2;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = resolveSize((int) (itemHeight() * visibleItems), heightSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) return;
        float step = itemHeight();
        paint.setTextSize(step / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= viewAdapter.getItemsCount()) continue;
            paint.setColor(viewAdapter.itemColor(i));
            paint.setAlpha(i == currentItem ? 255 : 110);
            float y = getHeight() / 2f + (i - currentItem) * step + step / 4;
            canvas.drawText(viewAdapter.itemText(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
                return true;
            case MotionEvent.ACTION_UP:
                float moved = downY - event.getY();
                int by = Math.round(moved / itemHeight());
                if (by == 0) by = (int) Math.signum(event.getY() - getHeight() / 2f);
                setCurrentItem(currentItem + by);
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
                return true;
            default:
                return true;
        }
    }
}
