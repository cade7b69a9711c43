package com.fenvidor.android.common.widget.wiktionary;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvidor.android.common.widget.popup.AppResources;

/** A popup that shows the dictionary's entry for the selected word once its lookup has it. */
public class DictionaryPopup {
    public final PopupWindow popupWindow;
    public DictionaryLookupTask lookupTask;
    private final TextView text;

    public DictionaryPopup(Context context) {
        AppResources.resources = context.getResources();
        text = new TextView(context);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(text);
        popupWindow = new PopupWindow(scroll, (int) AppResources.getPopupWidth(), (int) AppResources.getPopupHeight(), true);
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0xFFF2F2F2));
        scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The entry's text, or the lookup's failure. */
    public void setText(CharSequence entry) {
        text.setText(entry);
    }
}
