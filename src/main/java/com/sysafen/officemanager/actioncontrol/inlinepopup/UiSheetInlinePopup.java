/*
 * Places and wires the inline menu for the spreadsheet editor. Create rejects inline type -1, runs
 * the shared setup and makes a press outside the popup dismiss it. Showing the more popup also
 * asks the activity to hide the soft keyboard. Placement converts the selected object's rectangle
 * to screen coordinates and tries below the object, then above it, then centred. For object types
 * 12 and 11, an extra downward margin is added in the below and centred cases.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.office.common.EvObjectProc;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton.UiSheetInlineButton;
import com.sysafen.officemanager.excel.UxSheetCoreStatusHelper;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiSheetInlinePopup extends UiBaseInlinePopup {

    public UiSheetInlinePopup(SheetEditActivity activity, EvObjectProc objectProc) {
        super(activity, objectProc);
        mInlineButton = new UiSheetInlineButton(activity, mMenuClickListener);
    }

    public boolean create(int inlineType) {
        // -1 returns false before the base setup runs, so no popup is built for it.
        if (inlineType == -1) {
            return false;
        }

        UxSheetCoreStatusHelper statusUpdater = (UxSheetCoreStatusHelper) ((SheetEditActivity) mActivity).getToolBarUpdater();
        boolean isCreate = super.create(inlineType);
        if(!isCreate) return false;

        mMainPopup.setOutsideTouchable(true);
        // A press that starts outside the popup's bounds dismisses it, and false is returned so
        // the popup's own touch handling still runs.
        mMainPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getX() < 0 || event.getY() < 0
                        || event.getX() > mMainPopup.getWidth() || event.getY() > mMainPopup.getHeight()) {
                    mMainPopup.setFocusable(false);
                    mMainPopup.setTouchable(true);
                    mMainPopup.setOutsideTouchable(true);
                    mMainPopup.dismiss();
                }
                return false; // 터치 이벤트 전달
            }
        });

        return isCreate;
    }

    protected void showMorePopup() {
        // The base shows the more popup first, and the keyboard is closed through the activity
        // afterwards.
        super.showMorePopup();
        ((SheetEditActivity) mActivity).showIme(false);
    }

    @Override
    protected void initObjectPopupLocation() {
        // With a null rectangle there is nothing to anchor to, so the popup areas keep whatever
        // they held before.
        Rect objectRect = mObjectProc.getActuallObjectRect();
        if( objectRect == null ) {
            return ;
        }
        // activity의 parent view를 가져온다.
        RelativeLayout surfaceParent = (RelativeLayout) mActivity.findViewById(R.id.holder_layout_word_document_view);

        // parent view의 좌표를 구한다.
        int[] location = new int[2];
        surfaceParent.getLocationOnScreen(location);
        Rect parentFrame = new Rect(location[0], location[1], location[0] + surfaceParent.getWidth(), location[1] + surfaceParent.getHeight());

        // The object rectangle arrives relative to the document view. Shifting it by the view's
        // screen origin puts it in the same space as parentFrame.
        objectRect.offset(parentFrame.left, parentFrame.top);
        Rect screenArea = calcScreenArea(parentFrame.left, parentFrame.top);

        // spaceY is the height needed by both popups plus the gap. For example, an 80 px main
        // popup, a 200 px more popup and a 20 px gap need 300 px. With parentFrame.bottom at 1100,
        // the menu then goes below any object ending at or above 800.
        int spaceY = mMainPopupArea.height() + mMorePopupArea.height() + mPopupVerticalSpacing;
        int spaceX = Math.max(mMainPopupArea.width(), mMorePopupArea.width());
        if (objectRect.bottom <= (parentFrame.bottom - spaceY)) { // 한 화면에서 나갈 수 있는지 계산
            initDownwardPopupLocation(objectRect, screenArea, parentFrame);
            if (mObjectProc.getObjectType() == 12 || mObjectProc.getObjectType() == 11) {
                mMainPopupArea.top += mActivity.getResources().getDimensionPixelSize(R.dimen.sheet_header_selected_inlinepopup_topmargin);
                mMainPopupArea.bottom += mActivity.getResources().getDimensionPixelSize(R.dimen.sheet_header_selected_inlinepopup_topmargin);
            }
        } else if( objectRect.top - parentFrame.top >= spaceY) { // 한 화면에 나갈 수 있는지 계산
            initUpwardPopupLocation(objectRect, screenArea);
        } else { // 화면 가운데에 위치할 수 없다면..
            initPopupCenterLocation(objectRect, screenArea);
            if (mObjectProc.getObjectType() == 12 || mObjectProc.getObjectType() == 11) {
                mMainPopupArea.top += mActivity.getResources().getDimensionPixelSize(R.dimen.sheet_header_selected_inlinepopup_topmargin);
                mMainPopupArea.bottom += mActivity.getResources().getDimensionPixelSize(R.dimen.sheet_header_selected_inlinepopup_topmargin);
            }
        }
    }
}
