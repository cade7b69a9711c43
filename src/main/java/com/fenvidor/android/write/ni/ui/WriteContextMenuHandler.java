/*
 * Decides whether and where to pop up the writer's context menu, and builds its items. A menu type
 * is chosen from whether the document has a selection. The caret or selection end is converted
 * from model to screen coordinates in the shared scratch mNativeBounds. The arrow side and anchor
 * then depend on whether there is room above that point, with a correction when the window does
 * not fill the screen. Each show call dismisses the previous ContextMenuContainer, builds a new
 * one through setMenuItems, and records the arrow and anchor so showContextMenuOldPosition can
 * reopen the menu in the same place.
 */
package com.fenvidor.android.write.ni.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.common.util.ScreenPoint;

import com.tf.ni.Bounds;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.widget.TFPopupWindow;
import com.fenvidor.android.common.widget.ContextMenuMetrics;
import com.fenvidor.android.common.widget.contextmenu.ContextMenuContainer;
import com.fenvidor.android.common.widget.contextmenu.TFContextMenu;
import com.fenvidor.android.common.widget.contextmenu.TableEditMenu;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteEventHandler;
import com.fenvidor.android.write.ni.WriteEventHandler.SelectionState;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.util.WriteUtils;
import com.fenvidor.android.write.ni.view.WriteView;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

public class WriteContextMenuHandler implements IWriteContextMenuHandler {
    /**
     * Type codes for chart, shape and table menus. setMenuItems has no case for them, so they
     * would get its default item list.
     */
    public static final int CHART_CONTEXT_MENU = 296;

    public static final int SHAPE_CONTEXT_MENU = 50;
    public static final int TABLE_CONTEXT_MENU = 100;

    /**
     * Replaced by a new container on every show call. It is null until the first show, which the
     * dismiss and query methods check for.
     */
    public ContextMenuContainer mContextMenu;

    /**
     * Scratch rectangle that modelToScreen fills and moveBy shifts. Every positioning method
     * reuses this one object, so its values hold only until the next conversion.
     */
    public Bounds mNativeBounds = new Bounds();

    public AbstractWriteActivity mWriteActivity;

    public WriteView mWriteView;

    public WriteInterface mWriteInterface;

    public final int mUIType;

    /**
     * Arrow side and anchor of the last menu that showContextMenu saw shown, or of the last
     * showAtScreenCenter call; showContextMenuOldPosition reads them back.
     */
    public int oldArrowPosition = 2;
    public ScreenPoint oldLocation = new ScreenPoint();


    /**
     * Only written by setExceptHyperlinkMenuItem and read by isHyperlinkExcepted; setMenuItems
     * does not consult it.
     */
    private boolean mExceptHyperlinkMenuItem = false;

    public static final int TEXT_CONTEXT_MENU = 1;

    public static final int TEXT_CONTEXT_WITH_OUT_HYPERLINK_MENU = 2;

    public static final int CARET_CONTEXT_MENU = 4;

    public static final int AFTER_SELECT_ALL_CONTEXT_MENU = 8;

    public static final int AFTER_SELECT_ALL_CONTEXT_WITH_OUT_HYPERLINK_MENU = 22;




    /**
     * Routes by selection state. The caret goes to the text menu and a shape goes to
     * showContextMenuOnShape. Any other state shows the selection menu only when the document has
     * a selection, so with nothing selected no menu appears.
     */
    @Override
    public void showContextMenu(MotionEvent e, WriteEventHandler.SelectionState eventState) {
        switch(eventState) {
            case ON_CARET:
                showContextMenuOnText(e, eventState);
                break;
            case ON_SHAPE:
                showContextMenuOnShape(e);
                break;
            default:
                if(mWriteInterface.hasSelection(mWriteActivity.getDocId())) {
                    showContextMenuOnTextSelection(e, eventState);
                }
                break;
        }
    }



