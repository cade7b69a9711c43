/*
 * Dialog that binds no data and always reports the name "TutorialDialog"; the constructor passes
 * context, theme and layout straight to BaseDialog.
 */
package com.fendatec.editor.dialog.tutorial;

import android.content.Context;

import com.fendatec.wordoffice.base.BaseDialog;

public final class TutorialDialog extends BaseDialog {
    @Override
    public final void bindData() {
    }

    @Override
    public final String getDialogName() {
        return "TutorialDialog";
    }

    public TutorialDialog(Context context, int theme, int layout) {
        super(context, theme, layout);

    }
}
