package com.tf.show.extra.simple;

import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a word in the texts of a presentation's shapes: one result a place the word is found,
 * slide by slide, in drawing order and then by position. Made with a word, it finds it in any
 * case; with none, it has no results.
 */
public class SimpleSearch {

    public final ShowDoc doc;
    public final List<SearchResult> results = new ArrayList<>();

    public SimpleSearch(ShowDoc doc, String keyword) {
        this.doc = doc;
        search(keyword, false, false);
    }

    /** Finds the word anew; matchCase tells case apart, wholeWord skips a word within another. */
    public void search(String keyword, boolean matchCase, boolean wholeWord) {
        this.results.clear();
        if (this.doc == null || keyword == null || keyword.isEmpty()) {
            return;
        }
        List<Slide> slides = this.doc.getSlides();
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
                for (int at = 0; at + keyword.length() <= text.length(); at++) {
                    if (text.regionMatches(!matchCase, at, keyword, 0, keyword.length())
                            && (!wholeWord || isWordAt(text, at, keyword.length()))) {
                        this.results.add(new SearchResult(i, shape, text,
                                text.substring(at, at + keyword.length()), at));
                    }
                }
            }
        }
    }

    /** True when no letter or digit joins the text's run at either end. */
    private static boolean isWordAt(String text, int start, int length) {
        int end = start + length;
        return (start == 0 || !Character.isLetterOrDigit(text.charAt(start - 1)))
                && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)));
    }
}
