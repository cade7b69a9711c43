/*
 * Edits a checkbox form field by sending taps and typed keys into the inherited commit path. A tap
 * or a typed space calls finishEditing, which activates the controller and passes the current
 * value to the manager. A typed newline stops editing and notifies the stop listener. show
 * installs the key filter on the edit text and stopEditing removes it, so the filter acts only
 * between those calls.
 */
package office.file.ui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import app.support.form.FormEditor;
import app.support.form.FormField;
import app.support.form.GeometryMath;

public class PDFFormCheckboxEditor extends FormEditor {

    @Override
    public SOEditText getEditText() {
        return (SOEditText) findViewById(R.id.H1);
    }

    @Override
    public void handleDrag(float x, float y) {

    }

    public PDFFormCheckboxEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void focusEditor() {
        editText.requestFocus();
    }

    @Override
    public void handleTap(float x, float y) {
        finishEditing();
    }

    public void finishEditing() {
        controller.activate();
        manager.update(value);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // A disabled editor returns before super.onDraw, so neither the inherited drawing nor the
        // border is painted.
        if (disabled)
            return;

        super.onDraw(canvas);

        if (drawBorder) {
            double zoom = zoomState.getFactor();

            // The stroke width comes from one dp scaled with the zoom factor through
            // GeometryMath.scale. It is then raised to at least 2 pixels.
            double unit = DisplayUnits.dpToPixels(1.0F);
            int halfStroke = (int) GeometryMath.scale(unit, unit, unit, unit, unit, zoom);
            if (halfStroke < 2)
                halfStroke= 2;

            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStrokeWidth(halfStroke);
            paint.setStyle(Paint.Style.STROKE);

            Rect r = new Rect(0, 0, getWidth(), getHeight());
            // Negative insets grow the rectangle outward by half the stroke on each side. With a
            // width of 4 on a 100x40 view, the rectangle becomes (-2, -2, 102, 42).
            r.inset(-halfStroke/2, -halfStroke/2);

            canvas.drawRect(r, paint);
        }
    }

    @Override
    public void show(FormField field, int pageNumber, com.artifex.solib.c widgetInfo,
                  DocView docView, com.artifex.solib.h pageView, Rect bbox,
                  FormEditor.EditorListener listener) {
        super.show(field, pageNumber, widgetInfo, docView, pageView, bbox, listener);
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.toString().equals("\n")) {
                    // return key closes the field
                    new Handler().post(new Runnable() {
                        public void run() {
                            stopEditing();
                            stopListener.onStopped();
                        }
                    });
                }
                else {
                    // space toggles the checkbox
                    if (source.toString().equals(" ")){
                        finishEditing();
                    }
                }
                // Returning null accepts the source text unchanged, so the filter only reacts to
                // the key and never alters the text.
                return null;
            }
        };

        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public boolean stopEditing() {
        // A disabled editor skips the inherited stop logic but still reports success.
        if (disabled)
            return true;
        super.stopEditing();
        if (editText != null) {
            editText.setOnKeyListener(null); // stop further events
            // An empty filter array removes the key filter set in show, so later input no longer
            // toggles or closes the field.
            editText.setFilters(new InputFilter[0]);
        }
        return true;
    }
}