    /**
     * Shows the menu at once when the input method is accepting text. Otherwise it posts the call
     * 300 ms later on the activity's handler, so the caret bounds are read after the delay, not
     * now. The MotionEvent is not used.
     */
    @Override
    public void showContextMenuOnText(MotionEvent e, WriteEventHandler.SelectionState eventState) {
        InputMethodManager inputMethodManager = (InputMethodManager)mWriteActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isAcceptingText()) {
            showContextMenuOnText(eventState);
        } else {
            mWriteActivity.getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showContextMenuOnText(eventState);
                }
            }, 300L);
        }
    }


    /**
     * Places the menu against the caret. It converts the caret's model bounds to screen space,
     * gives up if they fall outside the visible area, and then puts the menu above the caret if it
     * fits and below it otherwise.
     */
    @Override
    public void showContextMenuOnText(WriteEventHandler.SelectionState eventState) {
        Rect visibleBounds = WriteUtils.getVisibleBounds(mWriteActivity);
        int menuHeight = ContextMenuMetrics.getContextMenuHeight(mWriteActivity);

        Bounds curNativeBounds = mNativeBounds;
        mWriteInterface.modelToScreen(mWriteActivity.getDocId(), true, curNativeBounds);
        // Shifting by the visible area's origin puts the caret bounds in the same space as
        // visibleBounds; both the intersect test and the anchor rely on this.
        curNativeBounds.moveBy(visibleBounds.left, visibleBounds.top);

        // has not visible bounds.
        if(!visibleBounds.intersects(curNativeBounds.left, curNativeBounds.top, curNativeBounds.right, curNativeBounds.bottom)) {
            return;
        }

        Rect rect= new Rect();
        // The visible display frame, screen size and decor view size are gathered here for the
        // window-offset correction further down.
        mWriteActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenWidth = (int)DisplayUtil.getScreenSize(mWriteActivity)[0];
        int screenHeight = (int)DisplayUtil.getScreenSize(mWriteActivity)[1];
        int decorWidth = mWriteActivity.getWindow().getDecorView().getMeasuredWidth();
        int decorHeight = mWriteActivity.getWindow().getDecorView().getMeasuredHeight();

        int arrowPosition;
        int anchorX, anchorY;

        anchorX = curNativeBounds.left;
        anchorY = 0;

        // Example with visibleBounds.top 50 and a menu height of 120. A caret top of 300 leaves
        // 180, which is over 50, so the arrow is 2 and the anchor is the caret top. A caret top of
        // 150 leaves 30, so the arrow is 1 and the anchor is the caret bottom.
        if(curNativeBounds.top - menuHeight > visibleBounds.top) {
            arrowPosition = 2;
            anchorY += curNativeBounds.top;
        } else {
            arrowPosition = 1;
            anchorY += curNativeBounds.bottom;
            WriteView writeView = mWriteView;
            if(writeView.getCaret() != null) {
                // When the caret's handle is visible, the anchor moves down by the handle's height
                // so the menu sits below the handle too.
                if(writeView.isCaretHandlerVisible()) {
                    anchorY += writeView.getCaret().getHandlerHeight();
                }
            }
        }

        // the window does not fill the whole screen.

        if(rect.top > 0
                && screenHeight > decorHeight) {
            // The anchor becomes window-relative only when the frame starts below the screen top
            // and the decor view is shorter than the screen. For example, rect.top 40 turns an
            // anchor Y of 300 into 260.
            anchorY -= rect.top;
        }
        if(rect.left > 0
                && screenWidth > decorWidth) {
            anchorX -= rect.left;
        }

        // The menu type comes from getContextMenuID, so eventState affects it only through whether
        // a selection exists.
        showContextMenu(getContextMenuID(eventState), mWriteView, arrowPosition, anchorX, anchorY);
    }

    @Override
    public void showContextMenuOnTextSelection(MotionEvent e, WriteEventHandler.SelectionState eventState) {
        // The MotionEvent is ignored. Both single-state overloads take the type from
        // getContextMenuID and share the int overload's positioning.
        showContextMenuOnTextSelection(getContextMenuID(eventState), eventState);
    }

    @Override
    public void showContextMenuOnTextSelection(WriteEventHandler.SelectionState eventState) {
        showContextMenuOnTextSelection(getContextMenuID(eventState), eventState);
    }

    /**
     * Anchors the menu for a text selection. For NONE, ON_CARET and ON_LEFT it prefers the left
     * handle's end, then the right handle's end. With neither handle visible, it centres the menu
     * on the visible area if the selection reaches it. Any other state uses the end converted with
     * false. An arrow value of -1 means nothing is shown.
     */
    @Override
    public void showContextMenuOnTextSelection(int typeId, WriteEventHandler.SelectionState eventState) {
        // get needed arguments
        SelectionHandler selectionHandler = mWriteView.getSelectionHandler();
        AbstractWriteActivity activity = mWriteActivity;
        WriteInterface nativeInterface = mWriteInterface;
        Rect visibleBounds = WriteUtils.getVisibleBounds(activity);
        int menuHeight = ContextMenuMetrics.getContextMenuHeight(activity);
        // get visible frame, screen size and decor view size
        Rect rect = new Rect();
        mWriteActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenWidth = (int)DisplayUtil.getScreenSize(mWriteActivity)[0];
        int screenHeight = (int)DisplayUtil.getScreenSize(mWriteActivity)[1];
        int decorWidth = mWriteActivity.getWindow().getDecorView().getMeasuredWidth();
        int decorHeight = mWriteActivity.getWindow().getDecorView().getMeasuredHeight();
        int contextMenuAnchorX = 0;
        int contextMenuAnchorY = 0;
        int arrowPosition = 2;

        if(eventState == WriteEventHandler.SelectionState.NONE || eventState == WriteEventHandler.SelectionState.ON_CARET
                || eventState == WriteEventHandler.SelectionState.ON_LEFT) {
            if(selectionHandler.isVisibleLeft()) {
                Bounds curNativeBounds = mNativeBounds;
                // Passing true converts the left end of the selection; the right-handle branches
                // pass false.
                nativeInterface.modelToScreen(activity.getDocId(), true, curNativeBounds);
                curNativeBounds.moveBy(visibleBounds.left, visibleBounds.top);

                contextMenuAnchorX = curNativeBounds.left;
                contextMenuAnchorY = curNativeBounds.top;

                // This is the caret's room test with the boundary flipped by <=. If the menu would
                // not clear the visible top, it drops below the text, and the anchor also skips
                // the selection handle's height.
                if((curNativeBounds.top - menuHeight) <= visibleBounds.top) {
                    arrowPosition = 1;
                    contextMenuAnchorY = curNativeBounds.bottom + selectionHandler.getHeight();
                } else {
                    arrowPosition = 2;
                    contextMenuAnchorY = curNativeBounds.top;
                }
            }
            // right selection handler is visible but not visible left selection handler.
            else if(selectionHandler.isVisibleRight()) {
                Bounds curNativeBounds = mNativeBounds;
                nativeInterface.modelToScreen(activity.getDocId(), false, curNativeBounds);
                curNativeBounds.moveBy(visibleBounds.left, visibleBounds.top);

                contextMenuAnchorX = curNativeBounds.left;
                contextMenuAnchorY = curNativeBounds.top;

                if((curNativeBounds.top - menuHeight) <= visibleBounds.top) {
                    arrowPosition = 1;
                    contextMenuAnchorY = curNativeBounds.bottom + selectionHandler.getHeight();
                } else {
                    arrowPosition = 2;
                    contextMenuAnchorY = curNativeBounds.top;
                }
            } else {
                // get bounds which contains selection range. and those are exclude selection handler.
                Bounds curLeftNativeBounds = mNativeBounds;
                nativeInterface.modelToScreen(activity.getDocId(), true, curLeftNativeBounds);
                curLeftNativeBounds.moveBy(visibleBounds.left, visibleBounds.top);
                int leftBoundsLeft = curLeftNativeBounds.left;
                int leftBoundsTop = curLeftNativeBounds.top;

                Bounds curRightNativeBounds = mNativeBounds;
                nativeInterface.modelToScreen(activity.getDocId(), false, curRightNativeBounds);
                curRightNativeBounds.moveBy(visibleBounds.left, visibleBounds.top);

                // has not visible bounds.
                if(!visibleBounds.intersects(leftBoundsLeft, leftBoundsTop, curRightNativeBounds.right, curRightNativeBounds.bottom)) {
                    arrowPosition = -1;

                } else {
                    // With the selection on screen but both handles hidden, the anchor is the
                    // centre of the visible area; for example, visible bounds from 0,100 to
                    // 1080,1900 give 540,1000.
                    contextMenuAnchorX = visibleBounds.left + visibleBounds.width() / 2;
                    contextMenuAnchorY = visibleBounds.top + visibleBounds.height() / 2;

                    arrowPosition = 2;
                }
            }
        } else {
            Bounds curNativeBounds = mNativeBounds;
            // The remaining states anchor at the end that modelToScreen gives for false, with the
            // same above-or-below choice.
            nativeInterface.modelToScreen(activity.getDocId(), false, curNativeBounds);
            curNativeBounds.moveBy(visibleBounds.left, visibleBounds.top);

            contextMenuAnchorX = curNativeBounds.left;
            contextMenuAnchorY = curNativeBounds.top;

            if((curNativeBounds.top - menuHeight) <= visibleBounds.top) {
                arrowPosition = 1;
                contextMenuAnchorY = curNativeBounds.bottom + selectionHandler.getHeight();
            } else {
                arrowPosition = 2;
                contextMenuAnchorY = curNativeBounds.top;
            }
        }

        // Only a real arrow side reaches the window-offset correction and the show call.
        if(arrowPosition != -1) {

            // the window does not fill the whole screen.

            if(rect.top > 0
                    && screenHeight > decorHeight) {
                contextMenuAnchorY -= rect.top;
            }
            if(rect.left > 0
                    && screenWidth > decorWidth) {
                contextMenuAnchorX -= rect.left;
            }
            showContextMenu(typeId, mWriteView, arrowPosition, contextMenuAnchorX, contextMenuAnchorY);
        }
    }

    @Override
    public void showContextMenuOnCell(MotionEvent e, int cellId) {

    }

    @Override
    public void showContextMenuOnShape(MotionEvent e) {
    }

    @Override
    public void showContextMenuOnTable(MotionEvent e) {

    }






    /**
     * Hides the current menu if one was ever created; the container reference itself is kept.
     */
    @Override
    public void dismissContextMenu() {
        if(mContextMenu != null) {
            mContextMenu.dismiss();
        }
    }

    /**
     * Rebuilds the menu and shows it at the stored arrow and anchor. The stored values are not
     * updated here, so they keep describing the last placement made by showContextMenu or
     * showAtScreenCenter.
     */
    @Override
    public void showContextMenuOldPosition(int typeId, View parentView) {
        dismissContextMenu();
        setMenuItems(typeId, (mContextMenu = new ContextMenuContainer(mWriteActivity, mUIType)));
        if(mContextMenu.showMenu(typeId, parentView, oldArrowPosition, oldLocation.x, oldLocation.y)) {
            mContextMenu.setCurrentMenuId(typeId);
        }
    }

    /**
     * Each show first dismisses the previous menu and builds a fresh container, so items never
     * pile up across calls. Position and menu id are recorded only when showMenu reports success,
     * so the stored position always belongs to a menu that actually appeared.
     */
    @Override
    public void showContextMenu(int typeId, View parentView, int arrowPosition, int anchorX, int anchorY) {
        dismissContextMenu();
        setMenuItems(typeId, (mContextMenu = new ContextMenuContainer(mWriteActivity, mUIType)));
        if(mContextMenu.showMenu(typeId, parentView, arrowPosition, anchorX, anchorY)) {
            oldArrowPosition = arrowPosition;
            oldLocation.x = anchorX;
            oldLocation.y = anchorY;
            mContextMenu.setCurrentMenuId(typeId);
        }
    }

    /**
     * Unlike showContextMenu, this sets the id before showing, and it stores the centre of the
     * visible area whether or not showMenu succeeds.
     */
    @Override
    public void showAtScreenCenter(int typeId, View parentView, int arrowPosition)
    {
        dismissContextMenu();
        setMenuItems(typeId, (mContextMenu = new ContextMenuContainer(mWriteActivity, mUIType)));
        mContextMenu.setCurrentMenuId(typeId);
        Rect activityScreenRect = WriteUtils.getVisibleBounds(mWriteActivity);
        int anchorX = activityScreenRect.left + activityScreenRect.width() / 2;
        int anchorY = activityScreenRect.top + activityScreenRect.height() / 2;
        mContextMenu.showMenu(typeId, parentView, arrowPosition, anchorX, anchorY);
        oldArrowPosition = arrowPosition;
        oldLocation.x = anchorX;
        oldLocation.y = anchorY;
    }


    /**
     * Adds items to the given container according to type. AFTER_SELECT_ALL_CONTEXT_MENU gets
     * three items and TEXT_CONTEXT_MENU gets four. Every other type, including CARET_CONTEXT_MENU
     * (4) from getContextMenuID, gets the same four items as the text menu and also logs an error
     * naming the type.
     */
    public void setMenuItems(int type, ContextMenuContainer menuContainer) {
        Resources resources = mWriteActivity.getResources();
        String title = null;
        switch(type) {
            case AFTER_SELECT_ALL_CONTEXT_MENU:
                // share
                title = resources.getString(R.string.share);
                // Each addItem takes the menu type, an item id, the resolved title and an icon. An
                // action uses the same item id in every menu that contains it.
                menuContainer.addItem(type, 9999059, title, R.drawable.contextmenu_share);

                // dictionary
                title = resources.getString(R.string.dictionary);
                menuContainer.addItem(type, 9999004, title, R.drawable.contextmenu_write_dictionary);

                // text to speech
                title = resources.getString(R.string.texttospeech);
                menuContainer.addItem(type, 9999029, title, R.drawable.contextmenu_write_text_to_speech);

                break;
            case TEXT_CONTEXT_MENU:
                // select all
                title = resources.getString(R.string.select_all);
                menuContainer.addItem(type, 9999064, title, R.drawable.contextmenu_write_select_all);

                // share
                title = resources.getString(R.string.share);
                menuContainer.addItem(type, 9999059, title, R.drawable.contextmenu_share);

                // dictionary
                title = resources.getString(R.string.dictionary);
                menuContainer.addItem(type, 9999004, title, R.drawable.contextmenu_write_dictionary);

                // text to speech
                title = resources.getString(R.string.texttospeech);
                menuContainer.addItem(type, 9999029, title, R.drawable.contextmenu_write_text_to_speech);

                break;
            default:
                // select all
                title = resources.getString(R.string.select_all);
                menuContainer.addItem(type, 9999064, title, R.drawable.contextmenu_write_select_all);

                // share
                title = resources.getString(R.string.share);
                menuContainer.addItem(type, 9999059, title, R.drawable.contextmenu_share);

                // dictionary
                title = resources.getString(R.string.dictionary);
                menuContainer.addItem(type, 9999004, title, R.drawable.contextmenu_write_dictionary);

                // text to speech
                title = resources.getString(R.string.texttospeech);
                menuContainer.addItem(type, 9999029, title, R.drawable.contextmenu_write_text_to_speech);

                Log.e("WriteContextMenuHandler", "Unknown category : " + type);
                break;
        }
    }

    @Override
    public ContextMenuContainer getContextMenu() {
        return mContextMenu;
    }

    @Override
    public boolean isHyperlinkExcepted() {
        return mExceptHyperlinkMenuItem;
    }


    /**
     * Returns false when there is no container or it has no current menu; otherwise it returns
     * that popup's own showing state.
     */
    @Override
    public boolean isShowingCurrentContextMenu() {
        if(mContextMenu != null) {
            TFPopupWindow curContextMenu = mContextMenu.getCurrentMenu();
            if(curContextMenu != null) {
                return curContextMenu.isShowing();
            }
        }
        return false;
    }


    @Override
    public int getContextMenuHeight() {
        return ContextMenuMetrics.getContextMenuHeight(mWriteActivity);
    }


    /**
     * Sets the given menu id on the container and fetches its current menu, but the result is
     * false for every input, including when no container exists.
     */
    @Override
    public boolean isValidArrowPosition(int id, int x, int y, int arrowPosition) {
        if(mContextMenu == null) return false;
        mContextMenu.setCurrentMenuId(id);
        mContextMenu.getCurrentMenu();
        return false;
    }

    /**
     * Reads the view and its native interface during construction, so the activity must already
     * have its WriteView. The handler keeps these references for its whole lifetime.
     */
    public WriteContextMenuHandler(AbstractWriteActivity activity, int uiType) {
        mWriteActivity = activity;
        mWriteView = activity.getWriteView();
        mWriteInterface = mWriteView.getWriteInterface();
        mUIType = uiType;
    }

    @Override
    public TFContextMenu getCurrentContexMenu() {
        if(mContextMenu != null) {
            return mContextMenu.getCurrentMenu();
        }

        return null;
    }

    @Override
    public TableEditMenu getTableEditPopup() {
        // Returns null in every case; this handler provides no table edit popup.
        return null;
    }

    @Override
    public void setExceptHyperlinkMenuItem(boolean except) {
        mExceptHyperlinkMenuItem = except;
    }

    /**
     * The state argument is not consulted. Any selection in the document yields TEXT_CONTEXT_MENU;
     * otherwise the result is CARET_CONTEXT_MENU.
     */
    public int getContextMenuID(WriteEventHandler.SelectionState eventState) {
        if(mWriteInterface.hasSelection(mWriteActivity.getDocId())) {
            return TEXT_CONTEXT_MENU;
        }
        return CARET_CONTEXT_MENU;
    }

}
