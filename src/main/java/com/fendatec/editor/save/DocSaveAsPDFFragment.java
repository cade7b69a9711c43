/*
 * Sets the look of a PDF save screen and its default file name. The name is the source name,
 * without its extension and trimmed, plus ".pdf".
 */
package com.fendatec.editor.save;

import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class DocSaveAsPDFFragment extends DocSaveAsFragment {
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
        Bundle arguments = getArguments();
        // For example, "/x/Plan.doc" gives "Plan", which is trimmed and then joined with ".pdf" to
        // give "Plan.pdf".
        return ((arguments == null || (string = arguments.getString("path")) == null) ? null : StringsKt.trim((CharSequence) FilesKt.getNameWithoutExtension(new File(string))).toString()) + ".pdf";
    }
}
