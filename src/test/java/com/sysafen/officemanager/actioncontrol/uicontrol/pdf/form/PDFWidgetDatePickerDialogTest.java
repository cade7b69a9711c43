/*
 * Checks the PDF form date and time pickers. Each test builds a form field with an annotation
 * handle and a display pattern, opens the picker, sets a value and confirms it. It then expects
 * the formatted text to be written to that annotation through the stub, and the modify callback to
 * be called. One-element arrays hold what the stub and the lambda record, because locals captured
 * by them must be effectively final.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fendatec.wordoffice.FingerKt;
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
public class PDFWidgetDatePickerDialogTest {
    @Test
    public void pickedDateIsWrittenToTheFieldInItsPdfPattern() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Handle 7 comes first in the recorded string, and the pattern decides how the date is
        // formatted.
        EV.PDF_ANNOT_ITEM field = new EV.PDF_ANNOT_ITEM();
        field.pAnnot = 7;
        field.szEditTextFormat = "mm/dd/yyyy";
        String[] written = new String[1];
        boolean[] modified = new boolean[1];
        PDFWidgetDatePickerDialog dialog = new PDFWidgetDatePickerDialog(activity, new CoCoreFunctionInterface() {
            @Override
            public void updateAnnotation(long annot, String note, int color, int opacity, int fillColor, String text) {
                written[0] = annot + ":" + text;
            }
        }, field);
        // The modify callback must fire once the picked value is written; the last assertion
        // checks it.
        dialog.setPdfWidgetModifyCallBack(() -> modified[0] = true);

        dialog.showDatePicker();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March. With mm/dd/yyyy the field text becomes
        // 03/15/2024, and the stub records 7:03/15/2024.
        picker.updateDate(2024, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("7:03/15/2024", written[0]);
        assertTrue(modified[0]);
    }

    @Test
    public void pickedTimeIsWrittenToTheFieldAndReportedAsAChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EV.PDF_ANNOT_ITEM field = new EV.PDF_ANNOT_ITEM();
        field.pAnnot = 8;
        field.szEditTextFormat = "HH:MM";
        String[] written = new String[1];
        boolean[] modified = new boolean[1];
        PDFWidgetTimePickerDialog dialog = new PDFWidgetTimePickerDialog(activity, new CoCoreFunctionInterface() {
            @Override
            public void updateAnnotation(long annot, String note, int color, int opacity, int fillColor, String text) {
                written[0] = annot + ":" + text;
            }
        }, field);
        dialog.setPdfWidgetModifyCallBack(() -> modified[0] = true);

        dialog.showTimePicker();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 13 and 5 formatted with the 24-hour HH:MM pattern give 13:05, which is recorded with
        // handle 8 as 8:13:05.
        picker.updateTime(13, 5);
        shadowOf(Looper.getMainLooper()).idle();
        FingerKt.fingerTap(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("8:13:05", written[0]);
        assertTrue(modified[0]);
    }
}
