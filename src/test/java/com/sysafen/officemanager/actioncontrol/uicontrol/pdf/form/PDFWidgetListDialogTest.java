/*
 * Checks the PDF list-field dialog. It reads each entry's label from the core interface and shows
 * the entries in a RecyclerView with radio buttons. On a tap it stores the tapped index on the
 * field's annotation, closes, and calls the modify callback.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PDFWidgetListDialogTest {
    @Test
    public void choosingAnEntrySetsItsIndexOnTheFieldAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EV.PDF_ANNOT_ITEM field = new EV.PDF_ANNOT_ITEM();
        field.pAnnot = 9;
        String[] chosen = new String[1];
        boolean[] modified = new boolean[1];
        PDFWidgetListDialog dialog = new PDFWidgetListDialog(activity, new CoCoreFunctionInterface() {
            @Override
            public String getListWidgetString(long annot, int index) {
                // Labels are built from the index (entry 0 to entry 2), so the stub needs no
                // stored list.
                return "entry " + index;
            }

            @Override
            public void setListWidgetIndex(long annot, int index) {
                chosen[0] = annot + ":" + index;
            }
        });
        dialog.setPdfWidgetModifyCallBack(() -> modified[0] = true);

        // The assertions expect the first argument to be the entry shown checked (index 1) and the
        // last to be the entry count (3).
        dialog.createDialog(1, field, 3);
        Dialog shown = ShadowDialog.getLatestDialog();
        RecyclerView list = shown.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the list makes the RecyclerView create its row views; before
        // layout, getChildAt would find no children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.radioButton)).isChecked());
        // Tapping row 2 should reach setListWidgetIndex with handle 9 and index 2, recorded as
        // 9:2.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("9:2", chosen[0]);
        assertFalse(shown.isShowing());
        assertTrue(modified[0]);
    }
}
