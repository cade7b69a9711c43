/*
 * Sets the print job's document name in the bundle that the print task passes on as its result,
 * using the document context's name and otherwise the file's name.
 */
package com.fenvidor.android.show.doc;

import android.os.Bundle;

import com.lordedor.office.AbstractPrintAction;
import com.tf.common.framework.context.DocumentContext;
import com.fenvidor.android.common.concurrent.IMsoArray;

import java.io.File;

/**
 * Names the print job after the session's document once the print task has loaded its slides.
 */
public class PrintTaskListener extends IMsoArray<Integer, Object> {

    public final DocumentSession session;

    public PrintTaskListener(DocumentSession session) {
        this.session = session;
    }

    @Override
    public void onPostExecute(Object result) {
        DocumentContext context = DocumentContext.of(this.session.doc);
        // Without a context or name, a path such as /sdcard/talk.pptx gives talk.pptx.
        String name = context != null ? context.getDocumentName() : null;
        ((Bundle) result).putString(AbstractPrintAction.KEY_DOCUMENT_NAME,
                name != null ? name : new File(this.session.filePath).getName());
    }
}
