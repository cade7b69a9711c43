package com.lordedor.show.animation;

import com.lordedor.animation.ActorFactory;
import com.tf.show.doc.Slide;
import com.tf.show.doc.anim.CTTLShapeTargetElement;
import com.tf.show.doc.anim.DocElement;

import java.util.List;

/**
 * Whether a slide's animations can be played: the animation engine's actor factory is there and
 * the slide's timing targets at least one shape (each target is noted in AnimationUtils).
 */
public class SlideAnimationChecker {
    public final Slide slide;

    public SlideAnimationChecker(Slide slide) {
        this.slide = slide;
    }

    public boolean isSupported(ActorFactory factory) {
        if (factory == null || this.slide.timing == null || this.slide.timing.element == null) {
            return false;
        }
        return countTargets(this.slide.timing.element) > 0;
    }

    private static int countTargets(DocElement node) {
        int count = 0;
        if (node instanceof CTTLShapeTargetElement) {
            Long id = ((CTTLShapeTargetElement) node).getShapeID();
            if (id != null) {
                AnimationUtils.addAnimatedShape(id);
                count++;
            }
        }
        List<DocElement> children = node.getChildNodes();
        if (children != null) {
            for (DocElement child : children) {
                count += countTargets(child);
            }
        }
        return count;
    }
}
