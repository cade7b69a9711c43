/*
 * Word tab of the home document list. It gives ListItemHomeFragment the Word tab color, document
 * type, ".doc" sample extension and tracking name, and takes its list from the shared document
 * view model's Word LiveData.
 */
package com.fendatec.wordoffice.business.main.document;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fendatec.wordoffice.model.MyDocumentType;
import com.officedocument.word.docx.document.viewer.R;

public final class ListItemWordFragment extends ListItemHomeFragment {

    @Override
    public int getTabColorId() {
        return R.color.color_doc_word;
    }

    @Override
    public MyDocumentType documentType() {
        return MyDocumentType.TYPE_WORD;
    }

    @Override
    public String extensionFileSample() {
        return ".doc";
    }

    @Override
    public MutableLiveData getDocumentsLiveData(Context context) {
        return getDocumentViewModel().getWordDocumentLiveData();
    }

    @Override
    public String trackingFragmentName() {
        return "ListItemWordFragment";
    }
}
