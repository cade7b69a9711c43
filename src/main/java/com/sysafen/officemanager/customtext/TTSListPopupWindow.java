package com.sysafen.officemanager.customtext;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.officedocument.word.docx.document.viewer.R;

/** The read-aloud choice of the text editor, under the given view: from the caret, or the whole text. Its listener starts reading. */
public class TTSListPopupWindow extends ListPopupWindow {

    public interface TTSExecutionListener {
        void onTTsExecute(boolean isPlaying);
    }

    public TTSListPopupWindow(Context context, View anchor, TTSExecutionListener listener) {
        super(context);
        setAnchorView(anchor);
        setModal(true);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[] {
                context.getString(R.string.string_contextmenu_object_tts_here), context.getString(R.string.string_contextmenu_object_tts_full) }));
        setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onTTsExecute(position == 1);
        });
    }
}
