/*
 * Supplies a fixed list of line widths in points and a wheel adapter that draws each width as a
 * labelled bar whose height grows with the width. LineWidthDialog$1 reads the same values array,
 * so a given wheel index means the same width in the adapter and in the document.
 */
package office.file.ui.editpopup;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import office.file.ui.editor.R;
import office.file.ui.editor.SOTextView;
import office.file.ui.editor.Utilities;
import office.file.ui.wheelview.event.WheelViewAdapter;

public class LineWidthDialog {
    /**
     * Widths in points in ascending order, eleven entries, with index 0 the thinnest.
     */
    public static final float[] values = {0.25f, 0.5f, 1, 1.5f, 3, 4.5f, 6, 8, 12, 18, 24};

    public static class LineWidthAdapter implements WheelViewAdapter {
        public Context mContext;

        public LineWidthAdapter(Context context, float[] lineWidths) {
            this.mContext = context;
        }

        @Override
        public int getItemsCount() {
            return values.length;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // A recycled row from the wheel is reused, and a new row is inflated only when none is
            // passed in.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.sodk_editor_line_width_item, parent, false);
            }

            float value = values[index];
            SOTextView text = (SOTextView) convertView.findViewById(R.id.value);
            text.setText(Utilities.formatFloat(value) + " pt");

            // The bar is 1.5 times the width, truncated, with a floor of 1. For example, 0.25
            // gives 0.375, which truncates to 0 and is raised to 1, while 24 gives 36.
            int height = (int) (value * 3 / 2);
            if (height < 1)
                height = 1;

            View bar = convertView.findViewById(R.id.bar);
            bar.getLayoutParams().height = height;
            // Setting the params again makes the bar lay out with its changed height.
            bar.setLayoutParams(bar.getLayoutParams());

            return convertView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // No placeholder view is given for empty wheel positions.
            return null;
        }

        /**
         * The widths come from a static array, so the adapter keeps no observers and sends no
         * change notices.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

    }
}
