/*
 * Offers a list of zoom levels and applies the chosen one to the owning activity's document. The
 * constructor turns integer percentages from a resource array into scale factors. getDialog lazily
 * builds and caches a list dialog with percent labels. The click handler sends the factor at the
 * clicked position, with the document id and type, to the write interface.
 */
package com.fenvidor.android.write.ni.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.fenvidor.android.write.ni.R;

import java.text.NumberFormat;

class AbstractWriteActivity$ZoomList implements DialogInterface.OnClickListener {
    private Dialog dialog;
    public Activity activity;
    public final AbstractWriteActivity owner;
    private float[] zoomValues;

    public AbstractWriteActivity$ZoomList(AbstractWriteActivity abstractWriteActivity, Activity activity) {
        this.owner = abstractWriteActivity;
        this.activity = activity;
        int[] percents = activity.getResources().getIntArray(R.array.write_zoom_values);
        int count = percents.length;
        this.zoomValues = new float[count];
        // Each percentage becomes a factor; for example, 150 gives 1.5f. An empty array yields an
        // empty list.
        for (int i = 0; i < count; ++i) {
            int percent = percents[i];
            float f = 100.0f;
            this.zoomValues[i] = percent / f;
        }
    }

    public Dialog getDialog() {
        if (this.dialog == null) {
            int i;
            int count = this.zoomValues.length;
            String[] stringArray = new String[count];
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            // Labels share indices with zoomValues, so a clicked position maps straight back to
            // its factor. The percent format shows 1.5 as 150% in the current locale.
            for (i = count - 1; i >= 0; --i) {
                float f = this.zoomValues[i];
                stringArray[i] = numberFormat.format(f);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.write_title_select_zoom);
            builder.setItems(stringArray, this);
            this.dialog = builder.create();
        }
        return this.dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        float f;
        try {
            float[] values = this.zoomValues;
            f = values[which];
            AbstractWriteActivity abstractWriteActivity = this.owner;
            abstractWriteActivity.writeInterface.changeZoom(abstractWriteActivity.getDocId(), this.owner.getDocType(), f);
        }
        catch (RuntimeException runtimeException) {
            return;
        }
        finally {
            // Runs on every path, including the return after a RuntimeException such as an
            // out-of-range index, so the dialog always closes.
            dialogInterface.dismiss();
        }
    }
}
