/*
 * A shared one-argument callback for a chosen path: it only checks that the argument is a non-null
 * String and returns Unit, so choosing a path triggers nothing further here.
 */
package word.alldocument.edit.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PathChooserCallback extends Lambda implements Function1 {
    public static final PathChooserCallback INSTANCE = new PathChooserCallback();

    public PathChooserCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object path) {
        Intrinsics.checkNotNullParameter((String) path, "it");
        return Unit.INSTANCE;
    }
}
