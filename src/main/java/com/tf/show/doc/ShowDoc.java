package com.tf.show.doc;

import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.context.DocumentContext;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.IDrawingDocument;
import com.tf.drawing.IShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ITheme;
import com.tf.show.util.PaperSizes;
import common.image.size.ImageSize;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A presentation: its masters, layouts and slides, its themes by key, the default shape that new
 * shapes copy, the crop entries of its pictures and the ids of its shapes.
 */
public class ShowDoc implements IDrawingDocument, DocumentHandle {

    private final SlideList<Slide> slides = new SlideList<>();
    private final SlideList<Master> masters = new SlideList<>();
    private final SlideList<Layout> layouts = new SlideList<>();
    private final Map<URI, ITheme> themes = new HashMap<>();
    private final Map<Integer, Object> cropContainer = new HashMap<>();
    private final IShape defaultShape = new DefaultShape();
    private final ShapeIdManager shapeIdManager = new ShapeIdManager();
    public ShowDocumentInfo documentInfo;

    public ShowDoc() {
        int[] size = PaperSizes.getDefaultSize(0);
        documentInfo = new ShowDocumentInfo(new ImageSize(size[0], size[1]));
    }

    /** The context that the reading of the document attached to it; null before. */
    @Override
    public DocumentContext getContext() {
        return DocumentContext.get(this);
    }

    /** Frees the slides, masters and layouts; the document is not used after. */
    public void dispose() {
        slides.dispose();
        masters.dispose();
        layouts.dispose();
    }

    public ArrayList<Slide> getSlides() {
        return slides.slideList;
    }

    public ArrayList<Master> getMasters() {
        return masters.slideList;
    }

    public ArrayList<Layout> getLayouts() {
        return layouts.slideList;
    }

    /** The slide's place among the slides, -1 for a master, a layout or another document's slide. */
    public int indexOf(Slide slide) {
        return slides.indexOfSlide(slide);
    }

    public void putTheme(URI key, ITheme theme) {
        themes.put(key, theme);
    }

    public ITheme getTheme(URI key) {
        return themes.get(key);
    }

    public Map<Integer, Object> getCropContainer() {
        return cropContainer;
    }

    public IShape getDefaultShape() {
        return defaultShape;
    }

    public ShapeIdManager getShapeIdManager() {
        return shapeIdManager;
    }

    public ShowDocumentInfo getDocumentInfo() {
        return documentInfo;
    }

    /** The master that linkInfo.masterId names, or null. */
    public Master getMaster(Layout layout) {
        for (Master m : masters.slideList) {
            if (m.slideId == layout.linkInfo.masterId) {
                return m;
            }
        }
        return null;
    }

    /** The layout that the slide's linkInfo.masterId names, or null (a binary slide names its master). */
    public Layout getLayout(Slide slide) {
        for (Layout l : layouts.slideList) {
            if (l.slideId == slide.linkInfo.masterId) {
                return l;
            }
        }
        return null;
    }

    /**
     * What the slide takes linked properties from: a layout's master; a slide's layout, else the
     * master that it names; null for a master.
     */
    public Slide getParentSlide(Slide slide) {
        if (slide.isMaster()) {
            return null;
        }
        if (slide.isLayout()) {
            return getMaster((Layout) slide);
        }
        Layout layout = getLayout(slide);
        if (layout != null) {
            return layout;
        }
        for (Master m : masters.slideList) {
            if (m.slideId == slide.linkInfo.masterId) {
                return m;
            }
        }
        return null;
    }
}
