/*
 * Applies a value picked in a color dialog to one annotation. Mode 1 sets the border color and
 * passes it, with the annotation type, to updateAnnotationColor. Mode 2 sets the fill color and
 * saves it as the text-box default only for a TextBoxAnnotation. Any other mode changes nothing,
 * but the manager still applies and the annotations are redrawn.
 */
package com.fenvidor.android.pdf.app;

import com.fenvidor.android.pdf.cpdf.Annotation;
import com.fenvidor.android.pdf.cpdf.TextBoxAnnotation;

final class RenderView$25 implements ValueListener
{
    public final RenderView renderView;
    public final int mode;
    public final Annotation annotation;
    
    public RenderView$25(final RenderView renderView, final int mode, final Annotation annotation) {
        this.renderView = renderView;
        this.mode = mode;
        this.annotation = annotation;
    }
    
    @Override
    public final void onValueChanged(final int n) {
        if (this.mode == 1) {
            this.annotation.setBorderColor(n);
            RenderView.updateAnnotationColor(this.renderView, this.annotation.getType(), n);
        }
        else if (this.mode == 2) {
            this.annotation.setFillColor(n);
            if (this.annotation instanceof TextBoxAnnotation) {
                AnnotationPrefs.setTextBoxFillColor(this.renderView.getContext(), n);
            }
        }
        this.renderView.annotationManager.apply();
        this.renderView.redrawAnnotations();
    }
}
