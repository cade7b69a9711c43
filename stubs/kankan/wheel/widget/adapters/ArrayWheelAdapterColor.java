// Stand-in for the android-wheel library (kankan.wheel, served by no registry): a wheel of format
// samples where an item marked " (red)" is shown in red, without the mark.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;

public class ArrayWheelAdapterColor extends ArrayWheelAdapter<String> {
    private static final String RED = " (red)";

    public ArrayWheelAdapterColor(Context context, String[] items) { super(context, items); }

    @Override
    public String itemText(int index) { return super.itemText(index).replace(RED, ""); }

    @Override
    public int itemColor(int index) { return super.itemText(index).contains(RED) ? Color.RED : width; }
}
