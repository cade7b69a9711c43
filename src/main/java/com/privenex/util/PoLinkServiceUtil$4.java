/*
 * Clickable text span that opens the string value of its map entry as a URL by calling
 * openUrlInExternalBrowser with bBrowser false, so the system picks the handling app.
 */
package com.privenex.util;

import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

final class PoLinkServiceUtil$4 extends ClickableSpan {
    final Map.Entry entry;

    PoLinkServiceUtil$4(Map.Entry entry) {
        super();
        this.entry = entry;
    }

    @Override
    public void onClick(View widget) {
        PoLinkServiceUtil.openUrlInExternalBrowser((String) entry.getValue(), false);
    }
}
