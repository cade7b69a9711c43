/*
 * Gives the storage-permission guideline bottom sheet its own dialog name and a gallery-specific
 * description; the constructor only forwards the context and continue callback to
 * BottomGuidelineStoragePms.
 */
package com.fendatec.wordoffice.business.dialog;

import android.content.Context;

import com.fendatec.wordoffice.listener.SingleActionCallback;
import com.officedocument.word.docx.document.viewer.R;

public final class BottomGuidelineImagePms extends BottomGuidelineStoragePms {
    public BottomGuidelineImagePms(Context context, SingleActionCallback onContinueCallback) {
        super(context, onContinueCallback);
    }

    @Override
    public String getDialogName() {
        return "GuidelineImagePmsDialog";
    }

    @Override
    public String getTextDes() {
        Context context = getContext();
        String text = context != null ? context.getString(R.string.bottom_request_pms_storage_des_from_gallery) : null;
        // Falls back to a fixed English text when there is no context or the string lookup returns
        // null.
        return text == null
                ? "To read, edit and save images, documents, please allow Word Office to access to your Storage."
                : text;
    }
}
