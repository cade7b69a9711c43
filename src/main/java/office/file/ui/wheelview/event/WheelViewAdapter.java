package office.file.ui.wheelview.event;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** A wheel's adapter: the number of items and the view of each. */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
