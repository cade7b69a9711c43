/*
 * Applies a thickness picked from a list to one annotation. The value is also stored as a
 * preference: the line thickness for type 7, the pencil thickness for type 18, and the border
 * thickness for any other type. The annotation's thickness is then set, the manager applies, the
 * annotations are redrawn and the view state is reset, in that order.
 */
package com.fenvidor.android.pdf.app;

import android.content.DialogInterface;

import com.fenvidor.android.pdf.cpdf.Annotation;

final class RenderView$36 implements DialogInterface.OnClickListener
{
    public final RenderView renderView;
    public final Annotation annotation;
    
    public RenderView$36(final RenderView renderView, final Annotation annotation) {
        this.renderView = renderView;
        this.annotation = annotation;
    }
    
    /**
     * which is the picked item. Items map to thicknesses 0, 0.5, 1, 2, 3, 5 and 9, and any other item
     * keeps 1.
     */
    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        // only line annotations offer the zero-thickness entry
        if (this.annotation.getType() != 7) {
            // Example: for a non-type-7 annotation, item 0 becomes case 1 (0.5) and item 5 becomes
            // case 6 (9). For type 7, item 0 stays 0, giving 0.
            ++which;
        }
        float thickness = 1.0f;
        switch (which) {
            case 0: {
                thickness = 0.0f;
                break;
            }
            case 1: {
                thickness = 0.5f;
                break;
            }
            case 3: {
                thickness = 2.0f;
                break;
            }
            case 4: {
                thickness = 3.0f;
                break;
            }
            case 5: {
                thickness = 5.0f;
                break;
            }
            case 6: {
                thickness = 9.0f;
                break;
            }
            case 2: {
                thickness = 1.0f;
                break;
            }
        }
        // The preference key is chosen by annotation type alone, before the thickness reaches the
        // annotation.
        if (this.annotation.getType() == 7) {
            AnnotationPrefs.setLineThickness(this.renderView.getContext(), thickness);
        }
        else if (this.annotation.getType() == 18) {
            AnnotationPrefs.setPencilThickness(this.renderView.getContext(), thickness);
        }
        else {
            AnnotationPrefs.setBorderThickness(this.renderView.getContext(), thickness);
        }
        this.annotation.setThickness(thickness);
        this.renderView.annotationManager.apply();
        this.renderView.redrawAnnotations();
        this.renderView.resetState();
    }
}
