/*
 * Builds a three-column key grid in code: rows 7-9, 4-6 and 1-3, then the configurable key, 0 and
 * delete. A tap on any key passes the key's label to type, which edits the attached field at its
 * selection. Nothing is typed until setEditText is called.
 */
package com.privenex.common;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;

/**
 * The option dialogs' number pad on tablets: digits, a key that the dialog chooses (a point, a
 * minus or a sign toggle) and a delete key, typed into the field that has the focus.
 */
public class UiKeyPadView extends GridLayout {

    private EditText mEditText;
    private final Button mUniversialButton;

    public UiKeyPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String key : new String[] { "7", "8", "9", "4", "5", "6", "1", "2", "3" })
            addKey(key);
        // Starts blank and disabled. Since the click handler sends whatever label the key shows,
        // the label that setUniversialButtonType gives it is also what gets typed.
        mUniversialButton = addKey("");
        mUniversialButton.setEnabled(false);
        addKey("0");
        addKey("\u232b");
    }

    private Button addKey(final String key) {
        Button button = new Button(getContext());
        button.setText(key);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> type(((Button) v).getText().toString()));
        addView(button);
        return button;
    }

    public void setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType type) {
        switch (type) {
            case Point: mUniversialButton.setText("."); break;
            case Minus: mUniversialButton.setText("-"); break;
            case PlusMinusToggle: mUniversialButton.setText("\u00b1"); break;
            default: mUniversialButton.setText("");
        }
        // None, or any other type, leaves the label empty and the key disabled.
        mUniversialButton.setEnabled(type != UiHorizontalNumberPicker.UniversialButtonType.None);
    }

    /** The field that the keys type into. */
    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    private void type(String key) {
        if (mEditText == null)
            return;
        Editable text = mEditText.getText();
        // The selection ends are put in order and clamped at 0, because start can come after end,
        // or be -1 when the field has no selection.
        int start = Math.max(0, Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
        int end = Math.max(0, Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
        if ("\u232b".equals(key)) {
            // A selected range is deleted. Otherwise the character before the cursor is removed:
            // "12|3" becomes "1|3". At position 0 nothing happens.
            if (end > start)
                text.delete(start, end);
            else if (start > 0)
                text.delete(start - 1, start);
        } else if ("\u00b1".equals(key)) {
            // The sign toggle works on the whole text wherever the cursor is: "-5" becomes "5",
            // and "5" becomes "-5".
            if (text.length() > 0 && text.charAt(0) == '-')
                text.delete(0, 1);
            else
                text.insert(0, "-");
        } else {
            // Digits, the point and the minus replace the selection, or insert at the cursor when
            // nothing is selected.
            text.replace(start, end, key);
        }
    }
}
