package com.sysafen.officemanager.actioncontrol.customwidget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The editors' pop-up dialog in the app's dialog style: a content view, with the title and size
 * that its owner sets.
 */
public class StyleableDialog extends AlertDialog {

    public StyleableDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private View mView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public StyleableDialog create() {
            StyleableDialog dialog = new StyleableDialog(mContext);
            if (mView != null)
                dialog.setView(mView);
            return dialog;
        }
    }
}
