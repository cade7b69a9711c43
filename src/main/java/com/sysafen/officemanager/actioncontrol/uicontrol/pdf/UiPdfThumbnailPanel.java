/*
 * Builds the left-hand drawer that lists PDF page thumbnails in a drag-and-drop list, hooks a
 * handle button to open and close it, and forwards a fixed set of panel commands to the base
 * panel. The inner adapter draws each row from its PageItem: the bitmap or a placeholder, a
 * 1-based page number, a hidden-page mark and a transition icon. It also sends taps, right clicks
 * and long presses on a thumbnail either to a page change or to the start of a drag. The touch
 * listener records the pressed view and the press coordinates, which the click and long-press
 * listeners read later. Because createView sets the drawer and the handle button, it has to run
 * before the other methods touch them.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.officemanager.actioncontrol.accessory.MouseHandler;
import com.sysafen.officemanager.actioncontrol.uiunit.UiCustomAdapter;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_DndListControl;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_DndListControlBase;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_Drawer;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class UiPdfThumbnailPanel extends UiPdfThumbnailPanelBase {
    /**
     * Holds the thumbnail last pressed with a mouse. The touch listener sets it on a mouse
     * ACTION_DOWN and clears it on a non-mouse press or on ACTION_CANCEL, and the click listener
     * uses it to ignore a mouse click on the page already shown.
     */
    private View m_oMouseClickView = null;
    private boolean m_bKeyProcessing = false;
    boolean m_bUpdateSingleThumbnail = false;
    int m_nLastThumbnail = 1;

    public UiPdfThumbnailPanel(UxDocViewerBase viewer) {
        super(viewer);
    }

    @Override
    public void createView() {
        super.createView();
        // create layout
        mThumbnailWidth = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_landscape_image_width);
        mThumbnailHeight = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_landscape_image_sero_height);
        m_oListControl = new UiUnit_DndListControl(m_oActivity, 0, null);
        // The adapter works on m_oItems, the page item list kept by the base panel, so changes to
        // that list show up here after the adapter is notified.
        m_oAdapter = new ThumbnailAdapter(m_oActivity, R.layout.frame_listcontrol_slide_thumbnail_landscape_sero_listitem, m_oItems, m_oListControl);

        m_oListControl.setCustomAdapter(m_oAdapter);
        m_oListControl.setOnScrollListener(this);

        // The gesture detector sees each touch first. Returning true consumes the event; returning
        // false leaves it to the list's own handling, such as scrolling.
        m_oListControl.getNativeView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(m_oGestureDetector.onTouchEvent(event)) {
                    return true;
                }

                return false;
            }
        });

        // The row listeners read getCheckedItemPosition, so the list has to keep a checked row; a
        // negative position makes them return without acting.
        m_oListControl.setChoiceMode(1);
        m_oListControl.setTranscriptMode(1);
        m_oListControl.setDividerHeight(0);
        m_oListControl.setSelector(android.R.color.transparent);

        m_oDrawer = new UiUnit_Drawer(m_oActivity, R.layout.frame_panel_slide_thumbnail);
        m_oDrawer.addComponent(R.id.holder_listcontrol_slide_thumbnail, m_oListControl);
        m_oDrawer.registerCommandListener(this);

        FrameLayout slideShowButton = new FrameLayout(m_oActivity);
        slideShowButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        m_oHolderLayout = (LinearLayout) m_oActivity.findViewById(R.id.holder_panel_common_left);
        // The common left holder is cleared so that the drawer is its only child, even when
        // createView runs again.
        m_oHolderLayout.removeAllViews();
        m_oHolderLayout.addView(m_oDrawer.getNativeView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ViewStub holderButtonHandleStub = (ViewStub) m_oActivity.findViewById(R.id.stub_holder_button_thumbnailview_handle);

        // After inflation a ViewStub leaves the hierarchy and findViewById returns null, so this
        // check lets a repeated createView skip the inflate. The button itself is then found by
        // its own id.
        if(holderButtonHandleStub != null) {
            holderButtonHandleStub.inflate();
        }

        mThumbHolderButtonInActivity = (Button) m_oActivity.findViewById(R.id.holder_button_thumbnailview_handle);
        // Set Hover background
        TypedArray appearance = m_oActivity.obtainStyledAttributes(new int[] { com.example.testexportsdk.R.attr.hoveredFocusedTranslationZ });

        // Get background res id
        int backgroundResId = appearance.getResourceId(0, 0);

        // Recycle typed array
        appearance.recycle();

        mThumbHolderButtonInActivity.setBackgroundResource(backgroundResId);

        mThumbHolderButtonInActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the drawer's current visibility, so each tap on
                // the handle toggles the drawer.
                boolean isOpen = !m_oDrawer.isVisible();
                setOpenOrClose(isOpen);
            }
        });

        ViewStub holderButtonHandleHolderStub = (ViewStub) m_oActivity.findViewById(R.id.stub_holder_button_thumbnailview_handle_holder);

        if(holderButtonHandleHolderStub != null) {
            holderButtonHandleHolderStub.inflate();
        }

        LinearLayout holderButtonHandleHolder = (LinearLayout) m_oActivity.findViewById(R.id.holder_button_thumbnailview_handle_holder);
        holderButtonHandleHolder.setVisibility(View.VISIBLE);

        // Holds the upper border layout first and the lower one second.
        mThumbHolderBorderInActivity = new LinearLayout[] {
                (LinearLayout) m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_upper),
                (LinearLayout) m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_lower) };

        m_oDrawer.getNativeView().findViewById(R.id.holder_button_addslide).setVisibility(View.GONE);
    }

    /**
     * Does nothing until createView has made the drawer. A close is sent only when the drawer is
     * visible, while an open is sent even when it is already open.
     */
    @Override
    public void setOpenOrClose(boolean open) {
        if(m_oDrawer == null) {
            return;
        }

        if(!open && m_oDrawer.isVisible()) {
            m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_LeftPanelClose);
        } else if(open) {
            m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_LeftPanelOpen);
        }
    }

    @Override
    protected void activityBgHandling(boolean shown) {
        super.activityBgHandling(shown);
        // When the panel is shown the handle takes the close image, otherwise the open image.
        if(shown) {
            mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_close);
        } else {
            mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_open);
        }
    }

    @Override
    public void show(boolean show) {
        super.show(show);
        // After the base panel hides itself, a drawer that is still visible is closed through
        // onCommand, which passes eUC_LeftPanelClose on to the base panel.
        if(!show && m_oDrawer.isVisible()) {
            onCommand(null, UiEnum.EUnitCommand.eUC_LeftPanelClose);
        }
    }

    @Override
    public void onCommand(UiUnitView argSource, UiEnum.EUnitCommand argCommand, Object... argArgs) {
        // Only the commands listed below reach the base panel. Any other command is dropped
        // without effect.
        switch (argCommand) {
            case eUC_ItemSelect:
            case eUC_LeftPanelOpen:
            case eUC_LeftPanelClose:
            case eUC_SlideTypeSelect:
            case eUC_File_PptTypeIndex:
            case eUC_SlideAddTypeSelect:
            case eUC_SlideInsertDismiss:
            case eUC_SlideAdd:
            case eUC_SlideDelete:
            case eUC_SlideDuplicate:
            case eUc_SlideShow:
                super.onCommand(argSource, argCommand, argArgs);
                break;
        }

    }

    @Override
    protected void setSelectedItem(int nPageIndex) {
        super.setSelectedItem(nPageIndex);
    }

    public void showTransitionIcon() {
        // Redraws every visible row. getView asks the core for each page's slide show effect
        // again, so the transition icons follow the current effects.
        m_oAdapter.notifyDataSetChanged();
    }


    private class ThumbnailAdapter extends UiCustomAdapter<UiPdfThumbnailPanelBase.PageItem> {

        private final Context m_oContext;
        ThumbnailAdapter m_oListAdapter = null;
        /**
         * m_nX and m_nY are the view-local coordinates of the last ACTION_DOWN, m_nRawY its screen
         * Y, and m_nIndex the page pressed. The long-press listener replays them to start a drag.
         */
        int m_nX, m_nY, m_nRawY;
        int m_nIndex = 0;

        public ThumbnailAdapter(Context context, int resource, List<PageItem> objects, UiUnit_DndListControlBase control) {
            super(context, resource, objects, control);
            m_oContext = context;
            // Lets the drag owner start a drag from a long click and accept keyboard events.
            m_oDndOwner.m_bIsActiveLongClickDrag = true;
            m_oDndOwner.setKeyboardEventAccepted(true);
            // Gives the anonymous listeners below a reference for calling getItem on this adapter.
            m_oListAdapter = this;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View rowView = super.getView(position, convertView, parent);
            final PageItem item = getItem(position);


            final ImageView dnd_item_icon = (ImageView) rowView.findViewById(R.id.slide_thumbnail_dndicon);

            // A ready bitmap is fitted into the view. Without one, a placeholder is drawn centered
            // and unscaled.
            if (item.getThumbnailBitmap() != null) {
                dnd_item_icon.setImageBitmap(item.getThumbnailBitmap());
                dnd_item_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                dnd_item_icon.setImageResource(R.drawable.p7_ed_img_bi);
                dnd_item_icon.setScaleType(ImageView.ScaleType.CENTER);
            }

            TextView index = (TextView) rowView.findViewById(R.id.index_depth_2);

            // Page indices start at 0, so page index 0 shows as "1".
            index.setText(String.valueOf(item.m_nIndex + 1));

            dnd_item_icon.setTag(item);
            dnd_item_icon.setFocusable(false);
            dnd_item_icon.setClickable(true);
            // Built from the list position, so position 0 gives "slide1".
            dnd_item_icon.setContentDescription("slide" + String.valueOf(position + 1));

            FrameLayout indicator_frame = (FrameLayout) rowView.findViewById(R.id.thumbnail_indicator_frame_bar);
            // The first row never shows the indicator bar, whatever its item flag says.
            if (position == 0) {
                indicator_frame.setVisibility(View.GONE);
            } else {
                indicator_frame.setVisibility(item.getIndicatorSelected() ? View.VISIBLE : View.GONE);
            }

            dnd_item_icon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (m_oActivity.isImageMaskMode()) {
                        return;
                    }
                    // The checked row stands for the page on screen. Tapping another page displays
                    // it and clears the drag-start flag.
                    int itemPos = m_oListControl.getCheckedItemPosition();
                    if(itemPos < 0) {
                        return;
                    }

                    m_oDndOwner.getNativeView().requestFocus();


                    int currentPage = m_oListAdapter.getItem(itemPos).m_nIndex;

                    PageItem item = (PageItem) v.getTag();
                    int pageNumber = item.m_nIndex;

                    if (currentPage != pageNumber) {
                    	m_oCoreInterface.setDisplayPage(pageNumber);
                        m_oDndOwner.m_bIsStartDrag = false;

                    } else {
                        // A mouse click on the thumbnail of the page already shown stops here.
                        if (v.equals(m_oMouseClickView)) {
                            return;
                        }
                        m_oListControl.getCheckedItemPosition();
                    }

                }
            });

            dnd_item_icon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Records where the press happened and which page it was for a later long
                    // press, and also ends image mask mode when a press starts. Returning false
                    // leaves the event to the click and long-click listeners.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (m_oActivity.isImageMaskMode()) {
                            m_oActivity.cancelImageMaskMode();
                        }

                        m_nX = (int) event.getX();
                        m_nY = (int) event.getY();
                        m_nRawY = (int) event.getRawY();

                        PageItem item = (PageItem) v.getTag();
                        m_nIndex = item.m_nIndex;

                        if (event.getSource() == InputDevice.SOURCE_MOUSE) {
                            m_oMouseClickView = v;
                        } else {
                            m_oMouseClickView = null;
                        }

                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        m_oMouseClickView = null;
                    }

                    CoLog.d("", "DEBUG_-_-_ v onTouch x:" + m_nX + " y:" + m_nY + " xx:" + 0 + " yy:" + m_nRawY);
                    return false;
                }
            });

            m_oActivity.setOnMouseRightButtonClickListener(dnd_item_icon, new MouseHandler.OnMouseRightButtonClickListener() {

                @Override
                public boolean onMouseRightButtonClick(View v, float x, float y, MotionEvent event) {
                    PageItem item;

                    if (m_oActivity.isImageMaskMode()) {
                        return true;
                    }
                    int itemPos = m_oListControl.getCheckedItemPosition();
                    if(itemPos < 0) {
                        return true;
                    }

                    m_oDndOwner.getNativeView().requestFocus();


                    int currentPage = m_oListAdapter.getItem(itemPos).m_nIndex;

                    item = (PageItem) v.getTag();
                    int pageNumber = item.m_nIndex;

                    if (currentPage != pageNumber) {
                    	m_oCoreInterface.setDisplayPage(pageNumber);
                        m_oDndOwner.m_bIsStartDrag = false;
                        UiPdfThumbnailPanel.this.setCurrentPage(pageNumber, false);
                    }
                    return true;
                }
            });

            dnd_item_icon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CoLog.d("test", "onLongClick");
                    // Long press works only in view mode 0. On a page that is not the one shown,
                    // it displays the checked page and then the pressed page, and starts no drag.
                    if (m_oActivity.getViewMode() == 0) {

                        int itemPos = m_oListControl.getCheckedItemPosition();
                        if(itemPos < 0) {
                            return false;
                        }
                        int currentPage = m_oListAdapter.getItem(itemPos).m_nIndex;

                        PageItem item = (PageItem) v.getTag();
                        int pageNumber = item.m_nIndex;
                        if (currentPage != pageNumber) {
                        	m_oCoreInterface.setDisplayPage(currentPage);
                        	m_oCoreInterface.setDisplayPage(pageNumber);
                            return false;
                        } else {
                            CoLog.d("", "DEBUG_-_-_ v onLongClick x:" + m_nX + " y:" + m_nY + " xx:" + 0 + " yy:" + m_nRawY);
                            // On the page already shown, the recorded ACTION_DOWN is replayed to
                            // the drag owner with 0 as the raw X, and the drag-start flag is set.
                            // Every path returns false.
                            m_oDndOwner.onFakeInterceptTouchEvent(MotionEvent.ACTION_DOWN, m_nX, m_nY, 0, m_nRawY, m_nIndex);
                            m_oDndOwner.m_bIsStartDrag = true;
                        }
                    }
                    return false;
                }
            });

            // INVISIBLE rather than GONE keeps the row layout the same whether or not the page is
            // hidden.
            boolean isEnabled = item.m_bIsHide;
            ((ImageView) rowView.findViewById(R.id.hidden_slide)).setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);

            // The moved flag is cleared once the row has been drawn after a move.
            if (item.m_bMoved == true) {
                item.m_bMoved = false;
            }

            // slide effect
            final int effectType = m_oCoreInterface.getSlideShowEffect(item.m_nIndex + 1).nEffectType;

            ((ImageView) rowView.findViewById(R.id.transaction_icon)).setVisibility(effectType == 0 ? View.INVISIBLE : View.VISIBLE);

            return rowView;
        }
    }
}
