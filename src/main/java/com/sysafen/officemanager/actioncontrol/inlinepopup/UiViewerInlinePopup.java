/*
 * Places the inline menu for the HWP editor screen. Create rejects inline type -1 before the
 * shared setup. Object types other than 0 use the base placement. Type 0 goes to the engine's
 * caret when a caret exists and the inline id is not NONE, and otherwise to the last touch point.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton.UiViewerInlineButton;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;

public class UiViewerInlinePopup extends UiBaseInlinePopup {

    public UiViewerInlinePopup(UxHwpEditorActivity activity, EvObjectProc objectProc) {
        super(activity, objectProc);
        mInlineButton = new UiViewerInlineButton(activity, mMenuClickListener);
    }

    public boolean create(int inlineType) {
        if (inlineType == -1) {
            return false;
        }

        int statusInfo = CoCoreFunctionInterface.getInstance().getBWPCellStatusInfo();

        return super.create(inlineType);
    }

    protected void onCalculatePosition() {
        onCalculatePosition(false);
    }

    protected void onCalculatePosition(boolean keyboardShow) {
        if(mObjectProc.getObjectType() != 0) {
            super.onCalculatePosition(keyboardShow);
            return;
        }

        int textType = mInlineButton.getInlineId();
        EV.CARET_INFO caretInfo = CoCoreFunctionInterface.getInstance().getCaretInfo();

        if(textType == UiInlineFunction.InlineType.NONE.ordinal() || caretInfo.bCaret == 0) {
            initTouchPointPopupLocation( mObjectProc.getTouchPosition() );
            return;
        }

        // A zero-height caret still positions the menu, but it is not stored in the object
        // processor; the surface view is redrawn after placement.
        if(caretInfo.nHeight > 0) {
            mObjectProc.setCaretInfo(caretInfo);
        }

        initCaretPopupLocation(caretInfo);
        mActivity.getSurfaceView().invalidate();
    }
}
