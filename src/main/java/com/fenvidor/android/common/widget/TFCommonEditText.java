/*
 * Text field that, by default, adds the no-fullscreen flag to the editor options it gives the
 * input method. This keeps the keyboard from switching to its fullscreen extract editor, and a
 * setter can turn the behaviour off.
 */
package com.fenvidor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.lang.reflect.Field;

public class TFCommonEditText extends EditText {
    /**
     * Checked each time an input connection is created, so a change takes effect from the next
     * connection on.
     */
    private boolean disableExtractUI = true;

    public TFCommonEditText(Context context) {
        super(context, null);
    }

    public TFCommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TFCommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        if (disableExtractUI) {
            try {
                // The flag is looked up by reflection so the fullscreen extract UI stays off
                Field field = EditorInfo.class.getField("IME_FLAG_NO_FULLSCREEN");
                int options = editorInfo.imeOptions;
                // The field is static, so no instance is passed, and OR-ing keeps every option
                // already set.
                int flag = field.getInt(null);
                editorInfo.imeOptions = (options | flag);
            } catch (Exception e) {
                // On any reflection failure the warning is logged and imeOptions stay as they
                // were.
                Log.w("Calc", e);
            }
        }
        return connection;
    }

    public void setDisableExtractUI(boolean disable) {
        disableExtractUI = disable;
    }
}
