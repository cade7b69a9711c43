/*
 * Excel tab of the home document list. It gives ListItemHomeFragment the Excel tab color, document
 * type, sample extension and tracking name, and takes its list from the shared document view
 * model's Excel LiveData.
 */
package com.fendatec.wordoffice.business.main.document;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fendatec.wordoffice.model.MyDocumentType;
import com.officedocument.word.docx.document.viewer.R;

public final class ListItemExcelFragment extends ListItemHomeFragment {
    @Override
    public int getTabColorId() {
        return R.color.color_doc_excel;
    }

    @Override
    public MyDocumentType documentType() {
        return MyDocumentType.TYPE_EXCEL;
    }

    @Override
    public String extensionFileSample() {
        return ".xlsx";
    }

    @Override
    public void observeData() {
        // Uses this fragment as the lifecycle owner and splits each emitted pair into the two
        // arguments of handlerObserveData.
        getDocumentViewModel().getExcelDocumentLiveData().observe(this, pair -> handlerObserveData(pair.getFirst(), pair.getSecond()));
    }

    @Override
    public MutableLiveData getDocumentsLiveData(Context context) {
        return getDocumentViewModel().getExcelDocumentLiveData();
    }

    @Override
    public String trackingFragmentName() {
        return "ListItemExcelFragment";
    }
}
