package com.tf.show.filter.binary.partial;

import com.tf.show.doc.Layout;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.filter.binary.im.PersistDirectory;
import com.tf.show.filter.binary.im.ShowDocumentBuilder;
import com.tf.show.filter.binary.record.SlideListWithText;
import com.tf.show.util.SlideLoader;
import lib.common.core.Session;

import java.io.IOException;

/**
 * Builds a .ppt's slide model in part: the document and its masters at once, and each slide's
 * content only when the slide is first loaded (it is the SlideLoader's loader). The persist
 * directory stays open for those loads.
 */
public class PartialDocBuilder extends ShowDocumentBuilder implements SlideLoader.Loader {

    private final ShowDoc doc;

    public PartialDocBuilder(PersistDirectory directory, ShowDoc doc, Session context) {
        super(directory, doc, context);
        this.doc = doc;
    }

    /** Reads the document record and the masters. */
    public void prepare() throws ShowFilterException, IOException {
        importDocument();
        importMasters();
    }

    /** A slide for each entry of the slide list, with its content still to load. */
    public void build() {
        SlideListWithText list = document.m_slideList;
        for (int i = 0; list != null && list.getSlidePersistAtom(i) != null; i++) {
            Slide slide = new Slide(doc);
            slide.slideId = slideId(list.getSlidePersistAtom(i));
            slide.sourceIndex = i;
            slide.empty = true;
            doc.getSlides().add(slide);
        }
    }

    /** Masters and layouts are read whole. */
    public void finish() {
        for (Master master : doc.getMasters()) {
            master.finishLoading();
        }
        for (Layout layout : doc.getLayouts()) {
            layout.finishLoading();
        }
    }

    /** Reads the content of the slide of that id; masters (1) and layouts (2) are already read. */
    @Override
    public boolean load(int type, int slideId) {
        if (type != 3) {
            return true;
        }
        for (Slide slide : doc.getSlides()) {
            if (slide.slideId == slideId) {
                try {
                    readSlide(slide);
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
