/*
 * PDF tab of the home document list. It gives ListItemHomeFragment the PDF tab color, document
 * type, ".pdf" sample extension and tracking name, and takes its list from the shared document
 * view model's PDF LiveData.
 */
package com.fendatec.wordoffice.business.main.document;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fendatec.wordoffice.model.MyDocumentType;
import com.officedocument.word.docx.document.viewer.R;

public final class ListItemPDFFragment extends ListItemHomeFragment {
    @Override
    public int getTabColorId() {
        return R.color.color_doc_pdf;
    }

    @Override
    public MyDocumentType documentType() {
        return MyDocumentType.TYPE_PDF;
    }

    @Override
    public String extensionFileSample() {
        return ".pdf";
    }

    @Override
    public MutableLiveData getDocumentsLiveData(Context context) {
        return getDocumentViewModel().getPdfDocumentLiveData();
    }

    @Override
    public String trackingFragmentName() {
        return "ListItemPDFFragment";
    }
}
