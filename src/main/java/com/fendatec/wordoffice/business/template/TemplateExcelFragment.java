/*
 * Sets up the shared template screen for spreadsheets. It supplies the template type, the blank
 * button's label string, its tint and text color resources, and a tracking name. The grid span is
 * left to the parent.
 */
package com.fendatec.wordoffice.business.template;

import com.fendatec.wordoffice.model.TemplateDocumentType;
import com.officedocument.word.docx.document.viewer.R;

public final class TemplateExcelFragment extends TemplateFragment {

    @Override
    public int blankCreateText() {
        return R.string.blank_sheet;
    }

    @Override
    public int blankTintColor() {
        return R.color.bg_btn_xls;
    }

    @Override
    public int blankTextColor() {
        return R.color.color_xls_toolbar;
    }

    @Override
    public TemplateDocumentType getTemplateType() {
        return TemplateDocumentType.TYPE_EXCEL;
    }

    @Override
    public String trackingFragmentName() {
        return "TemplateExcelFm";
    }
}
