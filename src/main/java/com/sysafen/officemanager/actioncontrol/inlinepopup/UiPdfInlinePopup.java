/*
 * Places and wires the inline menu for the PDF viewer. After the shared base setup succeeds,
 * create logs a menu usage event and makes a press outside the popup dismiss it. It also logs the
 * page whenever the popup is dismissed. Placement depends on the selected object type reported by
 * the viewer object processor, and this class's canShow check always passes.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.log.DocumentLogManager;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton.UiPdfInlineButton;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;

public class UiPdfInlinePopup extends UiBaseInlinePopup {
    /**
     * Refers to the same processor as the base mObjectProc, held under the viewer type for its
     * position queries; the constructor's cast throws if another processor kind is passed.
     */
    private EvViewerObjectProc mViewerObjectProc;

    public UiPdfInlinePopup(UxPdfViewerActivity activity, EvObjectProc objectProc) {
        super(activity, objectProc);
        mInlineButton = new UiPdfInlineButton(activity, mMenuClickListener);

        mViewerObjectProc = (EvViewerObjectProc) objectProc;
    }

    public boolean create(int inlineType) {
        boolean isCreate = super.create(inlineType);
        if(isCreate) {
            // 메뉴별 사용 로그 작성
            DocumentLogManager.getInstance().recordInlinePopUpEvent("InlineMenu.PDFMenu");

            // PopupWindow 외부를 터치하면 팝업을 닫도록 설정
            mMainPopup.setOutsideTouchable(true);
            mMainPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the initial press decides dismissal; moves and releases are ignored
                    // here.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        return false;
                    }
                    // Coordinates are relative to the popup's own view, so negative values or
                    // values past its size mean outside. With a 300x120 popup, a press at (310,
                    // 50) dismisses it, while one at exactly (300, 120) does not, because the
                    // checks are strict.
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

            mMainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DocumentLogManager.getInstance().recordPageLog();
                }
            });
        }

        return isCreate;
    }

    protected void onCalculatePosition() {
        onCalculatePosition(false);
    }

    protected void onCalculatePosition(boolean keyboardShow) {
        // Type 113 has no note of its own and, like 0, anchors at the touch point. Only the
        // default branch passes keyboardShow on to the base placement; the specific cases ignore
        // it.
        int currentObjectType = mViewerObjectProc.getObjectType();
        switch (currentObjectType) {
            case 0 : // 터치한 위치에 컨트롤 표시해 주어야 한다.
                initTouchPointPopupLocation( mViewerObjectProc.getTouchPosition() );
                break;
            case 19 : // 선택된 객체의 중앙 상단에 컨트롤을 표시해준다.
                initTouchPointPopupLocation( mViewerObjectProc.getRectObjectCenterTopPosition() );
                break;
            case 6 : // 선택된 객체 위치에 컨트롤을 표시해준다.
                initObjectPopupLocation();
                break;
            case 9 : // 선택된 객체의 중앙 상단에 컨트롤을 표시해준다.
                initTouchPointPopupLocation( mViewerObjectProc.getLineObjectCenterTopPointion() );
                break;
            case 113 :
                initTouchPointPopupLocation( mViewerObjectProc.getTouchPosition() );
                break;
            default: // string, group 등 객체
                super.onCalculatePosition(keyboardShow);
                break;
        }
    }

    /**
     * Returns true unconditionally, so no screen state here stops the popup from showing.
     */
    protected boolean canShow() {
        return true;
    }
}
