package com.fenvidor.android.pdf.app;

import android.graphics.PointF;

import com.fenvidor.android.pdf.pdf.PdfDocument2;
import com.fenvidor.android.pdf.pdf.PdfGotoAction;

/** Where a go-to action leads: a page of the document (from 1) and the point at its top. */
final class GotoDestination {
    private final PdfGotoAction action;
    private final PdfDocument2 document;

    GotoDestination(PdfGotoAction action, PdfDocument2 document) {
        this.action = action;
        this.document = document;
    }

    boolean isValid() {
        return action.page >= 1 && action.page <= document.getPageCount();
    }

    int getPageNumber() {
        return action.page;
    }

    /** The destination's top in points from the page's top; null when the action names none. */
    PointF getPosition() {
        return action.top < 0 ? null : new PointF(0, document.getPageBounds(action.page).height() - action.top);
    }
}
