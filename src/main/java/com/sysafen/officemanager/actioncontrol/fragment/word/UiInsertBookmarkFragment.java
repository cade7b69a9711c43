/*
 * Handles the ribbon's bookmark command by launching UiWordBookmarkActivity rather than showing
 * popup content. It returns false without launching when the current activity is not a document
 * viewer or the ribbon is in the middle of a mode change. Otherwise it marks the viewer to redraw
 * after resuming, then starts the activity with the document type and view mode as extras.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.word.UiWordBookmarkActivity;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Word's insert tab bookmark command: the bookmark screen (its list adds a bookmark at the caret
 * and goes to one); the document is drawn again when the editor comes back.
 */
public class UiInsertBookmarkFragment extends UiCommonBaseFragment {

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent command, Object... values) {
        Activity activity = UiNavigationController.getInstance().getActivity();
        // instanceof is also false when the activity is null, so this one check covers a missing
        // activity as well.
        if (!(activity instanceof UxDocViewerBase) || ((UxDocViewerBase) activity).getRibbonProvider().getDuringModeChange())
            return false;
        ((UxDocViewerBase) activity).setPostResumeRedraw();
        // setPostResumeRedraw has already run, so the redraw flag is set before the viewer pauses
        // for the new screen. The receiving activity looks up the extras by these string keys.
        activity.startActivity(new Intent(activity, UiWordBookmarkActivity.class)
                .putExtra("doctype", ((UxDocViewerBase) activity).getDocType())
                .putExtra("viewmode", ((UxDocViewerBase) activity).getViewMode()));
        // true tells the caller that the command was handled.
        return true;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_word_contextmenu_insert_bookmark);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // Sizes the popup to its content.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
