/*
 * Sets up the template screen for word documents, overriding only the type and tracking name. The
 * blank button's label, its colors and the grid span all come from the parent.
 */
package com.fendatec.wordoffice.business.template;

import com.fendatec.wordoffice.model.TemplateDocumentType;

public final class TemplateWordFragment extends TemplateFragment {
    @Override
    public TemplateDocumentType getTemplateType() {
        return TemplateDocumentType.TYPE_WORD;
    }

    @Override
    public String trackingFragmentName() {
        return "TemplateWordFm";
    }
}
