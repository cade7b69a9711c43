package com.fenvidor.android.show;

import app.shared.core.ByteSource;

import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.DocumentImporter;
import com.tf.common.framework.documentloader.LoadResult;
import com.tf.common.framework.documentloader.LoaderRegistry;
import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.AbstractShowReader;
import com.tf.show.filter.FormatDetector;
import com.tf.show.filter.ReaderFactory;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.filter.event.FilterEvent;
import com.fenvidor.android.common.app.CacheInfo;
import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.doc.DocumentSession$1;
import com.fenvidor.android.show.doc.SessionCallback;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Reads a presentation into the show viewer: a session of the file (its working files in the
 * document's cache folder) goes into the viewer's slide state, the reader of the file's format
 * reads the slides into the session's document, and the slide sizes are taken for the screen.
 * Then, on the viewer's UI thread, the current (first) slide is shown and find and replace are set
 * up; a failure goes to the viewer as a filter event instead.
 */
public class ShowDocumentImporter extends DocumentImporter {

    public final ShowActivity activity;

    public ShowDocumentImporter(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public LoadResult importDocument(String filePath, String password) {
        ShowLogger.log("[ShowDocumentImporter] importDocument " + filePath);
        String uri = new File(filePath).toURI().toString();
        DocumentSession session = new DocumentSession(new CacheInfo(this.activity, uri), filePath, true, false,
                password, this.activity);
        ShowDoc doc = new ShowDoc();
        session.doc = doc;
        DocumentContext context = DocumentContext.attach(doc, session.docSession);
        context.setDocument(new File(filePath).getName(), filePath);
        context.setBusy(true);
        SlideState state = this.activity.getSlideState();
        state.activity = this.activity;
        state.currentIndex = 0;
        state.getDocumentHolder().session = session;
        int fileType = ShowActivity.getFileType(filePath);
        try {
            if (session.docSession == null) {
                throw new ShowFilterException(1007, new FileNotFoundException(filePath));
            }
            ByteSource bytes = session.docSession.getFileBytes();
            AbstractShowReader reader = ReaderFactory.createReader(bytes, session.docSession);
            reader.addListener(new DocumentSession$1(session, new SessionCallback(session)));
            reader.loadDocument(bytes, doc);
            if (reader.getDocumentInfo() != null) {
                doc.documentInfo = reader.getDocumentInfo();
            }
            context.setModified(false);
            context.setLoader(LoaderRegistry.getInstance().getLoader(3, filePath));
            context.setFormat(FormatDetector.detect(filePath, session.docSession, bytes));
            ScreenDimensions.init(this.activity, session);
            final ShowActivity viewer = this.activity;
            viewer.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewer.getDisplayState().viewActive = true;
                    viewer.showCurrentSlide();
                    viewer.onSlidesLoaded();
                }
            });
            // Find and replace are set up over the read slides, then the search key (if any) is
            // looked for.
            viewer.runOnUiThread(new ShowActivity$7(viewer));
            return new LoadResult(true, doc, fileType, 0, null);
        } catch (Throwable t) {
            final FilterEvent event = new FilterEvent(this, t);
            final ShowActivity viewer = this.activity;
            viewer.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewer.handleFilterEvent(event);
                }
            });
            int errorCode = t instanceof ShowFilterException ? ((ShowFilterException) t).errorCode : 1006;
            return new LoadResult(false, doc, fileType, errorCode, t);
        } finally {
            context.setBusy(false);
        }
    }
}
