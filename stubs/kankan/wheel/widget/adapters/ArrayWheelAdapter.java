// Stand-in for the android-wheel library (kankan.wheel, served by no registry): a wheel's items from
// an array. As the callers set them, height is the items' text size and width their text colour.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;

public class ArrayWheelAdapter<T> {
    public T[] items;
    public int height;
    public int width = Color.BLACK;

    public ArrayWheelAdapter(Context context, T[] items) { this.items = items; }

    public int getItemsCount() { return items == null ? 0 : items.length; }

    public String itemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }

    public int itemColor(int index) { return width; }
}
