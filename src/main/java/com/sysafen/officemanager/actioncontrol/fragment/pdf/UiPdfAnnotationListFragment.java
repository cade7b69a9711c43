/*
 * Builds the annotation list from the annotations held by the PDF viewer activity. A tap asks the
 * engine to move to that annotation's page. getRows reloads mAnnotations every time it builds the
 * rows, so onRowSelected indexes the same list the rows were built from. When the list is empty, a
 * single placeholder row is shown, and no annotation stands behind it.
 */
package com.sysafen.officemanager.actioncontrol.fragment.pdf;

import android.app.Activity;

import com.privenex.common.objects.Annotation;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDF viewer's annotation list: each annotation that the engine reported, by its page and its
 * note; a tapped one shows its page (the engine's move to a page number).
 */
public class UiPdfAnnotationListFragment extends UiCommonListFragment {

    /**
     * Shared between getRows and onRowSelected. It starts empty, so a tap that comes before the
     * first getRows matches nothing.
     */
    private List<Annotation> mAnnotations = new ArrayList<>();

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        // The cast assumes the navigation controller's activity is the PDF viewer; any other
        // activity throws ClassCastException here.
        mAnnotations = ((UxPdfViewerActivity) UiNavigationController.getInstance().getActivity()).getAnnotations();
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        // One row per annotation, in list order. A null note becomes "", so an annotation on page
        // 3 with no text still formats with 3 and an empty note.
        for (Annotation annotation : mAnnotations)
            rows.add(new UiUnit_ListControl.Item(getString(R.string.string_pdf_annotation_row, annotation.getPageNo(),
                    annotation.getText() == null ? "" : annotation.getText())));
        // The placeholder row sits at position 0 with no annotation behind it.
        if (rows.isEmpty())
            rows.add(new UiUnit_ListControl.Item(getString(R.string.string_pdf_annotation_none)));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // This check is what keeps the placeholder inert: with mAnnotations empty, a tap at
        // position 0 fails 0 < 0 and nothing moves.
        if (position < mAnnotations.size())
            CoCoreFunctionInterface.getInstance().movePage(6, mAnnotations.get(position).getPageNo());
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_annotation);
    }
}
