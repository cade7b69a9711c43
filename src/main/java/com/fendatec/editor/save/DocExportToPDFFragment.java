/*
 * Builds the name and look of a save screen that exports a document to PDF. The name is the source
 * file's name from the "path" argument, without its extension and trimmed, plus ".pdf".
 */
package com.fendatec.editor.save;

import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class DocExportToPDFFragment extends DocSaveAsFragment {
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
        return ".pdf";
    }

    @Override
    public final String saveFileName() {
        String string;
        String trim;
        Bundle arguments = getArguments();
        if (arguments == null || (string = arguments.getString("path")) == null) {
            return null;
        }
        // For example, "/docs/Report .docx" gives "Report " without its extension, "Report" after
        // trimming, and "Report.pdf" in the end.
        trim = StringsKt.trim((CharSequence) FilesKt.getNameWithoutExtension(new File(string))).toString();
        return trim + ".pdf";
    }

    @Override
    public final String trackingFragmentName() {
        return "DocExportToPdfFm";
    }
}
