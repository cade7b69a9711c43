/*
 * EditText that passes selection and text changes to single optional listeners, and adapts the
 * platform editor action callback to EditorActionListener, handing it the view as an SOEditText.
 */
package office.file.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.shared.core.EditorActionListener;
import app.shared.core.SelectionChangeListener;
import app.shared.core.TextChangeListener;

public class SOEditText extends EditText {


    public SelectionChangeListener selectionListener = null;
    public TextChangeListener textChangeListener = null;

    public SOEditText(Context context) {
        super(context);
    }

    public SOEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SOEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEditorActionListener(final EditorActionListener listener) {
        super.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return listener.onEditorAction((SOEditText) v, actionId, event);
            }
        });
    }

    public void setOnSelectionChangeListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (this.textChangeListener != null) {
            this.textChangeListener.onTextChanged(text.toString());
        }
    }
}
