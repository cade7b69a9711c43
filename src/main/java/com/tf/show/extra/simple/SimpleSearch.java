package com.tf.show.extra.simple;

import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts of a presentation's shapes, slide by slide in drawing order, each with where a word
 * (any case) is first found in it. With no word, no text has a match.
 */
public class SimpleSearch {

    public final ShowDoc doc;
    public final String keyword;
    public final List<SearchResult> results = new ArrayList<>();

    public SimpleSearch(ShowDoc doc, String keyword) {
        this.doc = doc;
        this.keyword = keyword;
        if (doc == null) {
            return;
        }
        List<Slide> slides = doc.getSlides();
        for (int i = 0; i < slides.size(); i++) {
            Slide slide = slides.get(i);
            if (slide.empty) {
                slide.load();
            }
            IShapeList shapes = slide.getShapes();
            for (int j = 0; j < shapes.getShapeCount(); j++) {
                IShape shape = shapes.getShape(j);
                if (!(shape.getClientTextbox() instanceof ShowClientTextbox)) {
                    continue;
                }
                String text = ((ShowClientTextbox) shape.getClientTextbox()).textDoc.getText();
                int offset = find(text, keyword);
                String match = offset < 0 ? null : text.substring(offset, offset + keyword.length());
                this.results.add(new SearchResult(i, shape, text, match, offset));
            }
        }
    }

    /** Where the word is first found in the text, in any case; -1 for none or no word. */
    private static int find(String text, String word) {
        if (word == null || word.isEmpty()) {
            return -1;
        }
        for (int i = 0; i + word.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, word, 0, word.length())) {
                return i;
            }
        }
        return -1;
    }
}
