package word.alldocument.edit.ui.activity;

import ax.bx.cx.bb4;
import ax.bx.cx.i91;
import ax.bx.cx.oy1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared one-argument callback. It checks the chosen path and returns without passing it on.
 */
public final class PathChooserCallback extends oy1 implements i91{
    public static final PathChooserCallback INSTANCE = new PathChooserCallback();

    public PathChooserCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object path) {
        Intrinsics.checkNotNullParameter((String) path, "it");
        return bb4.a;
    }
}
