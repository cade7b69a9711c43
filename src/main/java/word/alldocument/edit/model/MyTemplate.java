/*
 * Pairs a template's path with its preview string as two immutable values, and the constructor
 * checks require both to be non-null.
 */
package word.alldocument.edit.model;

import kotlin.jvm.internal.Intrinsics;

public final class MyTemplate {
    private final String path;
    private final String preview;

    public MyTemplate(String path, String preview) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(preview, "preview");
        this.path = path;
        this.preview = preview;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getPreview() {
        return this.preview;
    }
}
