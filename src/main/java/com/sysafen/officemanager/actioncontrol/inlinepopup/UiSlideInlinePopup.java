/*
 * Places the inline menu for the presentation editor. Objects of any type other than 0 use the
 * base placement. For type 0, the menu goes to the core engine's caret when a caret exists and the
 * inline id is not NONE; otherwise it goes to the last touch point. Showing is refused while a
 * video is playing.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton.UiSlideInlineButton;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;

public class UiSlideInlinePopup extends UiBaseInlinePopup {

    public UiSlideInlinePopup(SlideEditActivity activity, EvObjectProc objectProc) {
        super(activity, objectProc);
        mInlineButton = new UiSlideInlineButton(activity, mMenuClickListener);
    }

    public boolean create(int inlineType) {
        // -1 returns false without reaching the base setup.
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

        // A zero-height caret still positions the menu below, but it is not stored in the object
        // processor.
        if(caretInfo.nHeight > 0) {
            mObjectProc.setCaretInfo(caretInfo);
        }

        initCaretPopupLocation(caretInfo);
        mActivity.getSurfaceView().invalidate();
    }

    @Override
    protected boolean canShow() {
        // Checked before the base conditions, so a playing video blocks the menu whatever they
        // would say.
        if(mActivity.getPlayVideoStatus() == EvVideoPlayerHelper.VideoStatus.VIDEO_PLAYING) {
            return false;
        }

        return super.canShow();
    }
}
