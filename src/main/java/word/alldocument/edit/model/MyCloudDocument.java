/*
 * Describes one cloud-stored document or folder as immutable values, and derives its extension and
 * base name by splitting the name at the last dot. Every string field must be non-null, while the
 * date, size and folder flag are stored as given with no checks.
 */
package word.alldocument.edit.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyCloudDocument {
    private final String id;
    private final String mimeType;
    private final String name;
    private final long modifyDate;
    private final long size;
    private final boolean isFolder;
    private final String webViewLink;
    private final String symLink;

    // Default-argument constructor: bits in defaultMask pick the defaults for isFolder, webViewLink and symLink.
    public MyCloudDocument(String id, String mimeType, String name, long modifyDate, long size, boolean isFolder, String webViewLink, String symLink, int defaultMask, DefaultConstructorMarker marker) {
        // Only bits 32, 64 and 128 are read, so the first five arguments always pass through. A
        // mask of 224 gives a non-folder with an empty webViewLink and an empty symLink.
        this(id, mimeType, name, modifyDate, size, (defaultMask & 32) != 0 ? false : isFolder, (defaultMask & 64) != 0 ? "" : webViewLink, (defaultMask & 128) != 0 ? "" : symLink);
    }

    public MyCloudDocument(String id, String mimeType, String name, long modifyDate, long size, boolean isFolder, String webViewLink, String symLink) {
        // Each check throws on null, so callers must pass "" rather than null for a missing link.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(webViewLink, "webViewLink");
        Intrinsics.checkNotNullParameter(symLink, "symLink");
        this.id = id;
        this.mimeType = mimeType;
        this.name = name;
        this.modifyDate = modifyDate;
        this.size = size;
        this.isFolder = isFolder;
        this.webViewLink = webViewLink;
        this.symLink = symLink;
    }

    public final String getExtension() {
        // Takes the text after the last '.', or "" when there is none. "report.final.docx" gives
        // "docx", while "notes" and "archive." both give "".
        return StringsKt.substringAfterLast(this.name, '.', "");
    }

    public final String getId() {
        return this.id;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final long getModifyDate() {
        return this.modifyDate;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameWithoutExtension() {
        // Takes the text before the last '.', or the whole name when there is no dot.
        // "report.final.docx" gives "report.final" and "notes" stays "notes".
        return StringsKt.substringBeforeLast(this.name, ".", this.name);
    }

    public final long getSize() {
        return this.size;
    }

    public final String getSymLink() {
        return this.symLink;
    }

    public final String getWebViewLink() {
        return this.webViewLink;
    }

    public final boolean isFolder() {
        return this.isFolder;
    }
}
