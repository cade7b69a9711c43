/*
 * Wraps pdfbox outline items as bookmarks: list walks an item and its next siblings, each reading
 * its title, a reference to its first child when that is its own object, and its action;
 * loadChildren lists children on demand.
 */
package com.fenvidor.android.pdf.pdf;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSObject;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.IOException;
import java.util.Vector;

/**
 * STAND-IN for the PDF engine's outline entry (see PdfDocument2): its title, its action (a go-to
 * of a page, or a URI), and a reference to its children, which loadChildren reads.
 */
public class PdfBookmark {
    public String title;
    public PdfAction action;
    /** A PDFIndirectRef when the entry's children are an object of their own, else null. */
    public Object childRef;
    public Vector<PdfBookmark> children;
    private final PdfDocument2 document;
    private final PDOutlineItem item;

    private PdfBookmark(PdfDocument2 document, PDOutlineItem item) {
        this.document = document;
        this.item = item;
        this.title = item.getTitle();
        COSBase first = item.getCOSObject().getItem(COSName.FIRST);
        if (first instanceof COSObject) {
            COSObject object = (COSObject) first;
            this.childRef = new PDFIndirectRef(object.getObjectNumber(), object.getGenerationNumber());
        }
        this.action = readAction(document, item);
    }

    /** The entry and its following siblings. */
    static Vector<PdfBookmark> list(PdfDocument2 document, PDOutlineItem first) {
        Vector<PdfBookmark> list = new Vector<>();
        for (PDOutlineItem item = first; item != null; item = item.getNextSibling()) {
            list.add(new PdfBookmark(document, item));
        }
        return list;
    }

    public void loadChildren() {
        children = list(document, item.getFirstChild());
    }

    private static PdfAction readAction(PdfDocument2 document, PDOutlineItem item) {
        try {
            PDDestination destination = item.getDestination();
            PDAction action = item.getAction();
            if (destination == null && action instanceof PDActionGoTo) {
                destination = ((PDActionGoTo) action).getDestination();
            }
            if (destination != null) {
                PDPage page = item.findDestinationPage(document.getDocument());
                // A page missing from the page list gives indexOf -1, so 0 here.
                int pageNumber = page == null ? -1 : document.getDocument().getPages().indexOf(page) + 1;
                float top = destination instanceof PDPageXYZDestination ? ((PDPageXYZDestination) destination).getTop() : -1;
                return new PdfGotoAction(pageNumber, top);
            }
            if (action instanceof PDActionURI) {
                COSBase uri = action.getCOSObject().getDictionaryObject(COSName.URI);
                return uri instanceof COSString ? new PdfUriAction(((COSString) uri).getBytes()) : null;
            }
        } catch (IOException ignored) {
        }
        return null;
    }
}
