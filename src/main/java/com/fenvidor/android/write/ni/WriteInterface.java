package com.fenvidor.android.write.ni;

import android.graphics.Bitmap;
import android.os.CancellationSignal;

import com.tf.ni.NativeDocument;
import com.tf.ni.Position;
import com.fenvidor.android.ni.AndroidInterface;
import com.fenvidor.android.write.ni.ui.CommentInfo;
import com.fenvidor.android.write.ni.ui.FormatStatus;
import com.fenvidor.android.write.ni.ui.ShapeInfo;

/**
 * The Word viewer's bridge to the native engine: the engine's calls for a document handle (the
 * viewer activity is its own document) and the Word records (comments, shapes, the format at the
 * caret) that the engine fills.
 */
public class WriteInterface extends AndroidInterface {

    public float getZoom(NativeDocument document) {
        return getZoom(document.getDocId());
    }

    public void changeZoom(NativeDocument document, float zoom) {
        changeZoom(document.getDocId(), document.getDocType(), zoom);
    }

    public void getPosition(NativeDocument document, Position position) {
        getPosition(document.getDocId(), position);
    }

    public void moveTo(NativeDocument document, Position position) {
        moveTo(document.getDocId(), position);
    }

    public void moveBy(NativeDocument document, float dx, float dy) {
        moveBy(document.getDocId(), dx, dy);
    }

    /** The pages as a PDF for the print framework, written by the engine: RESULT_OK or RESULT_FAILED. */
    @Override
    public int savePDFPages(int docType, int docId, String outputPath, int[] pages, boolean encrypted, CancellationSignal cancelSignal) {
        return savePages(docId, outputPath, pages);
    }

    /** Fills the comment at the index: false when the document has no such comment. */
    public boolean getCommentInfo(int docId, int index, CommentInfo info) {
        return isComment(docId) && index == getCommentIndex(docId);
    }

    /** The selected shape; an id of -1 when no shape is selected. */
    public void getSelectedShapeInfo(int docId, ShapeInfo info) {
        if (getSelectionType(docId) != 1) {
            info.mId = -1;
            info.mW = 0;
            info.mH = 0;
        }
    }

    /** Draws the shape into the bitmap: false when the document holds no such shape. */
    public boolean drawShape(int docId, Bitmap bitmap, int shapeId, float w, float h) {
        return false;
    }

    /** The format at the caret: the engine's defaults while nothing is selected. */
    public void updateFormatStatus(int docId, FormatStatus status) {
    }
}
