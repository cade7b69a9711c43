/*
 * Handles the positive button of the font-size dialog for a text-box annotation. The typed text is
 * parsed with the given NumberFormat, stored as the default text-box font size, applied to the
 * annotation and redrawn. Values outside 8 to 96 inclusive, unparsable text and any exception on
 * the way show the invalid font size message instead.
 */
package com.fenvidor.android.pdf.app;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;

import com.fenvidor.android.pdf.cpdf.Annotation;
import com.fenvidor.android.pdf.cpdf.TextBoxAnnotation;
import com.fenvidor.android.pdf.lib.R;

import java.text.NumberFormat;

final class RenderView$30 implements DialogInterface.OnClickListener
{
    public final RenderView renderView;
    public final NumberFormat format;
    public final AutoCompleteTextView fontSizeField;
    public final Annotation annotation;
    
    public RenderView$30(final RenderView renderView, final NumberFormat format, final AutoCompleteTextView fontSizeField, final Annotation annotation) {
        this.renderView = renderView;
        this.format = format;
        this.fontSizeField = fontSizeField;
        this.annotation = annotation;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        try {
            // parse reads a number from the start of the text and may stop early, so "12pt" gives
            // 12. Text with no leading number throws. With a comma-decimal format, "9,5" gives
            // 9.5.
            final float floatValue = this.format.parse(this.fontSizeField.getText().toString()).floatValue();
            // written negated so that NaN is rejected as well
            if (!(floatValue >= 8.0f) || !(floatValue <= 96.0f)) {
                throw new Exception();
            }
            // Example: 9.5 passes the range check and is stored, while 100 or 7 are rejected
            // before anything is written.
            PreferenceManager.getDefaultSharedPreferences(this.renderView.getContext()).edit().putFloat("tfp_text_box_font_size", floatValue).commit();
            ((TextBoxAnnotation)this.annotation).setFontSize(floatValue);
            this.renderView.annotationManager.apply();
            this.renderView.redrawAnnotations();
        }
        catch (Exception ex) {
            MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_err_invalid_font_size, false, false);
        }
    }
}
