package com.fenvidor.android.show.doc;

import android.os.AsyncTask;

import com.fenvidor.android.common.app.CacheInfo;
import com.rensanor.io.RoBinary;
import com.tf.common.awt.ScreenMetrics;
import com.tf.common.framework.context.DocumentContext;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;

import common.image.size.ImageSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An open presentation of the show viewer: its file, the engine session that reads it (its
 * working files in the document's cache folder) and the slide model once it is read.
 */
public class DocumentSession {

    /** Master units (576 an inch) of the slide size. */
    private static final float UNITS_PER_INCH = 576f;

    public final CacheInfo cacheInfo;
    public final String filePath;
    public final boolean readOnly;
    public final boolean isNew;
    public final String password;
    public final Object taskOwner;
    /** The engine's session of the file; null when the file cannot be read. */
    public com.rensanor.io.DocumentSession docSession;
    public ShowDoc doc;
    /** The task that reads the document; null when none runs. */
    public AsyncTask<?, ?, ?> loadTask;
    /** The task that saves the document; null when none runs. */
    public SaveTask saveTask;
    /** Work that waits for the document to be read. */
    public final List<Runnable> pendingItems = new ArrayList<>();

    public DocumentSession(CacheInfo cacheInfo, String filePath, boolean readOnly, boolean isNew, String password,
                           Object taskOwner) {
        this.cacheInfo = cacheInfo;
        this.filePath = filePath;
        this.readOnly = readOnly;
        this.isNew = isNew;
        this.password = password;
        this.taskOwner = taskOwner;
        File file = new File(filePath);
        if (file.isFile() && file.canRead()) {
            File workDir = new File(cacheInfo.getCachePath());
            workDir.mkdirs();
            docSession = new com.rensanor.io.DocumentSession(workDir);
            docSession.setAttribute("workingDir", workDir.getPath());
            docSession.setFileBytes(RoBinary.fromFile(file));
        }
    }

    /** The slide size in pixels at the screen's resolution, times the scale. */
    public ImageSize getPageSize(float scale) {
        ImageSize paper = doc.getDocumentInfo()._paperSize;
        float factor = ScreenMetrics.getDpi() / UNITS_PER_INCH * scale;
        return new ImageSize(Math.round(paper.width * factor), Math.round(paper.height * factor));
    }

    /** The number of slides; 0 before the document is read. */
    public int getSlideCount() {
        return doc == null ? 0 : doc.getSlides().size();
    }

    /** The slide of the index; null when there is none. */
    public Slide getSlide(int index) {
        return index >= 0 && index < getSlideCount() ? doc.getSlides().get(index) : null;
    }

    /** The index that the slide views keep the slide under: the slide's own, -1 for no slide. */
    public int getViewIndex(int index) {
        return getSlide(index) != null ? index : -1;
    }

    /** The document context's flag of the name (such as "drm_file"); def before the document is read. */
    public boolean getBooleanProperty(String name, boolean def) {
        DocumentContext context = DocumentContext.of(doc);
        return context != null ? context.getBoolean(name, def) : def;
    }
}
