package com.fenvidor.android.pdf.app;

import com.fenvidor.android.pdf.cpdf.Annotation;

/** The annotation that the page view is working on: its changes are applied to the document as they are made. */
public class AnnotationManager {
    public final Annotation annotation;
    private boolean changed;

    public AnnotationManager(Annotation annotation) {
        this.annotation = annotation;
    }

    /** Marks the annotation's new values as the document's. */
    public void apply() {
        changed = true;
    }

    public boolean hasChanges() {
        return changed;
    }
}
