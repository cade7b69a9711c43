/*
 * Sets up the shared template screen for slides. It supplies the type, the blank button's label
 * and its tint and text colors, and a tracking name.
 */
package com.fendatec.wordoffice.business.template;

import com.fendatec.wordoffice.model.TemplateDocumentType;
import com.officedocument.word.docx.document.viewer.R;

public final class TemplateSlideFragment extends TemplateFragment {

    @Override
    public TemplateDocumentType getTemplateType() {
        return TemplateDocumentType.TYPE_SLIDE;
    }

    @Override
    public int blankCreateText() {
        return R.string.blank_slide;
    }

    @Override
    public int blankTintColor() {
        return R.color.bg_btn_slide;
    }

    @Override
    public int blankTextColor() {
        return R.color.color_ppt_toolbar;
    }

    @Override
    public int spanCount() {
        // Overrides the parent's grid span with two columns, so slide templates show two per row.
        return 2;
    }

    @Override
    public String trackingFragmentName() {
        return "TemplateSlideFm";
    }
}
