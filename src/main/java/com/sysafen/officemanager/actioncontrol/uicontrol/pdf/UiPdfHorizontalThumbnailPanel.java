/*
 * Builds a horizontal page-thumbnail strip at the bottom of the PDF viewer activity. createView
 * makes a drag-and-drop horizontal list control, binds a ThumbnailAdapter over m_oItems, wraps the
 * list in a drawer and mounts that drawer in the activity's bottom holder. A handle button toggles
 * the drawer through setOpenOrClose, and activityBgHandling swaps the handle image to match.
 * onCommand forwards only a fixed set of commands to the base class. In the adapter, the touch,
 * click and long-click listeners share the last press coordinates and m_bLongClick: a long press
 * on another page switches page, while a long press on the current page starts a drag.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.sysafen.officemanager.actioncontrol.uiunit.UiCustomAdapter;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_DndHorizontalListControl;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_DndListControlBase;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_Drawer;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class UiPdfHorizontalThumbnailPanel extends UiPdfThumbnailPanelBase {
	private static final String LOG_CAT_TAG = "UiSlideHorizontalThumbnailPanel";
	
	public UiPdfHorizontalThumbnailPanel(UxDocViewerBase oActivity) {
		super(oActivity);
	}

	/**
	 * Set when a long press has already switched the page. The next click clears it and returns
	 * early, so the press is not handled twice.
	 */
	boolean m_bLongClick = false;
	@Override
	public void createView() {
		super.createView();
		
		mThumbnailWidth = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_image_portrait_sero_width);
		mThumbnailHeight = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_image_portrait_sero_height);

		// The list control must exist before the adapter, because the adapter constructor takes it
		// as its drag owner and sets flags on it.
		m_oListControl = new UiUnit_DndHorizontalListControl(m_oActivity, 0, null);
		m_oAdapter = new ThumbnailAdapter(m_oActivity, R.layout.frame_listcontrol_slide_thumbnail_portrait_sero_listitem, m_oItems, m_oListControl);
		m_oListControl.setCustomAdapter(m_oAdapter);
		m_oListControl.setOnScrollListener(this);
		// The gesture detector gets each touch first. Returning false otherwise lets the list go
		// on scrolling and dispatching item touches.
		m_oListControl.getNativeView().setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch (View v, MotionEvent event) {
				if(m_oGestureDetector.onTouchEvent(event))
					return true;
				

				return false;
			}
		});
		m_oListControl.getNativeView().setFocusable(true);
		
		m_oDrawer = new UiUnit_Drawer(m_oActivity, R.layout.frame_panel_slide_portrait_thumbnail);
		m_oDrawer.addComponent(R.id.holder_listcontrol_slide_portrait_thumbnail, m_oListControl);
		m_oDrawer.registerCommandListener(this);
		
		m_oHolderLayout = (LinearLayout) m_oActivity.findViewById(R.id.holder_panel_common_bottom);
		// The bottom holder is shared, so any earlier children are dropped and only this drawer
		// stays, stretched to fill it.
		m_oHolderLayout.removeAllViews();
		m_oHolderLayout.addView(m_oDrawer.getNativeView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// An inflated ViewStub takes itself out of the hierarchy, so when createView runs again
		// the lookup returns null and inflation is skipped.
		ViewStub stub = (ViewStub)m_oActivity.findViewById(R.id.stub_holder_button_horizontal_thumbnailview_handle);
		if(stub != null)
			stub.inflate();
		
		mThumbHolderButtonInActivity = (Button) m_oActivity.findViewById(R.id.holder_button_horizontal_thumbnailview_handle);
		
		// Reads the theme's icon attribute as the handle's first background. If the theme does not
		// define it, the id is 0. The TypedArray must be recycled after reading.
		TypedArray arr = m_oActivity.obtainStyledAttributes(new int[] { androidx.appcompat.R.attr.icon });
		int resourceId = arr.getResourceId(0, 0);
		arr.recycle();
				
		mThumbHolderButtonInActivity.setBackgroundResource(resourceId);
		mThumbHolderButtonInActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the drawer: a hidden drawer is opened and a visible one is closed.
				boolean isOpen = !m_oDrawer.isVisible();
				setOpenOrClose(isOpen);
			}						
		});
		
		stub = (ViewStub)m_oActivity.findViewById(R.id.stub_holder_button_horizontal_thumbnailview_handle_holder);
		if(stub != null)
			stub.inflate();
		
		mThumbHolderBorderInActivity = new LinearLayout[2];
		mThumbHolderBorderInActivity[0] = (LinearLayout) m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_upper);
		mThumbHolderBorderInActivity[1] = (LinearLayout) m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_lower);
		
		View btnAdd = m_oDrawer.getNativeView().findViewById(R.id.holder_button_addslide);
		btnAdd.setVisibility(View.GONE);
		
	}
	
	@Override
	public void setOpenOrClose(boolean isOpen) {
		// Does nothing until createView has built the drawer.
		if(m_oDrawer == null)
			return;
		
		// Close is sent only while the drawer is visible, but open is sent on every request. A
		// close request while the drawer is hidden does nothing.
		if(isOpen == false && m_oDrawer.isVisible())
			m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_BottomPanelClose);
		else if(isOpen)
			m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_BottomPanelOpen);

	}
	
	@Override
	protected void activityBgHandling(boolean isOpen) {
		super.activityBgHandling(isOpen);
		
		if(isOpen){
			mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_portrait_close);
		}else{
			mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_portrait_open);
		}
	}
	
	@Override
	public void show(boolean isShow) {
		super.show(isShow);
		
		// Hiding the panel also closes an open drawer. The close goes through this class's own
		// onCommand with a null sender, and onCommand forwards it to the base class.
		if(!isShow && m_oDrawer.isVisible()){
			onCommand(null, UiEnum.EUnitCommand.eUC_BottomPanelClose);
		}
	}
	
	@Override
	public void onCommand(UiUnitView oSender, UiEnum.EUnitCommand eCommand, Object... oParam) {
		// The listed cases fall through into one shared branch that hands the command to the base
		// class. Any other command is dropped here.
		switch(eCommand)
		{
			case eUC_ItemSelect:
			case eUC_BottomPanelOpen:
			case eUC_BottomPanelClose:
				
			case eUC_SlideTypeSelect:
			case eUC_File_PptTypeIndex:
			case eUC_SlideAddTypeSelect:
			case eUC_SlideInsertDismiss:

			case eUC_SlideAdd:
			case eUC_SlideDelete:
			case eUC_SlideDuplicate:
				
			case eUc_SlideShow:
			{
				super.onCommand(oSender, eCommand, oParam);
			}
			break;
			
			default:
			break;
		};
	}
		
	@Override
	protected void setSelectedItem(int nIndex) {
		super.setSelectedItem(nIndex);
	}
	
	/**
	 * Rebinding the visible rows makes getView ask the core again for each page's transition
	 * effect.
	 */
	public void showTransitionIcon() {
		m_oAdapter.notifyDataSetChanged();
	}
	private class ThumbnailAdapter extends UiCustomAdapter<UiPdfThumbnailPanelBase.PageItem> {
		private final Context m_oContext;
		/**
		 * Refers to the adapter itself, for use inside anonymous listeners, where this means the
		 * listener.
		 */
		ThumbnailAdapter m_oListAdapter = null;
		/**
		 * Press position from the last ACTION_DOWN on any row, in view and screen coordinates,
		 * plus that row's page index. The long-click handler replays these values to start a drag.
		 */
		int m_nX, m_nY;
		int m_nRawX, m_nRawY;
		int m_nIndex;
		
		public ThumbnailAdapter(Context context, int nTextViewResourceId, List<PageItem> listItem, UiUnit_DndListControlBase oDndList) {
			super(context, nTextViewResourceId, listItem, oDndList);
			m_oContext = context;
		
			m_oDndOwner.m_bIsActiveLongClickDrag = true;
			m_oDndOwner.setKeyboardEventAccepted(true);			
			
			m_oListAdapter = this;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			
			PageItem pageItem = getItem(position);
			
			ImageView imageView = (ImageView) view.findViewById(R.id.slide_thumbnail_dndicon);
			if(pageItem.getThumbnailBitmap() != null) 
			{
				imageView.setImageBitmap(pageItem.getThumbnailBitmap());
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} 
			else 
			{
				imageView.setImageResource(R.drawable.p7_ed_img_bi);
				imageView.setScaleType(ImageView.ScaleType.CENTER);
			}
						
			TextView oTextView = (TextView) view.findViewById(R.id.index_depth_2);
			// m_nIndex is zero-based and the label is one-based: index 0 shows "1".
			oTextView.setText(String.valueOf(pageItem.m_nIndex + 1));
			
			// The page item is kept as the tag, so the listeners read the page index from the view
			// they get.
			imageView.setTag(pageItem);
			imageView.setFocusable(true);
			imageView.setClickable(true);
			imageView.setContentDescription("slide" + String.valueOf(position + 1));

			FrameLayout indicatorFrame = (FrameLayout) view.findViewById(R.id.thumbnail_indicator_frame_bar);

			// The first row never shows the indicator bar. Other rows show it only when their
			// item's indicator is selected.
			if(position == 0)
				indicatorFrame.setVisibility(View.GONE);
			else
				indicatorFrame.setVisibility(pageItem.getIndicatorSelected() ? View.VISIBLE : View.GONE);
			
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Swallows the click that follows a page-switching long press, and clears the
					// flag. Clicks are also ignored in image mask mode.
					if(m_oActivity.isImageMaskMode() || m_bLongClick) {
						m_bLongClick = false;
						return;
					}
					
					int nCheckedItem = m_oListControl.getCheckedItemPosition();
					if(nCheckedItem < 0)
						return;
					
					int nOldIndex = m_oListAdapter.getItem(nCheckedItem).m_nIndex;
					int nCurIndex = ((PageItem) v.getTag()).m_nIndex;
					
					// Tapping the page already shown does nothing. Tapping another page displays
					// it and clears any pending drag start.
					if(nOldIndex != nCurIndex)
			    	{
			    		m_oCoreInterface.setDisplayPage(nCurIndex);
			    		m_oDndOwner.m_bIsStartDrag = false;
			    	}
				}
			});
			
			imageView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
					// Only ACTION_DOWN records coordinates. Returning false lets the view go on to
					// detect the click or long click.
					if(ev.getAction() == MotionEvent.ACTION_DOWN) {
						
						if(m_oActivity.isImageMaskMode())
							m_oActivity.cancelImageMaskMode ();
						

						m_nX = (int) ev.getX();
						m_nY = (int) ev.getY();
						
						m_nRawX = (int) ev.getRawX();
						m_nRawY = (int) ev.getRawY();
						
						m_nIndex = ((PageItem) v.getTag()).m_nIndex;
						CoLog.d("", "DEBUG_-_-_ h onTouch x:" + m_nX + " y:" + m_nY +  " xx:" + m_nRawX + " yy:" + m_nRawY);
					}
					return false;
				}
			});
			
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					
					// Long presses act only when the view mode is 0. Every path returns false, so
					// the view may still deliver a click on release, and m_bLongClick lets onClick
					// skip that click.
					if(m_oActivity.getViewMode() != 0){
						return false;
					}
					
					int nCheckedItem = m_oListControl.getCheckedItemPosition(); 
					if(nCheckedItem < 0)
						return false;
					int nOldIndex = m_oListAdapter.getItem(nCheckedItem).m_nIndex;
					int nCurIndex = ((PageItem) v.getTag()).m_nIndex;
									
					// A long press on a page other than the checked one only switches page and
					// sets the flag. No drag starts.
					if(nOldIndex != nCurIndex)
			    	{
						m_oCoreInterface.setDisplayPage(nCurIndex);
						m_bLongClick = true;
			    		return false;
			    	}

					CoLog.d("", "DEBUG_-_- h onLongClick x:" + m_nX + " y:" + m_nY +  " xx:" + m_nRawX + " yy:" + m_nRawY);
					// On the current page, the recorded ACTION_DOWN is replayed into the drag
					// owner with the stored row index, and the drag is marked as started.
					m_oDndOwner.onFakeInterceptTouchEvent(MotionEvent.ACTION_DOWN, m_nX, m_nY, m_nRawX, m_nRawY, m_nIndex);
					m_oDndOwner.m_bIsStartDrag = true;

					return false;
				}
			});
			
			boolean bHide = pageItem.m_bIsHide;
			
			ImageView oHidden = (ImageView)view.findViewById(R.id.hidden_slide);
			oHidden.setVisibility(bHide ? View.VISIBLE : View.INVISIBLE);
			
			
			// Any move mark on the item is cleared once the row has been bound.
			if(pageItem.m_bMoved)
			{

				pageItem.m_bMoved = false;
			}
			

			// getSlideShowEffect takes the one-based page number. The transition icon is shown
			// only when the effect type is not 0.
			int nTransitionEffectType = 
							m_oCoreInterface.getSlideShowEffect(pageItem.m_nIndex + 1).nEffectType;
			
				
			ImageView oImageTransaction = (ImageView)view.findViewById(R.id.transaction_icon);
			oImageTransaction.setVisibility(nTransitionEffectType != 0 ? View.VISIBLE : View.INVISIBLE);
			
			return view;
		}
		
	}
}
