package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;

import java.util.List;

/**
 * Imports a sheet's VML drawing part (the legacy drawing that places the sheet's comment notes
 * and form controls). The comments that the sheet's comments part gave are handed to it. The VML
 * shape reader is not in the tree, so its elements are read by no action yet.
 */
public class CalcVmlImporter extends XMLPartImporter {

    public SheetRef sheet;
    public List<CommentData> commentDataList;

    public CalcVmlImporter(XMLPartImporter parent, PartInput input, String partName, SheetRef sheet, Session session)
            throws PartNotFoundException {
        super(parent, input, partName, session);
        this.sheet = sheet;
    }

    public void setCommentDataList(List<CommentData> commentDataList) {
        this.commentDataList = commentDataList;
    }

    @Override
    public TagAction createTagAction(String name) {
        return DUMMY_ACTION;
    }

    @Override
    public void initTagActions() {
    }

    @Override
    public String getURI() {
        return "urn:schemas-microsoft-com:vml";
    }
}
