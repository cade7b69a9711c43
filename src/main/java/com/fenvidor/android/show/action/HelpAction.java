/*
 * Builds a view intent for the help page URL, chosen by the default locale's language.
 */
package com.fenvidor.android.show.action;

import android.content.Intent;
import android.net.Uri;

import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.common.R;

import java.util.Locale;

/**
 * Opens the help page (the Korean one in Korean) in the browser.
 */
public class HelpAction extends ShowAction {

    public HelpAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public Intent createIntent() {
        ShowActivity activity = getShowActivity();
        // Only the language code "ko" selects the Korean help URL; every other language gets the
        // default one.
        boolean korean = "ko".equals(Locale.getDefault().getLanguage());
        String url = activity.getString(korean ? R.string.url_help_ko : R.string.url_help);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
