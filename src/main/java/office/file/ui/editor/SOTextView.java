/*
 * TextView whose editor action callback is adapted to TextViewActionListener, handing the listener
 * the view cast as SOTextView.
 */
package office.file.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import app.shared.core.TextViewActionListener;

public class SOTextView extends TextView {

    public SOTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SOTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEditorActionListener(final TextViewActionListener listener) {
        super.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The cast holds because the callback is registered on this view.
                return listener.onEditorAction((SOTextView) v, actionId, event);
            }
        });
    }
}
