/*
 * Search hands the selected text to the screen's expandSearch. Select all ends selecting mode and
 * then calls selectAll. Sticky note opens the note dialog. Sticky note is refused with a message
 * when the document forbids comments or the render state already has a page comment.
 */
package com.fenvidor.android.pdf.app;

import com.fenvidor.android.pdf.lib.R;

/**
 * Actions on a text selection, matched by the label resource id rather than by the string.
 */
final class RenderView$20 implements PopupBarListener
{
    public final RenderView renderView;
    
    public RenderView$20(final RenderView renderView) {
        this.renderView = renderView;
    }
    
    @Override
    public final void onAction(final int labelId, final String action) {
        this.renderView.hidePopupBar();
        // The selected text is read before selecting mode is turned off.
        if (labelId == R.string.search) {
            final String searchText = RenderView.getSearchText(this.renderView);
            ((RenderScreen)RenderView.getRenderScreen(this.renderView)).expandSearch(searchText);
            this.renderView.setSelecting(false);
        }
        else if (labelId == R.string.tfp_misc_select_all) {
            this.renderView.setSelecting(false);
            this.renderView.selectAll();
        }
        else if (labelId == R.string.tfp_misc_sticky_note) {
            // The permission check comes before the page-comment check, and each refusal also ends
            // selecting mode.
            if (!RenderView.getRenderState(this.renderView).document.canComment()) {
                MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_security_comments, false, false);
                this.renderView.setSelecting(false);
            }
            else if (RenderView.getRenderState(this.renderView).hasPageComment) {
                MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_err_create_page_comment, false, false);
                this.renderView.setSelecting(false);
            }
            else {
                // On success, selecting mode stays on while the note dialog is shown with a null
                // argument.
                RenderView.showNoteDialog(this.renderView, null);
            }
        }
    }
}
