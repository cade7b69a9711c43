package app.shared.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

/**
 * A message dialog of the kind its number names; 7 is the no-internet notice, whose "turn on"
 * answers the callback with true. Closing it answers nothing.
 */
public class MessageDialog {
    private final int kind;

    public MessageDialog(int kind) {
        this.kind = kind;
    }

    public Dialog build(Activity activity, final ResultCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_internet);
        dialog.findViewById(R.id.iv_close_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_turn_on_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResult(Boolean.TRUE);
            }
        });
        return dialog;
    }
}
