/*
 * Provides the inline menu for the plain text editor, which works on an EditCtrl widget rather
 * than an engine object processor. Create builds the main and more popups through the button
 * helper without the base setup. Show measures both popups, positions them from the edit control's
 * selection rectangle and saves where the more popup will later open. The activity's toast popup
 * state picks the placement. A menu click hides the popup and hands the chosen function's text id
 * to the activity.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton.UiTextInlineButton;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.officedocument.word.docx.document.viewer.R;

public class UiTextInlinePopup extends UiBaseInlinePopup {

    private UxTextEditorActivity mActivity;
    private EditCtrl mEtText;

    public UiTextInlinePopup(UxTextEditorActivity activity, EditCtrl edtText) {
        super(activity);

        mActivity = activity;
        mEtText = edtText;

        // The vertical gap is the pixel height of the decoded selection handle bitmap; the
        // horizontal gap is a fixed 50.
        mPopupVerticalSpacing = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.touch_txtselection_center_bottom_normal).getHeight();
        mPopupHorizontalSpacing = 50;
        mInlineButton = new UiTextInlineButton(mActivity, mEtText, mMenuClickListener);
        mEtText.setOnSurfaceChangeListener(UiTextInlinePopup.this);
    }

    public boolean create(int inlineType) {
        if (inlineType == -1) {
            return false;
        }
        // The base create is bypassed, so only the setup written here applies. A null main popup
        // makes create fail before any listener is attached.
        mMainPopup = mInlineButton.createMainPopup(inlineType, mMenuClickListener, mMoreClickListener);
        if( mMainPopup == null ) {
            return false;
        }

        // Any dismissal of the main popup, including one from the outside-press interceptor, also
        // closes the more popup.
        mMainPopup.setOnDismissListener( new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideMorePopup();
            }
        });

        mPopupStyle.initSytle();
        mMorePopup = mInlineButton.createMorePopup();

        // PopupWindow 외부를 터치하면 팝업을 닫도록 설정
        mMainPopup.setOutsideTouchable(true);
        mMainPopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // Coordinates are relative to the popup, so a press left of, above, right of or
                // below it dismisses it; exact edge values count as inside.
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

        return true;
    }

    @Override
    public void show(boolean isEditable) {
        show(isEditable, false);
    }

    @Override
    public void show(boolean isEditable, boolean keyboardShow) {
        hide();

        mInlineButton.setFocusable(isEditable);

        // Both areas start at the origin with their measured sizes. onCalculatePosition then moves
        // them, and the main popup is shown at the resulting left and top.
        mMainPopupArea = new Rect(0, 0, mInlineButton.getMenuMeasuredWidth(), mInlineButton.getMenuMeasuredHeight());
        mMorePopupArea = new Rect(0, 0, mInlineButton.getMoreMeasuredWidth(), mInlineButton.getMoreMeasuredHeight());

        onCalculatePosition();
        initBackgroundResource();

        mMainPopup.showAtLocation(mEtText, Gravity.NO_GRAVITY, mMainPopupArea.left, mMainPopupArea.top);

        // Saved for showMorePopup, which therefore depends on show having run first.
        mMoreLocation.x = mMorePopupArea.left;
        mMoreLocation.y = mMorePopupArea.top;
    }

    @Override
    protected void onCalculatePosition() {
        onCalculatePosition(false);
    }

    @Override
    protected void onCalculatePosition(boolean keyboardShow) {
        // No case matches a state other than 0, 1 or 2, so the origin-based areas from show are
        // kept and the menu opens at (0, 0).
        switch(mActivity.getToastPopupState()) {
            case 0 :
            case 2 :
                initLineMarkingPopupLocation();
                break;
            case 1:
                initCaretPopupLocation();
                break;
        }
    }

    /**
     * @return void
     * @brief 인라인 메뉴의 위치정보를 계산한다.
     */
    private void initCaretPopupLocation(){
        // Follows the same coordinate conversion as initLineMarkingPopupLocation but skips the
        // clamping and the large-selection checks.
        Rect objectRect = mEtText.getSelectionRect();
        if (objectRect == null) {
            return;
        }

        Rect scroll = new Rect();
        mEtText.getDrawingRect(scroll);

        // Subtracting the drawing rectangle's top, which carries the scroll offset, turns content
        // coordinates into view coordinates. For example, a selection at y 1500 with the control
        // scrolled to 1200 sits at 300.
        objectRect.bottom -= scroll.top;
        objectRect.top -= scroll.top;

        int[] location = new int[2];
        mEtText.getLocationOnScreen(location);
        Rect parentFrame = new Rect(location[0], location[1], location[0] + mEtText.getWidth(), location[1] + mEtText.getHeight());

        objectRect.offset(parentFrame.left, parentFrame.top);
        Rect screenArea = calcScreenArea(parentFrame.left, parentFrame.top);

        initPopupLocation(objectRect, screenArea, parentFrame);
    }

    @Override
    protected void initLineMarkingPopupLocation(){
        Rect objectRect = mEtText.getSelectionRect();
        if (objectRect == null) {
            return;
        }

        Rect scroll = new Rect();
        mEtText.getDrawingRect(scroll);

        objectRect.bottom -= scroll.top;
        objectRect.top -= scroll.top;

        int[] location = new int[2];
        mEtText.getLocationOnScreen(location);
        Rect parentFrame = new Rect(location[0], location[1], location[0] + mEtText.getWidth(), location[1] + mEtText.getHeight());

        objectRect.offset(parentFrame.left, parentFrame.top);

        // The right and bottom edges are clamped to the edit control's frame, so a selection
        // running past the control is measured only up to its edge.
        objectRect.right = (objectRect.right <= parentFrame.right) ? objectRect.right : parentFrame.right;
        objectRect.bottom = (objectRect.bottom <= parentFrame.bottom) ? objectRect.bottom : parentFrame.bottom;

        Rect screenArea = calcScreenArea(parentFrame.left, parentFrame.top);

        // spaceY adds a 3 dp pad and 50 px to both popup heights and the gap. For example, 100 +
        // 200 + 30 + 6 (3 dp at density 2) + 50 gives 386.
        int spaceY = mMainPopupArea.height() + mMorePopupArea.height() + mPopupVerticalSpacing + (int)EditorUtil.dipToPx(mActivity, 3.0F) +  50;
        int spaceX = Math.max(mMainPopupArea.width(), mMorePopupArea.width()) + 50;

        // A selection starting at or above screen row 0 is treated as starting at the screen
        // area's top, which is the control's top.
        if (objectRect.top <= 0) {
            objectRect.top = screenArea.top;
        }

        if (objectRect.top <= spaceY && objectRect.bottom >= (screenArea.height() - spaceY)) { // 선택 영역이 화면 세로 대부분을 차지하는 경우
            // When the selection also covers nearly the full width, the menu is centred; otherwise
            // the horizontal placement is used.
            if (objectRect.left <= spaceX && objectRect.right >= (screenArea.width() - spaceX)){
                initPopupCenterLocation(objectRect, screenArea);
            } else {
                initPopupHorizontalLocation(objectRect, screenArea);
            }
        } else {
            initPopupLocation(objectRect, screenArea, parentFrame);
        }
    }

    @Override
    protected Rect calcScreenArea(int left, int top) {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        return new Rect(left, top, screenSize.x, screenSize.y);
    }

    @Override
    protected float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void showMorePopup() {
        if( mMorePopup==null )
            return;

        // The keyboard is hidden before the more popup opens at the location saved by the last
        // show.
        EditorUtil.hideIme(mActivity, mEtText.getWindowToken());
        mMorePopup.showAtLocation( mEtText, Gravity.NO_GRAVITY, mMoreLocation.x, mMoreLocation.y);
    }

    @Override
    protected void hideMainPopup() {
        if (mMainPopup != null && mMainPopup.isShowing()) {
            mMainPopup.dismiss();
        }
        if( mMorePopup!=null && mMorePopup.isShowing() )
            mMorePopup.dismiss();
    }

    protected void onMenuClick(View view) {
        hide();
        // The view's tag must hold an Integer index into the FunctionType values. The activity
        // receives that function's text id, not the index.
        UiInlineFunction.FunctionType inlineFunction = UiInlineFunction.FunctionType.values()[(int)view.getTag()];
        mActivity.onInlineMenuClick(inlineFunction.getTextId());
    }

    private int getInlineHeight() {
        return 51;
    }
}
