/*
 * Acts as a direct ribbon function rather than a panel: getCommandCategory reports FUNCTION and
 * execute does the work. execute looks at the navigation controller's current activity. In the
 * text editor it shows a TTSListPopupWindow built on the editor and its edit control. In a
 * document viewer it calls onContextMenuTTSSelect. For any other activity it does nothing and
 * returns false.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.customtext.TTSListPopupWindow;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;

/**
 * The ribbon's read-aloud command (TEXT_TO_SPEECH): the text editor offers its read-aloud choice under the
 * text, a document editor opens its read-aloud bar.
 */
public class UiHomeSpeechFragment extends UiCommonBaseFragment {

    @Override
    public RibbonCommandCategory getCommandCategory(RibbonCommandEvent commandEvent) {
        // The category is FUNCTION for whatever command event is passed in.
        return RibbonCommandCategory.FUNCTION;
    }

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent command, Object... values) {
        UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();
        // The text editor is tested first, so an activity that matched both types would take this
        // branch and never the viewer's.
        if (activity instanceof UxTextEditorActivity) {
            UxTextEditorActivity editor = (UxTextEditorActivity) activity;
            new TTSListPopupWindow(editor, editor.getEditCtrl(), editor).show();
        } else if (activity instanceof UxDocViewerBase) {
            ((UxDocViewerBase) activity).onContextMenuTTSSelect();
        } else {
            // False reports the command as not handled, which also covers a null activity, since
            // instanceof is false for null.
            return false;
        }
        // The values argument is never read, in either branch.
        return true;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return POPUP_FRAGMENT_WIDTH_DEFAULT;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_text_to_speech);
    }
}
