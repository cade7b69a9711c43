package com.privenex.office.pdf;

import com.privenex.common.objects.Annotation;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The PDF viewer's annotations as the pages change them: an annotation's colour, opacity, fill
 * and note text go to the engine, which redraws it.
 */
public class EvAnnotationManager {

    public void updateAnnotation(Annotation annotation) {
        CoCoreFunctionInterface.getInstance().updateAnnotation(annotation.getAnnotItem(), annotation.getText(),
                annotation.getColor(), annotation.getOpacity(), annotation.getFillColor(), annotation.getText());
    }
}
