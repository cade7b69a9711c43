/*
 * Slide tab of the home document list. It gives ListItemHomeFragment the slide tab color, document
 * type, ".pptx" sample extension and tracking name, and takes its list from the shared document
 * view model's slide LiveData.
 */
package com.fendatec.wordoffice.business.main.document;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fendatec.wordoffice.model.MyDocumentType;
import com.officedocument.word.docx.document.viewer.R;

public final class ListItemSlideFragment extends ListItemHomeFragment {
    @Override
    public int getTabColorId() {
        return R.color.color_doc_slide;
    }

    @Override
    public MyDocumentType documentType() {
        return MyDocumentType.TYPE_SLIDE;
    }

    @Override
    public String extensionFileSample() {
        return ".pptx";
    }

    @Override
    public MutableLiveData getDocumentsLiveData(Context context) {
        return getDocumentViewModel().getSlideDocumentLiveData();
    }

    @Override
    public String trackingFragmentName() {
        return "ListItemSlideFragment";
    }
}
