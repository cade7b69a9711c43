/*
 * Builds the name and look of a save screen that converts a document into another file type. The
 * extension comes from the "type" argument, with "txt" as the fallback.
 */
package com.fendatec.editor.save;

import android.content.Context;
import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class DocExtractTextFragment extends DocSaveAsFragment {
    @Override
    public final int btnSaveBackground() {
        return R.drawable.r4_red_press;
    }

    @Override
    public final int colorToolbar() {
        return R.color.color_pdf_toolbar;
    }

    @Override
    public final String fileExportExtension() {
        String string;
        Bundle arguments = getArguments();
        // the "type" argument holds the extension without its leading dot
        return ".".concat((arguments == null || (string = arguments.getString("type", "txt")) == null) ? "txt" : string);
    }

    @Override
    public final String saveFileName() {
        String string;
        String trim;
        Bundle arguments = getArguments();
        if (arguments == null || (string = arguments.getString("path")) == null) {
            return null;
        }
        trim = StringsKt.trim((CharSequence) FilesKt.getNameWithoutExtension(new File(string))).toString();
        // This reuses fileExportExtension, so the name follows the "type" argument. For example,
        // "/a/notes.docx" with type "html" gives "notes.html".
        return trim + fileExportExtension();
    }

    @Override
    public final String toolbarTitle() {
        Context context = getContext();
        if (context != null) {
            // The title comes from a string resource and needs an attached Context. When the
            // fragment is detached, the method returns null.
            return context.getString(R.string.convert_to);
        }
        return null;
    }

    @Override
    public final String trackingFragmentName() {
        return "DocExtractTextFm";
    }
}
