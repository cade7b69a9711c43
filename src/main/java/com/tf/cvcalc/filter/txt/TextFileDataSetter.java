package com.tf.cvcalc.filter.txt;

import com.tf.cvcalc.doc.Workbook;
import com.tf.io.FilePath;

/**
 * A text file to be put into a workbook with the settings that the user chose for it.
 */
public class TextFileDataSetter {

    public final Workbook book;
    public final TextImportInfo info;
    public final FilePath filePath;

    public TextFileDataSetter(Workbook book, TextImportInfo info, FilePath filePath) {
        this.book = book;
        this.info = info;
        this.filePath = filePath;
    }
}
