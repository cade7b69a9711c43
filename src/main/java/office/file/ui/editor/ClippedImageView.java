/*
 * An ImageView that, when a clip path is set, limits its drawing to that path.
 */
package office.file.ui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClippedImageView extends ImageView {

    public Path clipPath = null;

    public ClippedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving before clipping and restoring afterwards keeps the clip confined to this view's
        // own image drawing.
        if (clipPath != null) {
            canvas.save();
        }

        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);

        if (clipPath != null) {
            canvas.restore();
        }
    }

    public void setClipPath(Path path) {
        // Takes effect on the next draw; null turns clipping off.
        clipPath = path;
    }
}
