/*
 * HWP tab of the home document list. It gives ListItemHomeFragment the HWP tab color, document
 * type, ".hwp" sample extension and tracking name, and takes its list from the shared document
 * view model's HWP LiveData.
 */
package com.fendatec.wordoffice.business.main.document;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fendatec.wordoffice.model.MyDocumentType;
import com.officedocument.word.docx.document.viewer.R;

public final class ListItemHWPFragment extends ListItemHomeFragment {
    @Override
    public int getTabColorId() {
        return R.color.color_doc_hwp;
    }

    @Override
    public MyDocumentType documentType() {
        return MyDocumentType.TYPE_HWP;
    }

    @Override
    public String extensionFileSample() {
        return ".hwp";
    }

    @Override
    public MutableLiveData getDocumentsLiveData(Context context) {
        return getDocumentViewModel().getHwpDocumentLiveData();
    }

    @Override
    public String trackingFragmentName() {
        return "ListItemHWPFragment";
    }
}
