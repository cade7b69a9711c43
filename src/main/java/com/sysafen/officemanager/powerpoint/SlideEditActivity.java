/*
 * Runs the slide editor screen on top of the shared document editor base. It wires the surface
 * view, the engine callbacks and the gesture detectors. It keeps two slide thumbnail panels and a
 * slide note view in step with the engine's current page: the vertical panel is used in landscape
 * and the horizontal one in portrait, and both share one page item list. Engine and UI events
 * arrive as handler messages, and handleMessage routes thumbnail, hide-flag and page-change
 * updates to the panel for the current orientation. The slide show and the preview run as separate
 * activities started with request codes 11 and 13, and onActivityResult restores listeners, page
 * index and panels when they return. Thumbnail refreshes for a modified page are debounced by
 * removing any pending -271 message and posting a new one with a 500 ms delay.
 */
package com.sysafen.officemanager.powerpoint;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TabHost;
import android.widget.Toast;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.ICoDocEditorCB;
import com.privenex.office.common.OnScrollListener;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxSlideGestureDetector;
import com.privenex.office.gesture.UxSlideViewerGestureDetector;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.spellchecker.Words;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.FmLauncherActivity;
import com.sysafen.officemanager.actioncontrol.accessory.KeyboardHandler;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiChartDataSheetDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiInsertChartFragment;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiInsertTableFragment;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiWordFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.DataSheetActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiDrawingToolbar;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiTableInfo;
import com.sysafen.officemanager.actioncontrol.uicontrol.slide.UiSlideCreateDialog;
import com.sysafen.officemanager.actioncontrol.uicontrol.slide.UiSlideHorizontalThumbnailPanel;
import com.sysafen.officemanager.actioncontrol.uicontrol.slide.UiSlideNote;
import com.sysafen.officemanager.actioncontrol.uicontrol.slide.UiSlideThumbnailPanel;
import com.sysafen.officemanager.actioncontrol.uicontrol.slide.UiSlideThumbnailPanelBase;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.common.objects.ShapeDrawingView;
import com.privenex.common.service.DocSettingData;
import com.privenex.common.util.CMLog;
import com.zaldavan.tutorial.target.TargetInfo;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor activity for presentation slides.
 */
public class SlideEditActivity extends UxDocEditorBase implements
														View.OnFocusChangeListener, UDM.USER_DEFINE_MESSAGE, OnScrollListener, UxSurfaceView.OnSurfaceChangedListener, com.privenex.office.evengine.E.EV_VIEW_MODE, UiSlideNote.UiSlideNodeListener, UiSlideThumbnailPanelBase.OnSlideThumbnailPanelListener  {

	private static final String LOG_CAT_TAG = "UxSlideEditorActivity";
	/**
	 * Intent actions compared in mBroadcastReceiver to track whether an HDMI or a Wi-Fi display is
	 * connected.
	 */
	private static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";
	private static final String ACTION_WIFI_DISPLAY = "android.intent.action.WIFI_DISPLAY";
	public static final int CURRENT = 1;
	/**
	 * Zero-based index of the first slide; the -271 thumbnail handler compares the converted start
	 * index with it.
	 */
	public static final int FIRST = 0;
	/**
	 * Created in onCreate and also assigned to the base class's m_oEditorCB, so both refer to one
	 * callback; setEvListener registers it with the engine in two listener slots.
	 */
	private ICoDocEditorCB m_oSlideCB = null;

	// slide show activity called from onBackPress
	private boolean mIsPausedByOnBackPressed = false;
	private final boolean mIsPausedByDontSave = false;
	/**
	 * Exists only when the activity was launched with the "widget_open" extra.
	 */
	private UiSlideCreateDialog m_widgetDialog;
	private int mCurrentOrient;
	/**
	 * Set when the slide show returns result 10482; onTotalLoadComplete then launches the show
	 * again and clears the flag.
	 */
	private boolean mIsPendingSlideShow;

	// external display resolution
	public static final int[][] ExternalDisplayResolution	= {
														{ 0x00000000, 0, 0 },		// 0  : none resolution
														{ 0x00000001, 640, 480 },	// 1  : 640 x 480
														{ 0x00000002, 720, 480 },	// 2  : 720 x 480
														{ 0x00000004, 720, 576 },	// 3  : 720 x 576
														{ 0x00000008, 1280, 720 },	// 4  : HD720P
														{ 0x00000010, 1920, 1080 }, // 5  : HD1080P
														{ 0x00000020, 800, 600 },	// 6
														{ 0x00000040, 1024, 768 },	// 7
														{ 0x00000080, 1152, 864 },	// 8
														{ 0x00000100, 1280, 768 },	// 9
														{ 0x00000200, 1280, 800 },	// 10
														{ 0x00000400, 1360, 768 },	// 11
														{ 0x00000800, 1366, 768 },	// 12
														{ 0x00001000, 1280, 1024 },	// 13
														{ 0x00002000, 1400, 1050 },	// 14
														{ 0x00004000, 1400, 900 },	// 15
														{ 0x00008000, 1600, 900 },	// 16
														{ 0x00010000, 1600, 1200 }, // 17
														{ 0x00020000, 1680, 1024 },	// 18
														{ 0x00040000, 1680, 1050 },	// 19
														{ 0x00080000, 1920, 1200 },	// 20
														{ 0x00100000, 800, 480 },	// 21  : 800 x 480
														{ 0x00200000, 854, 480 },	// 22  : 854 x 480
														{ 0x00400000, 864, 480 },	// 23  : 864 x 480
														{ 0x00800000, 640, 360 },	// 24  : 640 x 360
																					};
	// external display (HDMI / WI-FI Display)
	private int mHDMIResolution										= 0;
	/**
	 * This and mHDMIResolution are row indexes into ExternalDisplayResolution, not pixel sizes; 0
	 * means no external display.
	 */
	private int mWIFIDisplayResolution								= 0;

	/**
	 * Created lazily in onCreate, changeEditViewMode or playVideo. Its object handler follows the
	 * view mode: the viewer proc in mode 1 and the editor proc otherwise.
	 */
	EvVideoPlayerHelper m_oEvVideoPlayerHelper						= null;
	private boolean mIsZoomInit										= false;
	/**
	 * Mirrors options menu visibility; while true, openObjectInlinePopup returns without opening
	 * anything.
	 */
	private boolean mNotAllowInlinePopup							= false;

	/**
	 * Page number recorded when the preview activity is started.
	 */
	private int mBackupCurrentPage									= 0;

	private UiSlideNote mSlideNote									= null;	// slide note

	private int mAdvTime											= 0;
	private final int mPortraitDisplayWidth							= 600;

	private final int mCurrentThumbnailIndex						= 0;
	/**
	 * Set only when onImageMaskMode hides a visible panel; doneImageMaskMode shows the panel again
	 * and clears the flag.
	 */
	private boolean m_bSavedVisbleState								= false;
	/**
	 * Chooses whether a slide show launched from the dual monitor command starts at the current
	 * slide or the first. playSlideShow and onTotalLoadComplete set it.
	 */
	private boolean m_bSlideShowCurrent								= false;

	/**
	 * Zoom ratio captured once the whole document has loaded.
	 */
	public int mCurrentZoomRatio									= 0;
	/**
	 * Set to true on message -788.
	 */
	private boolean misZoomChangedByUser 							= false;

	/**
	 * Whether the thumbnail panel should come back after something hides it for a while, such as
	 * action mode, the IME or an orientation change. It starts true, so the first
	 * showSlideThumbnailPanelWithOrientation opens the full panel rather than only its holder
	 * button.
	 */
	private boolean mNeedRestorePanel 								= true;
	boolean mResizedScreen											= false;
	private boolean misHPanelShown 									= false;	// horizontal thumbnail panel shown before orientation changed.
	private boolean misVPanelClosedByOrientation 					= false;	// vertical thumbnail panel closed by orientation changed.
	private boolean misHPanelShownByUser							= false;		// is panel shown by user.
	private boolean misVPanelShownByUser							= false;

	/**
	 * Set through setThumbnailPanelShowFalg. Together with mNeedRestorePanel it decides between
	 * the full panel and the holder button only.
	 */
	private boolean misShowThmbnailPanel 							= true;	// show thumbnail panel.
	/**
	 * playSlideShow sets this after closing the note; onActivityResult for request 11 reopens the
	 * note and clears it.
	 */
	private boolean misSlideNotedClosedByShow 						= false; // Slidenote closed by slide show
	/**
	 * Both panels are built lazily by getOrCreateSlideThumbnailPanel and finalized and nulled in
	 * finish(), so either may be null at any time.
	 */
	private UiSlideThumbnailPanel mSlideVPanel;
	private UiSlideHorizontalThumbnailPanel mSlideHPanel;

	/**
	 * One list shared by both panels, so page items do not need copying when the orientation
	 * changes.
	 */
	ArrayList<UiSlideThumbnailPanelBase.PageItem> m_oItems 			= new ArrayList<UiSlideThumbnailPanelBase.PageItem>();
	/**
	 * Focus groups for Ctrl+Tab cycling. The listener in onCreate handles the ribbon panel and the
	 * bottom thumbnail holder specially.
	 */
	final int[] m_arrAreaGroup										= { R.id.holder_panel_common_left,
																		R.id.holder_panel_common_bottom, 							// Thumbnail Panel
																		R.id.holder_layout_word_document_view,						// Document
																		R.id.holder_button_thumbnailview_handle_holder,				// Thumbnail open
																		R.id.frame_slide_slidenoteview,
																		com.zaldavan.akaribbon.R.id.panel					// Ribbon Panel
																	};

	/**
	 * -1 means no saved page. It is filled from saved instance state or from a slide show result,
	 * applied by restoreLastViewedPage, and consumed and reset by onLaunchSlideShow.
	 */
	private int mLastViewedSlidePage								= -1;
	/**
	 * True only while checkPanelVisibleByIME has closed the panel because the IME appeared; used
	 * to reopen that same panel later.
	 */
	private boolean mHidedByIME										= false;

	/**
	 * Updates the HDMI and Wi-Fi display row indexes from broadcast extras and shows a toast when
	 * a Wi-Fi display connects or disconnects.
	 */
	private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_HDMI_PLUGGED.equals(action)) {
				// HDMI plugged selects row 4 (1280 x 720); unplugged returns to row 0.
				if (intent.getBooleanExtra("state", false)) {
					mHDMIResolution = 4;
				} else {
					mHDMIResolution = 0;
				}
			} else if (ACTION_WIFI_DISPLAY.equals(action)) {
				// Only state 1 and state 0 change anything. Any other value, including the -1
				// default when the extra is missing, leaves the index as it was.
				int nState = intent.getIntExtra("state", -1);
				if (nState == 1) {
					mWIFIDisplayResolution = 0;
					// A missing mask defaults to -1, whose bits are all set, so every row from 1
					// up matches and row 20 (1920 x 1200) wins.
					int nResBitMask = intent.getIntExtra("resBitMask", -1);
					// pick the largest supported resolution (width first, then height)
					for (int i = 1; i < ExternalDisplayResolution.length; i++) {
						// Example: mask 0x18 matches row 4 (1280 x 720) and row 5 (1920 x 1080).
						// Row 4 beats row 0 on width, then row 5 beats row 4, leaving index 5.
						if ((ExternalDisplayResolution[i][0] & nResBitMask) != 0) {
							if (ExternalDisplayResolution[mWIFIDisplayResolution][1] < ExternalDisplayResolution[i][1]) {
								mWIFIDisplayResolution = i;
							} else if (ExternalDisplayResolution[mWIFIDisplayResolution][1] == ExternalDisplayResolution[i][1]
									&& ExternalDisplayResolution[mWIFIDisplayResolution][2] < ExternalDisplayResolution[i][2]) {
								// With equal widths the taller row wins; for example, row 20 (1920
								// x 1200) replaces row 5 (1920 x 1080).
								mWIFIDisplayResolution = i;
							}
						}
					}
					Toast.makeText(context, "WIFI Display connected", Toast.LENGTH_SHORT).show();
				} else if (nState == 0) {
					mWIFIDisplayResolution = 0;
					Toast.makeText(context, "WIFI Display disconnected", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	@Override
	protected int getContexResID() {
		return 0;
	}

	@Override
	public void checkPanel() {
	}

	/**
	 * Consumes every options item without calling the base class, so no menu item is handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	/**
	 * Exposes the base class handler so other classes can post the negative message codes that
	 * handleMessage processes.
	 */
	public Handler getHandler() {
		return m_oHandler;
	}
	
	public enum ActionMenuType {
		SAVE, UNDO, REDO, SLIDESHOW, INSERT, EDIT
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Doc type 3 is set before super.onCreate runs. handleMessage later checks getDocType() ==
		// 3 before moving the thumbnail selection.
		setDocType(3);
		super.onCreate(savedInstanceState);

		checkAndShowFullAds();

		// The inline popup and the slide callback both work on the editor object proc; the
		// callback also shares the clipboard.
		mInlinePopup = new UiInlinePopup(this, mEvEditorObjectProc);

		m_oSlideCB = new ICoDocEditorCB(this, mEvEditorObjectProc, m_oClipBoard);
		m_oEditorCB = m_oSlideCB;

		m_oSurfaceView.setOnFocusChangeListener(this);
		m_oSurfaceView.setObjectHandler(mEvEditorObjectProc);
		m_oSurfaceView.setOnCreateContextMenuListener(this);
		// The document is opened only once the surface reports it is ready, not directly in
		// onCreate.
		m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener() {
			@Override
			public void onReadyToOpenDocument() {
				openDocument(false);
			}
		});

		// The helper is bound to the viewer proc when the initial view mode is 1, and to the
		// editor proc otherwise; changeEditViewMode re-points it later.
		if (m_oEvVideoPlayerHelper == null) {
			m_oEvVideoPlayerHelper = new EvVideoPlayerHelper (this, getViewMode() == 1 ? mEvViewerObjectProc : mEvEditorObjectProc);
		}

		// For the ribbon group, focus moves into the tab content so keys reach the ribbon tabs.
		// For the bottom holder, focus moves into the horizontal thumbnail list, but only in view
		// mode 1 with that panel visible.
		setCtrlTabGroups(m_arrAreaGroup);
		m_oKeyboardHandler.setOnCtrlTabFocusListener(new KeyboardHandler.OnCtrlTabFocusListener() {
			@Override
			public void onCtrlTabFocus(int nGroudId, View focusView) {
				if (nGroudId == com.zaldavan.akaribbon.R.id.panel) {
					View panel = SlideEditActivity.this.findViewById(nGroudId);
					View tabhost = panel.findViewById(com.google.sample.castcompanionlibrary.R.id.tabhost);
					if (tabhost != null) {
						View content = ((TabHost) tabhost).getTabContentView();
						content.requestFocus();
					}
				}else if( nGroudId == R.id.holder_panel_common_bottom ) {
					if ( getViewMode() == 1 ) {
						if(isHorizontalSlidePanelVisible()) {
							// The list view is made focusable first because requestFocus does
							// nothing on a view that is not focusable.
							mSlideHPanel.getListControl().getNativeView().setFocusable(true);
							mSlideHPanel.getListControl().getNativeView().requestFocus();
						}
					}
				}
			}
		});
		// A launch from the widget opens the slide create dialog at once, with this activity as
		// its command listener.
		if (getIntent().getBooleanExtra("widget_open", false)){
			m_widgetDialog = new UiSlideCreateDialog(this);
			m_widgetDialog.registerCommandListener(this);
			m_widgetDialog.show(true);
		}

		mCurrentOrient = getResources().getConfiguration().orientation;

		mFindCallback = new UiWordFindCallback(this);

		// Resets the shared table info defaults: opaque black border, width 25, slide line style
		// 0. The object is a singleton, so later table inserts start from these values.
		UiTableInfo oInfo = UiTableInfo.getInstance();
		oInfo.setBorderColor(0xff000000);
		oInfo.setBorderWidth(25);
		oInfo.setSlideLineStyle(0);

		// Reads the page that onSaveInstanceState stored; restoreLastViewedPage moves to it after
		// loading finishes.
		if(savedInstanceState != null) {
			mLastViewedSlidePage = savedInstanceState.getInt("slide_current_page");
			CMLog.i("PERMISSION", "UxSlideEditorActivity - onCreate() - " +
					"mLastViewedSlidePage : [" + mLastViewedSlidePage + "]");
		}
	}

	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		CMLog.i("PERMISSION", "UxSlideEditorActivity - onSaveInstanceState() - " +
				"m_oCoreInterface.getCurrentPageNumber() : [" + m_oCoreInterface.getCurrentPageNumber() + "]");
		// Stores the engine's 1-based page number so onCreate can restore it after the activity is
		// recreated.
		outState.putInt("slide_current_page", m_oCoreInterface.getCurrentPageNumber());

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		showTitleProgress(false);
        super.onResume();

        // After 500 ms, and only when the find bar is hidden and the view mode is not 1, posts
        // -267. That message focuses the surface and shows the IME if the caret is active.
        new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if( mFindCallback == null || !mFindCallback.isShow() ) {
					if ( getViewMode() != 1 ) {
						m_oHandler.sendEmptyMessage(-267);
					}
				}
			}
		},500);

		// The note resumes only when visible, which matches the pause in onPause.
		if (mSlideNote != null && mSlideNote.isNoteVisible())
			mSlideNote.onResume();
	}

	@Override
	protected void onActionBarMenuSelected(View view) {
		if (mActionBarIconlay == view) {
			// Saves the note text before the base class handles a tap on the action bar icon
			// layout.
			if (mSlideNote != null && mSlideNote.isNoteVisible()) {
				mSlideNote.saveCurrentSlideNote();
			}
		}
		super.onActionBarMenuSelected(view);
	}

	private UiSlideThumbnailPanelBase getOrCreateSlideThumbnailPanel(boolean bVertical) {

		// Each panel is built once and cached. Both are given the shared m_oItems list and this
		// activity as interaction listener. initListControl runs only if loading has already
		// completed; otherwise onLoadCompleteLegacyStep calls updateInitListControl.
		if (bVertical){
			if (mSlideVPanel == null)
			{
				mSlideVPanel = new UiSlideThumbnailPanel (this);
				mSlideVPanel.setVerticalDirection(false);
				mSlideVPanel.setItems(m_oItems);
				mSlideVPanel.createView();
				mSlideVPanel.setInteractionListener(this);
				if (m_bLoadCompleted) {
					mSlideVPanel.initListControl();
				}
			}
			return mSlideVPanel;
		}else {
			if (mSlideHPanel == null)
			{
				mSlideHPanel = new UiSlideHorizontalThumbnailPanel (this);
				mSlideHPanel.setVerticalDirection(true);
				mSlideHPanel.setItems(m_oItems);
				mSlideHPanel.createView();
				mSlideHPanel.setInteractionListener(this);
				if(m_bLoadCompleted){
					mSlideHPanel.initListControl();
				}
			}
			return mSlideHPanel;
		}
	}

	/**
	 *  get the thumbnail panel for the current orientation
	 * @return slide thumbnail panel of the current orientation
	 */
	public UiSlideThumbnailPanelBase getSlideThumbnailPanel()
    {
		// Returns the cached panel for the current orientation without creating it, so the result
		// is null until getOrCreateSlideThumbnailPanel has run for that orientation; callers check
		// for null.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			return mSlideVPanel;
		} else {
			return mSlideHPanel;
		}
    }

	public void prepareSlideThumbnailPanelWithOrientation(boolean visible)
	{
		// The panel is created even when the method then returns early, so later lookups for this
		// orientation find it.
		final boolean bVertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		final UiSlideThumbnailPanelBase panel = getOrCreateSlideThumbnailPanel(bVertical);

		if(mIsPhone){
			// On phones with ribbon contents open, panel visibility is left untouched.
			if(mRibbonProvider.isShowRibbonContents()){
				return;
			}
		}

		panel.showPanelOnly(visible);
	}

	/**
	 * showing the slide thumbnail panel with orientation check.
	 * show holder button or show or create panel
	 * @param showInsertDialog
	 */
	public void showSlideThumbnailPanelWithOrientation(final boolean showInsertDialog)
	{
		// Both panels are hidden first so that only the panel for the current orientation is shown
		// at the end.
		hideSlideThumbnailPanelNoThread();

		if (mIsPhone && m_bLoadCompleted)
		{
			// On a phone in portrait with ribbon content open after loading, the method stops here
			// and leaves both panels hidden.
			if ( mRibbonProvider != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
				if( mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow() ) {
					return;
				}
			}
		}

		final boolean bVertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		final UiSlideThumbnailPanelBase panel = getOrCreateSlideThumbnailPanel(bVertical);

		// The full panel opens when a restore is pending or the show flag is set, otherwise only
		// the holder button. On phones with the note open, neither is shown.
		if ( !(mIsPhone && isShowSlideNote()) ) {
			if(mNeedRestorePanel || misShowThmbnailPanel){
				panel.showPanelOnly(true);
			}else {
				panel.showButtonOnly();
			}
		}

		if ( mIsPhone && mSlideNote != null && mSlideNote.isNoteVisible() ) { // mIsPhone 에서만 슬라이드 노트를 닫아줌.
			mSlideHPanel.show(false);
		}

		// Posted to the panel's view so it runs after layout. It refreshes items and thumbnails,
		// opens the add-slide dialog if asked and not already open, and once loading is complete
		// selects the current page 10 ms later. The page is converted from 1-based to 0-based, so
		// page 3 selects index 2.
		panel.getNativeView().post(new Runnable() {
			@Override
			public void run() {
				panel.updateItemsAndThumbnails();

				if (showInsertDialog) {
					if (panel.isVisibleSlideInsertDialog() == false) {
						panel.addSlide();
					}
				}

				if( m_bLoadComplete ){
					panel.getNativeView().postDelayed(new Runnable() {
						@Override
						public void run() {
							panel.setCurrentIndex(m_oCoreInterface.getCurrentPageNumber()-1,true);
						}
					}, 10);
				}
			}
		});
	}

	public void checkAndShowFullAds() {
		// Ads start only when the launcher marked this open as coming from another source.
		if (FmLauncherActivity.isFromOtherSource) {
			LeoAction.startAdsLaS(this, "start_app");
		}
	}

	public void hideSlideThumbnailPanel()
	{
		// Hides the format panel and then the panel itself, for each panel that exists.
		if (mSlideVPanel != null) {
			mSlideVPanel.hideFormatPanel();

			mSlideVPanel.showPanelOnly(false);
		}

		if (mSlideHPanel != null) {
			mSlideHPanel.hideFormatPanel();

			mSlideHPanel.showPanelOnly(false);
		}
	}

	public void hideSlideThumbnailPanelNoThread()
	{
		// Same steps as hideSlideThumbnailPanel, but through showPanelOnlyNoThread;
		// showSlideThumbnailPanelWithOrientation uses this variant before reopening a panel.
		if (mSlideVPanel != null) {
			mSlideVPanel.hideFormatPanel();

			mSlideVPanel.showPanelOnlyNoThread(false);
		}

		if (mSlideHPanel != null) {
			mSlideHPanel.hideFormatPanel();

			mSlideHPanel.showPanelOnlyNoThread(false);
		}
	}

	public void hideThumbnailPanelbySlideNote()
	{
		// Only the horizontal panel is hidden; OnOpenSlideNote calls this on phones, and
		// showThumbnailpanelbySlideNote reverses it.
		if (mSlideHPanel != null) {
			mSlideHPanel.hideFormatPanel();
			mSlideHPanel.show(false);
		}
	}

	public void showThumbnailpanelbySlideNote()
	{
		if (mSlideHPanel != null)
		{
			mSlideHPanel.show(true);
		}
	}

	private void showVerticalSlideHolderButton(boolean bhow)
	{
		// Showing requires single-slide mode and first hides the horizontal holder button, so at
		// most one holder button is visible. Hiding does nothing when the vertical panel was never
		// created. The two helpers call each other only with false, which takes the hide path, so
		// the calls stop there.
		if(bhow)
		{
			if (CoCoreFunctionInterface.getInstance().isSingleSlideMode() == false)
				return;

			showHorizontalSlideHolderButton(false);
			if (mSlideVPanel == null)
				getOrCreateSlideThumbnailPanel(true);
		}
		else if (mSlideVPanel == null)
			return;

		mSlideVPanel.showHolderButton(bhow);
	}

	private void showHorizontalSlideHolderButton(boolean bhow)
	{
		if(bhow)
		{
			if (CoCoreFunctionInterface.getInstance().isSingleSlideMode() == false)
				return;

			showVerticalSlideHolderButton(false);
			if (mSlideHPanel == null)
				getOrCreateSlideThumbnailPanel(false);
		}
		else if (mSlideHPanel == null)
			return;

		// On phones with the note open the horizontal holder button is not shown, but a hide
		// request always goes through.
		if( !(mIsPhone && isShowSlideNote()) || !bhow ) {
			mSlideHPanel.showHolderButton(bhow);
		}
	}

	public void checkPanelShown()
	{
		// Snapshot of horizontal panel visibility, used by onChangeOrientation and
		// OnCloseSlideNote to decide whether to reopen a panel.
		misHPanelShown = mSlideHPanel != null && mSlideHPanel.isVisible() ? true : false;
	}

	public void syncPageIndex(int nPage) {
		m_oViewerCB.changeCurrentPageIndex(nPage);
	}

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
		getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);
		switch ( requestCode ){
		
		// Request 11 is the slide show, started by onLaunchSlideShow and by the dual monitor
		// command.
		case 11:
			// Reopens the note that playSlideShow closed before the show started.
			if(misSlideNotedClosedByShow && mSlideNote != null){
				mSlideNote.showSlideNote();
				misSlideNotedClosedByShow = false;
			}
			// Result 10482 defers a relaunch of the show until onTotalLoadComplete, resuming at
			// the page the show reported in "slide_show_current_page".
			if(resultCode == 10482) {
				mIsPendingSlideShow = true;
				int nCurrentPage = -1;
				if (data != null) {
					nCurrentPage = data.getIntExtra("slide_show_current_page", -1);
					if(nCurrentPage != -1) {
						mLastViewedSlidePage = nCurrentPage;
					}
				}
				CMLog.e("PERMISSION", "UxSlideEditorActivity - onActivityResult() - " +
						"resultCode : [" + resultCode + "], " +
						"currentPage : [" + nCurrentPage + "]");
			}else if ( resultCode == RESULT_OK ){
				finish();
			}else if(resultCode == 92){
				// Result 92 marks the file item as link storage, using the converted path when the
				// file is in po format.
				String sLinkPath = getServiceData().isPoFormatFile() ? getServiceData().getPoFormatPath() : m_strFilePath;
				File oReportFile = new File(sLinkPath);
				FmFileUtil.makeFileItem( oReportFile, getFileId(), getServiceData().getTaskId() ).mStorageType = FmStorageType.POLINK;
			}else {
                // Any other result re-registers the engine listeners and the gesture detector,
                // then resynchronises the page index, the panel selection and the caret with the
                // engine.
                setEvListener();
				updateGestureDetectorByViewMode();
				syncPageIndex(m_oCoreInterface.getCurrentPageNumber());

				UiSlideThumbnailPanelBase panel = getSlideThumbnailPanel();
				if(panel != null)
					panel.setCurrentIndex(m_oCoreInterface.getCurrentPageNumber()-1, false);
				m_oCaretHandler.updateCaret();
			}
			// Every result path ends by entering single-slide mode, which also shows the thumbnail
			// panel again.
			setSingleSlideMode();
			
			// The "penshow" extra turns on pen drawing and refreshes the visible thumbnails, since
			// pen marks may have changed them.
			if (data != null && data.getBooleanExtra("penshow", false)) {
				showPenDraw(true);

				if (getSlideThumbnailPanel() != null && getSlideThumbnailPanel().isVisible()) {
					getSlideThumbnailPanel().refreshAll();
				}
			}
			
			// Resets the slide show pen to size 0, red and opacity 100 for the next show.
			CoCoreFunctionInterface.getInstance().setSlideShowPenSize(0);
			CoCoreFunctionInterface.getInstance().setSlideShowPenColor(Color.RED);
			CoCoreFunctionInterface.getInstance().setSlideShowOpacity(100);

			// If the action bar is hidden, the system UI stays hidden as well.
			if(!getSupportActionBar().isShowing()) {
				mRibbonProvider.hideSystemUI();
			}

			// After 500 ms, resets the drawing toolbar's selection to item 0 if the toolbar is
			// showing.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mDrawingToolbar != null && mDrawingToolbar.isShowing()){
						((UiDrawingToolbar)mDrawingToolbar).setSelctedChanged(0);
					}
				}
			}, 500);

			mRibbonProvider.updateRibbonUnitState();
            break;
        // Request 13 is the preview from startPreviewActivity. The display page is set to the
        // 0-based current page, and the screen is re-laid out with mode 1 for landscape or 0 for
        // portrait at the current surface size.
        case 13:

        	setEvListener();
        	UiSlideThumbnailPanelBase oPannel = getSlideThumbnailPanel();
        	if (oPannel != null && oPannel.isVisible())
        		oPannel.setCurrentIndex(m_oCoreInterface.getCurrentPageNumber()-1, false);

        	m_oCoreInterface.setDisplayPage( m_oCoreInterface.getCurrentPageNumber()-1 );

			int nMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
			m_oCoreInterface.changeScreen(nMode, m_oSurfaceView.getWidth(), m_oSurfaceView.getHeight());

            if(m_oCoreInterface.isSingleSlideMode())
            	setSingleSlideMode();

			mRibbonProvider.updateRibbonUnitState();
        	break;

		// The "color" extra is applied to each existing panel; 0 is used when the extra is
		// missing.
		case 60:
			if (mSlideVPanel != null)
				mSlideVPanel.setSlideBackgroundColor(data.getIntExtra("color", 0));
			if (mSlideHPanel != null)
				mSlideHPanel.setSlideBackgroundColor(data.getIntExtra("color", 0));
			break;
        }
        // The base class also sees every request, including the ones handled above.
        super.onActivityResult( requestCode, resultCode, data );        
    }

    @Override
    public void handleMessage(Message msg)
    {
        Bundle bundle = msg.getData();
		// Fetched once for all cases. It is the panel for the current orientation and may be null.
		UiSlideThumbnailPanelBase oThumbPanel = getSlideThumbnailPanel();
        switch (msg.what)
        {
        case -1320: {
			// Spell-check requests are grouped by page number, which lets onGestureRelease
			// reschedule by page.
			Words oWords = (Words) msg.obj;
			oWords.groupId = oWords.pageNumber;
			mSpellChecker.request(oWords);
			break;
		}
		case -1316:
			didOpenSlidePanel();
			break;

		case -1304:
			// The commit is skipped once the engine close has been called.
			if ( !misEngineCloseCalled )
			{
				onCommitAnythingToEngine();
			}
			break;

		case -1303:
			// The IME comes back only when the find bar is shown and its text field has focus.
			if (mFindCallback != null && mFindCallback.isShow() && mFindCallback.isEditTextFocused())
				showIme(true);
			break;

		case -1297:
			// On phones this message is ignored; on other devices it hides the panel.
			if(mIsPhone)
				return;
			oThumbPanel.show(false);						// hide panel
			break;

		// -789 and -790, sent by notifyIntoFullMode, and -316 are consumed here so the base
		// handler never receives them.
		case -790:
		case -789:
		case -316:
			break;

		case -788:
			misZoomChangedByUser = true;
			break;

		case -785:
		{
			// Master thumbnail pages are used as given, without the minus 1 applied elsewhere.
			// While the file info fragment is open, updates for page 1 are dropped.
			int nPageIndex = bundle.getInt("StartPageIndex");
			Bitmap thumbnailImage = (Bitmap)bundle.getParcelable("Thumbnail");
			if(getFragmentManager().findFragmentByTag("UiFileInfoFragment") != null && nPageIndex == 1){
				break;
			}
			
			// No bitmap means the panel must regenerate the master thumbnail itself.
			if (thumbnailImage == null && oThumbPanel != null) {
				oThumbPanel.updateMasterThumbnail(nPageIndex);
				
				break;
			}
			
			if ( oThumbPanel != null ) {
				oThumbPanel.setMasterThumbnailImage(nPageIndex, thumbnailImage);
			} else {
				// When there is no panel, only the title progress is stopped.
				showTitleProgress(false);
			}
			break;
		}

        case -775:
        {
        	if (oThumbPanel != null && oThumbPanel.isVisible()) {
        		// nIndex is 1-based; the panel index is nIndex - 1, and the hide flag comes from
        		// the engine for nIndex.
        		int nIndex = bundle.getInt("nIndex");
        		oThumbPanel.updateHideData(nIndex - 1, m_oCoreInterface.isSlideHide(nIndex));
        	}
        	break;
        }

		case -773:
		case -772:
		case -771:
			// With the panel visible, pending -261 page selections are dropped and the message
			// goes to the panel; otherwise the base class handles it. The note is reloaded in both
			// cases.
			if (oThumbPanel != null && oThumbPanel.isVisible()) {
				m_oHandler.removeMessages(-261);
				oThumbPanel.sendMessage(msg);
			} else {
				super.handleMessage(msg);
			}
			if (mSlideNote != null)
				mSlideNote.reLoadSlidenote();
			break;

		case -769:
			if (mSlideNote != null)
				mSlideNote.reLoadSlidenote();
			break;

		case -295:
		{
			// Both panels are updated so the hidden state stays correct whichever orientation
			// comes next.
			int nIndex = bundle.getInt("PageNum") - 1;
			boolean bHide = bundle.getBoolean("isHideSlide");
			if (mSlideVPanel != null)
				mSlideVPanel.updateHideData(nIndex, bHide);
			if (mSlideHPanel != null)
				mSlideHPanel.updateHideData(nIndex, bHide);
			break;
		}

        case -271: {

	        	CMLog.d("SLIDE_THUMNAIL", "UxSlideEditorActivity - handleMessage() - MSG_THUMBNAIL_UPDATE");

	            // Start and end arrive as 1-based page numbers and are converted to 0-based
	            // indexes.
	            int nStartIndex = bundle.getInt("StartPageIndex") - 1;
	            int nEndIndex = bundle.getInt("EndPageIndex") - 1;
	            Bitmap oBitmap = (Bitmap)bundle.getParcelable("Thumbnail");

	            CoLog.d("", "DEBUG_-_- MSG_THUMBNAIL_UPDATE pos:"+nStartIndex+" oBitmap:"+(null!=oBitmap));
				// Skipped only when the file info fragment is open and the update starts at the
				// first slide; for example, StartPageIndex 1 gives index 0, which equals FIRST.
				if(getFragmentManager().findFragmentByTag("UiFileInfoFragment") == null || nStartIndex != FIRST){
		            // A null bitmap, as posted by onCommitAnythingToEngine and onDraw, regenerates
		            // every page in the inclusive range; start 3 and end 5 refresh indexes 2, 3
		            // and 4.
		            if ( oThumbPanel != null && oBitmap == null ){
		            	// from RefreshAll
		            	for (; nStartIndex <= nEndIndex; nStartIndex++)
		            		oThumbPanel.updateThumbnail(nStartIndex);
		            }
		            else if ( oThumbPanel != null && oBitmap != null ){
	            		oThumbPanel.setThumbnailImage(nStartIndex, oBitmap);
						// The page is converted back to 1-based for the transition icon, which
						// counts as valid when the effect type is non-zero.
						showTransitionIcon(nStartIndex + 1, m_oCoreInterface.getSlideShowEffect(nStartIndex + 1).nEffectType != 0);
		            }else {
		            	showTitleProgress(false);
		            }
				}
	            
	            // After any thumbnail update, a visible panel is asked to fetch thumbnails it
	            // still needs.
	            if (oThumbPanel != null && oThumbPanel.isVisible())
	            	oThumbPanel.updateThumbnailsNeeded();
        	} break;
        case -270:
        	if (oThumbPanel != null && oThumbPanel.isVisible())
        		oThumbPanel.updateItems();
        	break;
		case -267:
        {
			// When the visible note has focus, the IME opens for the note editor instead of the
			// slide surface.
			if(mSlideNote != null && mSlideNote.isNoteVisible() && mSlideNote.isFocused()){
				EditorUtil.showIme(this, mSlideNote.getSlideNoteEdit());
				return;
			}

			m_oSurfaceView.requestFocus();
			
			// The IME opens only if the caret update reports an active caret.
			if (m_oCaretHandler.updateCaret()) {
				showIme(true);
			}

			// Outside touch mode, for example with a keyboard or D-pad, focus is requested again
			// if the surface still lacks it.
			if(!m_oSurfaceView.isInTouchMode() && !m_oSurfaceView.isFocused()) {
				m_oSurfaceView.requestFocus();
			}
			break;
        }
        case -261: {
            // nIndex is passed to the panel unchanged. In edit mode the current note text is saved
            // before the note reloads for the new page.
            int nIndex = bundle.getInt("nIndex");

            if (getDocType() == 3 && oThumbPanel != null && oThumbPanel.isVisible())
            	oThumbPanel.setCurrentIndex(nIndex, false);

            if (mSlideNote != null) {
            	if(mSlideNote.isNoteVisible() && getIsEditMode() )
            		mSlideNote.saveCurrentSlideNote();

            	mSlideNote.reLoadSlidenote();
            }

            mRibbonProvider.updateRibbonUnitState();
            break;
        }
        default:
            super.handleMessage(msg);
            // Positive codes are also passed to showToast after the base class handles them.
            if (msg.what > 0) {
            	showToast(msg.what, Toast.LENGTH_SHORT);
            }
            
            break;
        }
    }
    
	public void onCommitAnythingToEngine()
	{
		// The status helper is refreshed on every commit, even when no thumbnail work follows.
		if (m_oCoreStatusHelper != null)
			m_oCoreStatusHelper.update();

		if ( m_oCoreInterface.isPageModified( m_oCoreInterface.getCurrentPageNumber() ) )
		{
			CMLog.d("SLIDE_THUMNAIL", "UxSlideEditorActivity - onCommitAnythingToEngine()");

			int nPage = m_oCoreInterface.getCurrentPageNumber();
			// Removing any pending -271 first collapses bursts of commits into one refresh 500 ms
			// after the last commit. For example, commits at 0, 100 and 200 ms give one -271 at
			// 700 ms. A pending -271 that carries a bitmap is removed as well.
			m_oHandler.removeMessages( -271 );

			Message oMsg = m_oHandler.obtainMessage();

			oMsg.what = -271;
			Bundle bundle = new Bundle();
			bundle.putInt( "StartPageIndex", nPage );
			bundle.putInt( "EndPageIndex", nPage );
			bundle.putParcelable( "Thumbnail", null );
			oMsg.setData(bundle);
			m_oHandler.sendMessageDelayed( oMsg, 500 );
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        // Only a real orientation change runs onChangeOrientation, so other configuration changes
        // do not move the panels.
        if( m_nOrientation != newConfig.orientation ) {
            m_nOrientation = newConfig.orientation;
            onChangeOrientation(m_nOrientation);
        }

        // The first call only records the locale; later calls run onChangeLocale when the locale
        // differs.
        if( m_oLocaleType == null ){
        	m_oLocaleType = newConfig.locale;
        }
        else if( !newConfig.locale.equals(m_oLocaleType) ) {
        	m_oLocaleType = newConfig.locale;
        	onChangeLocale();
        }

		super.onConfigurationChanged(newConfig);
	}

    @Override
    protected void onChangeOrientation( int nOrientation )
    {
    	// A playing or paused video is removed before any layout change.
    	if ( this.getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING ){
    		removeVideoView();
    	}

    	if( nOrientation == Configuration.ORIENTATION_LANDSCAPE )
		{
			// If the horizontal panel was open, it is reopened in its landscape form, and an open
			// insert dialog is carried over.
			if (isHorizontalSlidePanelVisible())
			{
				showSlideThumbnailPanelWithOrientation(mSlideHPanel.isVisibleSlideInsertDialog());
			}
			else if (mIsPhone && mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow())
			{
				showVerticalSlideHolderButton(false);
			}
			else if (isVerticalSlidePanelVisible() == false && mIsTablet == false && mSlideNote !=null && mSlideNote.isNoteVisible() == false) {
				showVerticalSlideHolderButton(true);
			}
			else
				showVerticalSlideHolderButton(CoCoreFunctionInterface.getInstance().isSingleSlideMode());

			if ( mIsPhone ) {
				if ( mSlideNote != null && mSlideNote.isNoteVisible() ) {
					// On phones with the note open, the vertical panel is shown only if the
					// horizontal one was visible before the rotation.
					if (misHPanelShown )
					{
						if (mSlideVPanel == null) {
							showSlideThumbnailPanelWithOrientation(false);
						}
						else {
							mSlideVPanel.show(true);
							mSlideHPanel.updateAddButtonLayout();
							showVerticalSlideHolderButton(true);
						}
					}
					else
						showVerticalSlideHolderButton(true);
				}
			}
		}
		else
		{
			// Portrait mirrors the landscape branch: a visible vertical panel is reopened as the
			// horizontal one.
			if (isVerticalSlidePanelVisible())
			{
				showSlideThumbnailPanelWithOrientation(mSlideVPanel.isVisibleSlideInsertDialog());
				if( mIsPhone ){
					if ( mSlideNote != null && mSlideNote.isNoteVisible()  ){
						// Records that the rotation closed the panel, so OnCloseSlideNote reopens
						// it when the note closes.
						misVPanelClosedByOrientation = true;
					}
				}
			}
			else if (mIsPhone && mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow())
			{
				showHorizontalSlideHolderButton(false);
			}
			else if( !isHorizontalSlidePanelVisible() &&
					(mIsPhone && mSlideNote != null && mSlideNote.isNoteVisible() == false) &&
					(mIsTablet || mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow() == false) )
			{
				showHorizontalSlideHolderButton(true);
			}
			else
				showHorizontalSlideHolderButton(CoCoreFunctionInterface.getInstance().isSingleSlideMode());

		}

		// While the note is visible, it re-lays itself out and the ribbon layout is hidden.
		if ( mSlideNote != null && mSlideNote.isNoteVisible() ) {
			mSlideNote.changeOrientation();
			getRibbonProvider().showLayout(false);
        }

	    if(mIsPhone){
	    	// On phones, remembers whether the new orientation's panel is visible so that action
	    	// mode, IME and back-key handling can restore it. This lookup also creates the panel
	    	// if needed.
	    	final boolean bVertical =  nOrientation == Configuration.ORIENTATION_LANDSCAPE;
	    	final UiSlideThumbnailPanelBase panel = getOrCreateSlideThumbnailPanel(bVertical);

            mNeedRestorePanel = panel.isVisible();
        }

        // The base class runs last, after the panels have been adjusted.
        super.onChangeOrientation( nOrientation );
    }

    @Override
    protected void onChangeLocale()
    {
        invalidateOptionsMenu();
        
        if (m_oCoreStatusHelper != null)
        	m_oCoreStatusHelper.update();

        // On tablets a visible panel rebuilds its view so its text follows the new locale.
        if (mIsTablet)
        {
        	UiSlideThumbnailPanelBase oThumbPanel = getSlideThumbnailPanel();
        	if (oThumbPanel != null && oThumbPanel.isVisible()) {
        		oThumbPanel.createView();
        		oThumbPanel.onLocaleChanged();
        	}
        }

        // The surface view's own handler is notified with -293.
        m_oSurfaceView.mHandler.sendEmptyMessage(-293);
        
        if(mSlideNote != null)
        	mSlideNote.onLocaleChange();
        
        super.onChangeLocale();
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false before loading completes keeps the options menu from being shown.
		if(!m_bLoadComplete)
			return false;
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {

		// On phones, records whether the panel was open when action mode began.
		if ( mIsPhone ) {
			mNeedRestorePanel = getSlideThumbnailPanel() != null && getSlideThumbnailPanel().isVisible() ? true : false;
		}
		super.onActionModeStarted(mode);
	}
	
	@Override
	public void onActionModeFinished(ActionMode mode) {

		// The flag is cleared before the delayed reopen, so each action mode end reopens the panel
		// at most once, 500 ms later.
		if (mNeedRestorePanel) {
			mNeedRestorePanel = false;
			final UiSlideThumbnailPanelBase panel = getSlideThumbnailPanel();
            if (panel != null && panel.getNativeView() != null ){
                final UiSlideThumbnailPanelBase finalPanel = panel;
                panel.getNativeView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalPanel.setOpenOrClose( true );
                    }
                }, 500);
            }
		}

		super.onActionModeFinished(mode);
	}

	@Override
	public void changeEditViewMode(int oldViewMode, int newViewMode){
		// The base class switches modes first. The panel's add button, the note's enabled state
		// and the video helper's object proc are then updated for the new mode, and the note is
		// closed.
		super.changeEditViewMode(oldViewMode, newViewMode);
		UiSlideThumbnailPanelBase oThumbPanel = getSlideThumbnailPanel();
    	if(oThumbPanel != null && oThumbPanel.isVisible())
    		oThumbPanel.updateAddButtonLayout();

    	if(mSlideNote != null){
    		mSlideNote.updateEnable();
    		mSlideNote.closeSlideNote();
    	}

    	if ( m_oEvVideoPlayerHelper != null ) {
        	m_oEvVideoPlayerHelper.setObjectHandler( getViewMode() == 1 ? mEvViewerObjectProc : mEvEditorObjectProc);
        }
    	else{
            m_oEvVideoPlayerHelper = new EvVideoPlayerHelper(this, getViewMode() == 1 ? mEvViewerObjectProc : mEvEditorObjectProc);
    	}
    	
		setSingleSlideMode();
	}

	@Override
	public void runHyperlink() {

		// Returns early when the engine reports no hyperlink.
		EV.HYPER_LINK_EDITOR hyperLinkInfo = getHyperLinkInfo();
		if(hyperLinkInfo == null)
			return;

		// Link type 11 is not supported and only shows a toast.
		if(hyperLinkInfo.nLinkType == 11) {
			showToast(R.string.string_office_notsupport_file_hyperlink, Toast.LENGTH_SHORT);
			return;
		}

		// Types 5 to 9 move within the deck through fixed movePage codes. Type 9 passes its target
		// page with code 6, the same code restoreLastViewedPage uses to jump to a page.
		switch( hyperLinkInfo.nLinkType )
		{
		case 5:
			m_oCoreInterface.movePage(0);
			return;

		case 6:
			m_oCoreInterface.movePage(5);
			return;

		case 7:
			m_oCoreInterface.movePage(3);
			return;

		case 8:
			m_oCoreInterface.movePage(1);
			return;

		case 9:
			m_oCoreInterface.movePage(6, hyperLinkInfo.nPageNum);
			return;
		}

		// 내부링크는 여기서 돌지않는다.
		if(hyperLinkInfo.szHyperLink == null || hyperLinkInfo.szHyperLink.isEmpty())
			return;

		hyperLinkInfo.szHyperLink.toLowerCase();

		Intent intent = new Intent();
		intent.setData(Uri.parse(hyperLinkInfo.szHyperLink));

		// Only types 2, 3 and 13 become intents, as view, send-to or dial; any other type stops
		// here.
		switch(hyperLinkInfo.nLinkType) {
		case 2:
			intent.setAction(Intent.ACTION_VIEW);
			break;
		case 3:
			intent.setAction(Intent.ACTION_SENDTO);
			break;
		case 13:
			intent.setAction(Intent.ACTION_DIAL);
			break;
		default:
			return;
		}

		// A failure to start the intent, such as no app handling the URI, is caught and logged
		// instead of crashing.
		try {
			startActivity(intent);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		// Closes the options menu, stops any video and pauses a visible note before the base class
		// pauses.
		if( m_oMenu != null ) {
			m_oMenu.close();
		}
		
		if ( this.getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING ){
    		removeVideoView();
    	}

		if ( mSlideNote != null && mSlideNote.isNoteVisible() ) {
			mSlideNote.onPause();
		}
		
		super.onPause();
	}
		
	public void initSlideNote() {
		// Called at the end of onLoadCompleteLegacyStep. mSlideNote stays null until then, which
		// is why most handlers check it for null.
		mSlideNote = new UiSlideNote(this, m_oCoreInterface);
		mSlideNote.setListener(this);
		mSlideNote.createView();
		mSlideNote.show(true);
		mSlideNote.setSlidenoteEditable(true);
		mSlideNote.reLoadSlidenote();
	}

	public UiSlideNote getSlideNote() {
		return mSlideNote;
	}

	public boolean isShowSlideNote(){
		if(mSlideNote == null)
			return false;

		return mSlideNote.isNoteVisible();
	}

	@Override
	public void onBackPressed() {

		// Set before every early return, so it is true even when the back press is ignored.
		mIsPausedByOnBackPressed = true;
		if ( m_bBackpressLock ) {
			return;
		}

		// A failed open skips all UI checks and goes straight to the base class.
		if ( mOpenFailed ) {
			super.onBackPressed();
			return;
		}

		if ( !m_bLoadComplete )
			return;

		// The checks below close only the topmost open UI layer and return, so each back press
		// peels off one layer. Their order decides which layer goes first.
		if (mDrawingToolbar != null) {
			ShapeDrawingView oView = mDrawingToolbar.getShapeDrawingView();
			if (oView != null && oView.isShowSuggestPopup()) {
				oView.dismissPopup();
				return;
			}
		}

		if ( isInlinePopupShowing() )
		{
			dismissInlinePopup();
			return;
		}

		if (isShowingDrawingToolbar()) {
			toggleDrawingOnOff();
			return;
		}

		// With the note visible, back calls show(true) on it and goes no further.
		if( mSlideNote != null && mSlideNote.isNoteVisible() )
		{
			mSlideNote.show(true);
			return;
		}

		if( getFragmentManager().getBackStackEntryCount() > 0 ) {
			getFragmentManager().popBackStack();
			return;
		}

		if (mMessage != null && mMessage.isVisible()) {
			super.onBackPressed();
			return;
		}

		if ( m_oTTSSelectPanel != null && m_oTTSSelectPanel.isVisible() )
		{
			m_oTTSSelectPanel.show(false);

			invalidateOptionsMenu();
			return;
		}

		// memo check
		if( isMemoShowing() ) {
			hideMemo();
			return;
		}

		if(mRibbonProvider != null && mRibbonProvider.onBackPressCheck() ) {
			return;
		}

		// Hide된 Option Menu를 Show상태로 변경해 준다.
		if ( !getSupportActionBar().isShowing() )
		{
			// With the action bar hidden on a phone, back first leaves ribbon full mode when the
			// panel layout is gone and ribbon contents are showing; otherwise it toggles the
			// action bar. Other devices leave full mode and show the menu.
			if ( mIsPhone && findViewById(R.id.panel_layout).getVisibility() == View.GONE && mRibbonProvider.isShowRibbonContents() ) {
				setRibbonFullMode( false );
				notifyIntoFullMode(false);
				return;
			}
			if (mIsPhone) {
				actionbarShowHide();
				return;
			}
			setRibbonFullMode(false);
			showMenuInterface();
			return;
		}
		
		// crop mode가 설정된 경우 크롭모드만 종료시킨다.
		if(m_oCoreInterface.getIsCropMode()){
			// Crop mode is only ended, and the document stays open.
			this.finishImageMaskMode();
			return;
		}

		// When the close confirmation is shown, it takes over the back press.
		if ( showCloseConfirm() ) {
			return;
		}

		switch ( m_nFileOption ) {
		// New and template files reset the file option. A web file is also deleted unless its path
		// lies under the link local path.
		case OPTION_NEW_FILE:
		case OPTION_NEW_TEMPLATE_FILE:
			m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
			break;

		case OPTION_WEB_FILE:
			m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
			if( !m_strFilePath.contains( FmFileDefine.PO_LINK_LOCAL_PATH ) )
            {
                FmFileUtil.deleteFile( m_strFilePath );
            }
			break;

		default:
			break;
		}

		super.onBackPressed();
	}

	@Override
	public void onCommand(UiUnitView sender, UiEnum.EUnitCommand eCommand, Object... params) {
		// The base class handles the command first; this override adds slide-specific cases.
		super.onCommand(sender, eCommand, params);

		switch(eCommand) {
		case eUC_DualMonitor_Primary :
			// The dual monitor command sends an empty press, then starts the slide show as request
			// 11 from the current or first slide according to m_bSlideShowCurrent.
			m_oCoreInterface.sendEmptyPressEvent();
			{
				Intent oIntent = new Intent(this, UxSlideShowActivity.class);
				if( m_bSlideShowCurrent ) {
					oIntent.putExtra( UiEnum.ACTIVITY_EXTRATYPE.EXTRATYPE_SLIDESHOW, UiEnum.ACTIVITY_EXTRAVALUE.EXTRAVALUE_SLIDESHOW_CURRENT );
				} else {
					oIntent.putExtra( UiEnum.ACTIVITY_EXTRATYPE.EXTRATYPE_SLIDESHOW, UiEnum.ACTIVITY_EXTRAVALUE.EXTRAVALUE_SLIDESHOW_FIRST );
				}
				oIntent.putExtra("ZOOMRATIO", m_oCoreInterface.getCurrentZoomRatio());
				startActivityForResult( oIntent, 11 );
			}

			break;

		case eUC_File_PptTypeIndex:
			int nTypeIndex = (Integer)params[0];
			int nSubType = (Integer)params[1];
			// The layout changes only when the requested index differs from the current layout.
			if(m_oCoreInterface.getLayoutSlide() != nTypeIndex)
				m_oCoreInterface.changeSlideLayout(nTypeIndex, nSubType);
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
    	// The list is nulled here, so getVideoList returns null after destroy.
    	if ( mVideoList != null ) {
    		mVideoList.clear();
    		mVideoList = null;
    	}

		super.onDestroy();
	}
    
	@Override
	public void onFocusChange(View v, boolean hasFocus)  {
		if (m_oSurfaceView == null)	
			return;
		
		// Losing or gaining surface focus both end action mode; losing it also stops the caret
		// timer, and gaining it refreshes the caret.
		if (v != null && v == m_oSurfaceView)
	    {
	    	if(!hasFocus) {
	    		m_oCaretHandler.setTimerOff();
	    		finishActionMode();
	    	} else {
	    		m_oCaretHandler.updateCaret();

	    		finishActionMode();
	    	}
	    }
	}
	
	@Override
	public void requestSave() {
		super.requestSave();
	}

	// save slide note to slidenote.xml
	public void saveSlideNote() {

		if(mSlideNote != null) {
			// Only edit mode saves the note.
			if(getIsEditMode()) {
				mSlideNote.saveCurrentSlideNote();
			} else {
				// ViewMode에서 저장하지 않는다.
        	}
        }
    }

	@Override
	public boolean processShortcutKey(View v, int nAction, int nKeyCode, int nMetaState) {

		switch (nKeyCode) {
		case KeyEvent.KEYCODE_M:
			// M with meta state 1 adds a slide through the vertical panel. The key is consumed
			// even when that panel does not exist.
			if(nMetaState == 1) {
				if(mSlideVPanel != null)
					mSlideVPanel.addSlide();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_F5:
			// Start Slide Show
			if ( nAction == 0 ) {
				// F5 acts on key down (action 0). Meta state 4 plays from the current slide and
				// anything else from the first. Both down and up return true, so F5 never reaches
				// the base class.
				if ( nMetaState == 4 )
					playSlideShow(1);
				else
					playSlideShow(0);
			}

			return true;
		}
		return super.processShortcutKey(v, nAction, nKeyCode, nMetaState);
	}

	@Override
	public boolean processCommonShortcutKey(View v, int nAction, int nKeyCode, int flag, boolean bLong) {
        switch ( nKeyCode ) {
        case KeyEvent.KEYCODE_BUTTON_START:
        	// The start button on release launches the show from the first slide, unless a saved
        	// last viewed page overrides it in onLaunchSlideShow.
        	if ( nAction == 1 ) {
        		onLaunchSlideShow(false, true);
        		return true;
        	}
        	break;

        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
        	if ( nAction == 1 ) {
				// On release, a panel hidden by the IME or marked for restore reopens 500 ms
				// later. This needs a note that exists but is hidden, and on phones no open ribbon
				// content.
				boolean isPanelOpen = mIsPhone && mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow();

        		if ( (mHidedByIME || mNeedRestorePanel) && (mSlideNote != null && !mSlideNote.isNoteVisible()) && !isPanelOpen ) {
					final UiSlideThumbnailPanelBase panel = getSlideThumbnailPanel();

					if (panel != null && !panel.isVisible()) {
						panel.getNativeView().postDelayed(new Runnable() {
							@Override
							public void run() {
								panel.showPanel2();
								panel.showButtonOnly();
							}
						}, 500);
					}
        			
        			mHidedByIME = false;
        		}
        		
        		// Caret state 2: view mode 1 calls caretMark(4, 0). Edit mode returns false while
        		// the IME is showing, so the IME handles the key, and otherwise inserts character
        		// 27, the ASCII escape code.
        		if (m_oCoreInterface.getCaretInfo().bCaret == 2) {
					if ( m_nViewMode == 1 )
						m_oCoreInterface.caretMark(4, 0);
					else {
						if (EditorUtil.isIMEShowing(this)) {
							return false;
						}
						m_oCoreInterface.charInsert(0, 27, 0, 0);
					}

					return true;
        		}
            }
        	break;

        case KeyEvent.KEYCODE_F10:
            // Shift+F10 opens the object inline popup on release; both press and release are
            // consumed.
            if( (flag & KeyEvent.META_SHIFT_ON) != 0 )
            {
                if( nAction == 1 )
                {
                    updateEnabledObjectInlinePopupButtons();
                    getObjectInlinePopupController().show(false,true);
                }
                return true;
            }
            break;
        }
		return super.processCommonShortcutKey(v, nAction, nKeyCode, flag, bLong);
	}

	@Override
	public void sendDummyEvent() {
		// The surface is made focusable before the base class sends the dummy event.
		toolbarDefocus();

		super.sendDummyEvent();
	}

	@Override
	public void toolbarDefocus() {
		m_oSurfaceView.setFocusable(true);
	}

	@Override
	public void setGestureDetector(UxDocViewerBase.GestureStatus status) {
		switch( status )
		{
		case Viewer:
			// Only the viewer detector gets this activity as scroll listener, so onScrollEnd
			// redraws after viewer scrolls. The free-draw detector also uses the viewer proc.
			m_oGestureDetector = new UxSlideViewerGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
			m_oGestureDetector.setScrollListener( this );
			break;
		case Editor:
			m_oGestureDetector = new UxSlideGestureDetector(this, m_oSurfaceView, m_oCaretHandler, mEvEditorObjectProc, getDocType(), this);
			break;
		case FreeDraw:
			m_oGestureDetector = new UxFreeDrawGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
			break;
		default :
			// Other statuses go to the base class, and the return skips setGestureHandler here.
			super.setGestureDetector(status);
			return ;
		}

		m_oSurfaceView.setGestureHandler(m_oGestureDetector);
	}

	@Override
	public void onImageMaskMode() {
		super.onImageMaskMode();

		// A visible panel is hidden during image mask mode, and m_bSavedVisbleState records that
		// for doneImageMaskMode.
		final UiSlideThumbnailPanelBase panel = getSlideThumbnailPanel();
		if(panel != null && panel.isVisible()){
			m_bSavedVisbleState = true;
			panel.show(false);
		}
	}

	@Override
	public void finishImageMaskMode() {
		super.finishImageMaskMode();

		// Only refreshes a visible panel's items; visibility is restored by doneImageMaskMode.
		UiSlideThumbnailPanelBase oPanel = getSlideThumbnailPanel();
		if(oPanel != null && oPanel.isVisible()){
			oPanel.updateItems();
		}
	}

	@Override
	public void doneImageMaskMode() {
		final UiSlideThumbnailPanelBase panel = getSlideThumbnailPanel();
		if ( panel != null ) {
			if(m_bSavedVisbleState){
				panel.show(true);
				m_bSavedVisbleState = false;
			}
			panel.updateItems();
		}
	}

	@Override
	public void onTotalLoadComplete() {
		super.onTotalLoadComplete();

		mRibbonProvider.updateRibbonUnitState();
		// An open search key runs only after the engine's timer stops; then the find action mode
		// opens with the key filled in.
		if(m_sOpenSearchKey != null && m_sOpenSearchKey.length() != 0) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					m_oCoreInterface.sheetFindText(m_sOpenSearchKey, false, false, true, false);
					startActionMode(mFindCallback);
					mFindCallback.setFindText(m_sOpenSearchKey);
				}
			};
			m_oCoreInterface.setNextRunOnTimerStop(runnable);
		}

		mCurrentZoomRatio = m_oCoreInterface.getCurrentZoomRatio();
		CMLog.d("PERMISSION", "UxSlideEditorActivity - onTotalLoadComplete() - " +
				"mLastViewedSlidePage : [" + mLastViewedSlidePage + "]");
		// Must run before the pending slide show check, which reads mLastViewedSlidePage again.
		restoreLastViewedPage();

		if(mIsPendingSlideShow) {
			mIsPendingSlideShow = false;

			// m_bSlideShowCurrent becomes true only when the saved page is 1. onLaunchSlideShow
			// then starts at the saved page and resets it.
			if(mLastViewedSlidePage == 1)
				m_bSlideShowCurrent = true;
			else
				m_bSlideShowCurrent = false;
			onLaunchSlideShow(false, false);
		}

		m_oCoreInterface.fitWidthMode();

		// A document that starts in view mode 1 in single-slide mode shows the ribbon layout.
		if(m_nStartViewMode == 1 && m_oCoreInterface.isSingleSlideMode()) {
			mRibbonProvider.showLayout(true);
		}
	}

	@Override
	protected void restoreLastViewedPage() {

		// -1 means nothing to restore. The value is not cleared here, so onLaunchSlideShow can
		// still use it.
		if(mLastViewedSlidePage != -1) {
			m_oCoreInterface.movePage(6, mLastViewedSlidePage);
		}
	}

	@Override
	protected void onLoadCompleteFirstStep() {
		super.onLoadCompleteFirstStep();

		// Hides the IME once the first load step completes.
		showIme(false);
	}

	@Override
	protected void onLoadCompleteLegacyStep()
	{
		super.onLoadCompleteLegacyStep();

		SharedPreferences sharedPref = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);

		// The status helper is created only once and refreshed on every legacy load step.
		if (m_oCoreStatusHelper == null)
			m_oCoreStatusHelper = new UxSlideCoreStatusHelper(this, m_oClipBoard, mEvEditorObjectProc);
		m_oCoreStatusHelper.update();

		// On a processing error, panel, video and note setup are skipped.
		if ( m_bProcessingError )
			return;

		UiSlideThumbnailPanelBase oPannel = getSlideThumbnailPanel();
        // A visible panel refreshes everything; a hidden panel created before loading finished
        // gets its list control set up now.
        if (oPannel != null && oPannel.isVisible())
        	oPannel.refreshAll();
		else if(oPannel != null)
			oPannel.updateInitListControl();

        m_oSurfaceView.setOnSurfaceChangedListener(this);
        m_oEvVideoPlayerHelper.setObjectHandler(getViewMode() == 1 ? mEvViewerObjectProc : mEvEditorObjectProc);
        // The smart guide follows the "slide_smart_guide" preference, which defaults to true.
        m_oCoreInterface.setSmartGuide(sharedPref.getBoolean("slide_smart_guide", true));
    	
    	initSlideNote();
	}

	private void onLaunchSlideShow(boolean bFromThumbnail, boolean isFirst){
		// Multi-selection and drawing are ended and the view is fit to the screen before the start
		// page is read.
		if(getObjectHandler().isMultiselectionMode())
			finishMultiSelectionMode();

		onStopDrawing();

		m_oCoreInterface.fitScreenMode();

		EV.SLIDE_SHOW_SETTING ev = m_oCoreInterface.getSlideShowSetting();

		// The start page is 1 for isFirst, otherwise the engine's current page. A pending last
		// viewed page overrides both and is consumed; for example, page 4 from a show result
		// starts the show at 4 and resets the field to -1.
		if ( isFirst )
			ev.nStartPage = 1;
		else
			ev.nStartPage = m_oCoreInterface.getCurrentPageNumber();

		if(mLastViewedSlidePage != -1) {
			ev.nStartPage = mLastViewedSlidePage;
			mLastViewedSlidePage = -1;
		}

		CMLog.e("PERMISSION", "UxSlideEditorActivity - onLaunchSlideShow() - " +
				"slideShowSetting.nStartPage : [" + ev.nStartPage + "]");

		Intent oIntent = new Intent(this, UxSlideShowActivity.class);
		oIntent.putExtra("ZOOMRATIO", m_oCoreInterface.getCurrentZoomRatio());
		oIntent.putExtra("key_filename", m_strFilePath);
		oIntent.putExtra("file_type", m_nDocExtensionType);
		oIntent.putExtra("isPoFormatFile", getServiceData().isPoFormatFile());
		oIntent.putExtra("start_page", ev.nStartPage);
		oIntent.putExtra("file_id", getServiceData().getFileId());
		oIntent.putExtra("ORIENTATION", getResources().getConfiguration().orientation);
		
		// New and template files get the default presentation name because they have no file name
		// yet.
		if ( isNewFile() || isNewTemplateFile() ) {
			oIntent.putExtra("file_name", getResources().getString(R.string.cm_default_file_name_ppt));
		} else {
			oIntent.putExtra("file_name", FmFileUtil.getFileName(m_strFilePath));
		}
		
		// Request 11 routes the result to the slide show branch of onActivityResult.
		startActivityForResult( oIntent, 11 );
	}

	@Override
	public void onChartEditMode() {
		// Phones open the data sheet as a full activity; other devices show a dialog fragment.
		if (mIsPhone) {
			Intent editorIntent = new Intent(this, DataSheetActivity.class);
			editorIntent.putExtra("doctype", getDocType());
			startActivity(editorIntent);
			return;
		} else {
			final UiChartDataSheetDialogFragment dataSheetFragment = UiChartDataSheetDialogFragment.getInstance(mEvEditorObjectProc);

			dataSheetFragment.show();
			dataSheetFragment.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow( DialogInterface dialog )
				{
					// 3 seconds after the dialog shows, it is dismissed with a toast if the
					// selected object is no longer type 8.
					m_oHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// dismiss when the selected object is no longer a chart
							if ( 8 != mEvEditorObjectProc.getObjectType() ) {
								if (dataSheetFragment != null)
									dataSheetFragment.dismiss();
								showToast(R.string.string_chart_unselected, Toast.LENGTH_SHORT);
							}
						}
					}, 3000);

				}
			});
		}
	}

	@Override
	public void setEvListener()
	{
		// The slide callback fills the second and fourth listener slots; the other slots besides
		// the viewer callback are null.
		m_oCoreInterface.setListener(m_oViewerCB, m_oSlideCB, null, m_oSlideCB, null, null);
	}


	@Override
	public void onDraw(Canvas canvas, Bitmap oBitmap) {

		// Uses the same debounce as onCommitAnythingToEngine. Each draw of a modified page pushes
		// the thumbnail refresh back 500 ms, so continuous redraws delay it until drawing pauses.
		if ( m_oCoreInterface.isPageModified( m_oCoreInterface.getCurrentPageNumber() ) )
		{
			CMLog.d("SLIDE_THUMNAIL", "UxSlideEditorActivity - onDraw()");

			int nPage = m_oCoreInterface.getCurrentPageNumber();
			m_oHandler.removeMessages( -271 );

			Message oMsg = m_oHandler.obtainMessage();

			oMsg.what = -271;
			Bundle bundle = new Bundle();
			bundle.putInt( "StartPageIndex", nPage );
			bundle.putInt( "EndPageIndex", nPage );
			bundle.putParcelable( "Thumbnail", null );
			oMsg.setData(bundle);
			m_oHandler.sendMessageDelayed( oMsg, 500 );
		}
	}

	@Override
	public void insertVerticalTextBox() {
		// After inserting, focus returns to the surface and -267 is posted 500 ms later so the IME
		// opens once the new box has a caret.
		m_oCoreInterface.insertTextbox(true, true);

		requestFocusToSurfaceView();
		m_oHandler.sendEmptyMessageDelayed(-267, 500);
		getRibbonProvider().setNextImeAllow(true);

		setCurrentObjectItem();
	}

	@Override
	public void insertHorizontalTextBox() {
		m_oCoreInterface.insertTextbox(false, true);
		requestFocusToSurfaceView();
		m_oHandler.sendEmptyMessageDelayed(-267, 500);
		getRibbonProvider().setNextImeAllow(true);

		setCurrentObjectItem();
	}

	@Override
	public void OnOpenSlideNote() {

		// On phones the horizontal panel is hidden so the note has room; crop mode is also stopped
		// when the note opens.
		if (isHorizontalSlidePanelVisible() && mIsPhone)
		{
			hideThumbnailPanelbySlideNote();
		}

		// inline popup 가 노출되어 있는 경우 popup 을 내린다.
		if(mInlinePopup != null && mInlinePopup.isShow())
			mInlinePopup.hide();

		// slide note를 오픈하는 경우 crop 를 종료시킨다.
		m_oCoreInterface.stopCropMode();
	}

	@Override
	public void OnCloseSlideNote() {

		// On phones with the ribbon content hidden, the holder button returns in single-slide
		// mode. In portrait the panel reopens if it was shown before the note or closed by a
		// rotation, and clearing both flags makes this happen once.
		if(mIsPhone) {
			if(!mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow()) {
				if (CoCoreFunctionInterface.getInstance().isSingleSlideMode() && getSlideThumbnailPanel() != null)
					getSlideThumbnailPanel().showHolderButton(true);
			}

			if (!mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow()) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && (misHPanelShown || misVPanelClosedByOrientation)) {
					if(getSlideThumbnailPanel() != null)
						getSlideThumbnailPanel().show(true);
					if(mSlideHPanel != null)
						mSlideHPanel.updateAddButtonLayout();
					misHPanelShown = false;
					misVPanelClosedByOrientation = false;
				}
			}
		}

		mRibbonProvider.updateRibbonUnitState();
	}

	@Override
	public boolean OnProcessCommonShortcutKey(View v, int nAction, int nKeyCode, int flag, boolean bLong) {
		return processCommonShortcutKey(v, nAction, nKeyCode, flag, bLong);
	}

	// inner API & call back method.
	@Override
	public boolean getProtected() {
		return m_bPassword;
	}

	@Override
	public boolean getIsEditMode() {
		// Edit mode is view mode 0; every other mode counts as not editable.
		return getViewMode() == 0;
	}

	@Override
	public void onGestureRelease() {
		// spell check
		int page = m_oCoreInterface.getCurrentPageNumber();
		// Spell checking is rescheduled for the current page only, as a range of one page.
		mSpellChecker.reschedule(page, page);
	}
	
	@Override
	public void willShowThumbnailPanelMenuPopup(UiSlideThumbnailPanelBase oSender) {
		// Closes the other panel's menu popup so only the sender's popup is open. A sender that is
		// neither panel closes nothing.
		dismissInlinePopup();

		UiSlideThumbnailPanelBase oOtherPanel = null;
		if(mSlideVPanel == oSender) {
			oOtherPanel = mSlideHPanel;
		}else {
			oOtherPanel = null;
		}

		if(mSlideHPanel == oSender) {
			oOtherPanel = mSlideVPanel;
		}
		
		if(oOtherPanel != null)
			oOtherPanel.hideMenuPopup();
	}

	@Override
	public void onClickStartSlideShow() {
		// Crop mode and drawing are stopped before a slide show starts from the thumbnail panel.
		m_oCoreInterface.stopCropMode();		
		onStopDrawing();
	}
	
	@Override
	protected void OnStartDrawing() {
		// slide note visible check
		if (mSlideNote != null)
	    {
	    	// The note is hidden while drawing; onStopDrawing and onDrawingToolbarDismiss show it
	    	// again.
	    	mSlideNote.show(false);
	    }

		super.OnStartDrawing();
	}

	@Override
	protected void onStopDrawing() {
		if ( mSlideNote != null )
	    {
	    	mSlideNote.show(true);
	    }

		super.onStopDrawing();
	}
	
	@Override
	protected void onDrawingToolbarDismiss() {
	    if ( mSlideNote != null )
	    {
	    	mSlideNote.show(true);
	    }
    }

	@Override
	public void openObjectInlinePopup( boolean animate ){
		// Suppressed while the options menu is visible. A selected object of type 8 in edit mode
		// shows a hint toast, but the popup still opens.
		if ( mNotAllowInlinePopup ) {
			return;
		}
		if ( 8 == mEvEditorObjectProc.getObjectType() && getViewMode() == 0 )
		{
			Toast.makeText( this, R.string.string_slide_chart_double_tab, Toast.LENGTH_SHORT ).show();
		}
		super.openObjectInlinePopup(animate);
	}

    @Override
    public void showHyperLinkInViewerMode() {
        runHyperlink();

    }

    @Override
	public boolean playVideo( int nX, int nY, EvObjectProc evObj, Rect oRect, String sPath ) {
		CMLog.d("ssy79", "playVideo() - x : [" + nX + "], y : [" + nY + "]");
        // If no helper exists yet, it is created with the caller's object proc rather than chosen
        // by view mode.
        if ( m_oEvVideoPlayerHelper == null ) {
            m_oEvVideoPlayerHelper = new EvVideoPlayerHelper( this, evObj );
        }
        m_oEvVideoPlayerHelper.setOpenFilePath( m_strFilePath );
		boolean bRet = m_oEvVideoPlayerHelper.playVideo( nX, nY, oRect, sPath );

		// When playback starts, the inline popup is hidden and the ribbon state refreshed.
		if( this.getPlayVideoStatus() == EvVideoPlayerHelper.VideoStatus.VIDEO_PLAYING ) {
			mInlinePopup.hide();
			getRibbonProvider().updateRibbonUnitState();
		}

        return bRet;
    }

    @Override
    public EvVideoPlayerHelper.VideoStatus getPlayVideoStatus() {
        // Without a helper this reports not playing, so onPause and onChangeOrientation skip
        // removeVideoView.
        if ( m_oEvVideoPlayerHelper == null ) {
            return EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING;
        }
        return m_oEvVideoPlayerHelper.getPlayVideoStatus();
    }

    @Override
    public boolean pausePlayVideo( int nX, int nY ) {
    	if ( m_oEvVideoPlayerHelper == null ) {
            return false;
        }
        boolean bRet = m_oEvVideoPlayerHelper.pauseVideoView( nX, nY );
		// The ribbon is refreshed after every pause attempt, whatever the result.
		getRibbonProvider().updateRibbonUnitState();
        return bRet;
    }


    @Override
    public void removeVideoView() {
        if ( m_oEvVideoPlayerHelper == null ) {
            return;
        }
        m_oEvVideoPlayerHelper.removeVideoView();

		if ( getRibbonProvider() != null ) {
			getRibbonProvider().updateRibbonUnitState();
		}
    }

    @Override
    public boolean resumeVideo( int nX, int nY ) {
        if ( m_oEvVideoPlayerHelper == null ) {
            return false;
        }
        boolean bRet = m_oEvVideoPlayerHelper.resumeVideo( nX, nY );
		// As in playVideo, a resumed video hides the inline popup.
		if( this.getPlayVideoStatus() == EvVideoPlayerHelper.VideoStatus.VIDEO_PLAYING ) {
			mInlinePopup.hide();
			getRibbonProvider().updateRibbonUnitState();
		}
        return bRet;
    }

    @Override
    public String getCurrentVideoPath() {
        if ( m_oEvVideoPlayerHelper == null ) {
            return null;
        }
        return m_oEvVideoPlayerHelper.getCurrentVideoFilePath();
    }

	@Override
	protected void onChangeZoomMode(boolean bForce) {
		// Applies only to guide files or when forced: fit width in portrait, fit page in
		// landscape.
		if (isGuideFile() || bForce) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				m_oCoreInterface.fitWidthMode();
			else
				m_oCoreInterface.fitPageMode();
		}
	}

	@Override
	public void onMenuVisibilityChanged(boolean bVisible) {
		// Tracks menu visibility for openObjectInlinePopup; onPanelClosed also clears the flag.
		if (bVisible)
			mNotAllowInlinePopup = true;
		else
			mNotAllowInlinePopup = false;
		super.onMenuVisibilityChanged(bVisible);
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		mNotAllowInlinePopup = false;
		super.onPanelClosed(featureId, menu);
	}

	private void checkPanelVisibleByIME(boolean bShow)
	{
		// Tablets in landscape never change the panel for the IME.
		if (mIsTablet && m_nOrientation == Configuration.ORIENTATION_LANDSCAPE)
			return;

		if (m_nViewMode == 1)
		{
			SharedPreferences sharedPref = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);

			// In view mode 1 the panel follows the IME only when the "slide_single_slide"
			// preference is on, which defaults to on for non-phones.
			if (!sharedPref.getBoolean("slide_single_slide", !mIsPhone)) return;
		}

		UiSlideThumbnailPanelBase panel = getSlideThumbnailPanel();
		if(panel != null)
			mNeedRestorePanel = panel.isVisible();

		// Showing the IME closes an open panel and marks it as hidden by the IME. Hiding the IME
		// reopens only a panel that the IME closed.
		if(bShow && panel != null && panel.isVisible())
		{
			panel.setOpenOrClose(false);
			mHidedByIME = true;
		}
		else if (!bShow && panel != null && !panel.isVisible() && mHidedByIME)
		{
			panel.showPanel2();
			panel.showButtonOnly();
			mNeedRestorePanel = true;
		}

		// Any IME hide clears the flag, so a later hide does not reopen the panel.
		if(!bShow)
			mHidedByIME = false;
	}

	private void didOpenSlidePanel() {
		// Calls the base showIme directly, bypassing checkPanelVisibleByIME, so hiding the IME
		// here does not reopen or toggle the panel just opened.
		super.showIme(false);
		mHidedByIME = false;
	}

	@Override
	public void showIme(boolean bShow)
	{
		// The panel is adjusted before the base class shows or hides the IME.
		checkPanelVisibleByIME(bShow);
		super.showIme(bShow);
	}

	@Override
	public void onObjectTypeChanged(int nType) {
		super.onObjectTypeChanged(nType);

		// Type 0 refreshes the caret in edit mode and lets the IME follow whether the caret is
		// enabled.
		if(nType == 0) {
			if (m_oCaretHandler != null && getViewMode() == 0)
				m_oCaretHandler.updateCaret();

			showIme(getCaretTask().isCaretEnable());
		} else if(nType == 3) {

			EV.BWP_OP_INFO bwpInfo = m_oCoreInterface.getBWPInfo();
			// Type 3 opens the IME when either status bit is set and the caret state is 2. Other
			// types hide the IME unless the caret state is 1.
			if( ( (bwpInfo.nStatusOP & 0x4000000) == 0x4000000 ||
					(bwpInfo.nStatusOP & 0x8000000) == 0x8000000) &&
								m_oCoreInterface.getCaretInfo().bCaret == 2 ) {
				showIme(true);
			}

		} else if(m_oCoreInterface.getCaretInfo().bCaret != 1) {
			showIme(false);
		}
	}

	public void setThumnailLayoutMode(boolean bList, BaseAdapter adapter){
		// Applied to whichever panels exist, so both keep the same layout mode.
		if(mSlideVPanel != null)
			mSlideVPanel.setThumnailLayoutMode(bList, adapter);
		if(mSlideHPanel != null)
			mSlideHPanel.setThumnailLayoutMode(bList, adapter);
	}

	public void setThumnailLayoutMode(boolean bList){
		if(mSlideVPanel != null)
			mSlideVPanel.setThumnailLayoutMode(bList);
		if(mSlideHPanel != null)
			mSlideHPanel.setThumnailLayoutMode(bList);
	}

	@Override
	public void openMessageFragment() {
		super.openMessageFragment();
		
		// thumbnail을 hide시키고,
		// 별도의 sharedpreference를 사용해서, closeMessageFragment에서 상태 복원
		if(mIsPhone){
			// On phones, panel visibility is saved under "slide_show_thumbnail" with a synchronous
			// commit and restored in OnClosedMessageFragment.
			SharedPreferences.Editor edit = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE).edit();
			boolean show = this.getSlideThumbnailPanel() != null && this.getSlideThumbnailPanel().isVisible() ? true : false;
			edit.putBoolean("slide_show_thumbnail", show);
			edit.commit();
			if(show){
				this.getSlideThumbnailPanel().show( false );
			}
		}
	}

	@Override
	public void OnClosedMessageFragment() {
		super.OnClosedMessageFragment();
		if(mIsPhone){
			// restore the thumbnail visibility saved in openMessageFragment
			SharedPreferences sharedPref = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);
			UiSlideThumbnailPanelBase oThumbPanel = getSlideThumbnailPanel();

			// Creates the panel if none exists for this orientation; visibility defaults to shown
			// when nothing was saved.
			if(oThumbPanel == null){
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ){
					oThumbPanel = getOrCreateSlideThumbnailPanel(true);
				}else {
					oThumbPanel = getOrCreateSlideThumbnailPanel(false);
				}
			}
			oThumbPanel.show( sharedPref.getBoolean("slide_show_thumbnail", true) );
		}
	}
	
	@Override
	protected void actionUndo() {

		if(isActionModeEnabled())
			return;
		
		if(isEngineInProgress())
            return;
            	
        // Pending note text is saved before the undo so it is not lost.
        if(mSlideNote != null && mSlideNote.isNoteVisible()) {
        	mSlideNote.saveCurrentSlideNote();
        }

        showIme(false);
        
		// The engine-in-progress flag is set here, so a second undo is ignored until the base
		// class clears it.
		setEngineInProgress(true);
		
		if ( this.getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING ){
        	removeVideoView();
        }
		
		m_oCoreInterface.unDo();
		// Transition icons are recomputed for every page because the undo may have changed slide
		// effects.
		updateTransitionIcon();
	}

	@Override
	protected void actionRedo() {

		if(isActionModeEnabled())
			return;
		
		if(isEngineInProgress())
            return;
            	
			if(mSlideNote != null && mSlideNote.isNoteVisible()) {
	        	mSlideNote.saveCurrentSlideNote();
	        }

	        showIme(false);

		// Redo goes through the base class, then transition icons are recomputed as for undo.
		super.actionRedo();
		
		updateTransitionIcon();

	}

	@Override
	protected int getTutorialLineColor() {
		return TargetInfo.TEXT_LINE_COLOR_ORANGE;
	}

	@Override
	protected int getTutorialBGColor() {
		return TargetInfo.TARGET_BG_ORANGE;
	}

	@Override
	protected void hideFragment() {
		super.hideFragment();
	}

	@Override
	public boolean onNavigationItemSelected(View panel, int item) {

		// A visible note gets show(true) before the navigation item is handled.
		if(mSlideNote != null && mSlideNote.isNoteVisible())
			mSlideNote.show(true);

		return super.onNavigationItemSelected(panel, item);
	}

	@Override
	protected void initRibbonTabNavigationBarEvent() {
		// The phone navigation bar buttons depend on whether the editor is in edit mode.
		if(getViewMode() == 0) {	// edit mode
			phoneTabNavEventEditMode();
		}else {	// view mode
			phoneTabNavEventViewMode();
		}
	}

	private void phoneTabNavEventEditMode() {

		// The undo button's enabled state is refreshed from the engine's canUndo.
		mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionUndo();
			}
		}, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
			@Override
			public void onUpdateNavigationBarStatus(View btn) {
				if(m_oCoreInterface != null){
					btn.setEnabled(m_oCoreInterface.canUndo());
				}
			}
		}, false);
		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_pen, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleDrawingOnOff();
			}
		});
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_slidenote, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the note. mSlideNote must already exist, as it does once loading
				// completes.
				if(!mSlideNote.isNoteVisible()) {
					mSlideNote.showSlideNote();
				} else {
					mSlideNote.closeSlideNote();
				}
			}
		});
	}

	private void phoneTabNavEventViewMode() {
		// View mode buttons: slide show from the first slide, note toggle, and find.
		mRibbonProvider.setOneButton(R.drawable.p7_pn_ico_slideshow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSlideShow(0);
			}
		}, null, true);
		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_slidenote, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getSlideNote() != null) {
					if(!getSlideNote().isNoteVisible())
						getSlideNote().showSlideNote();
					else
						getSlideNote().closeSlideNote();
				}
			}
		}, null, true);
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startFindMode(false);
			}
		}, null, true);
	}
	
	@Override
	protected boolean isAutoSaveIgnoreStatus(ComponentName componentInfo) {
		// Returns true for the slide show and preview activity classes and leaves other components
		// to the base class.
		if ((componentInfo.getClassName().equals(UxSlideShowActivity.class.getName()))
			|| (componentInfo.getClassName().equals(SlidePrActivity.class.getName())))
			return true;

		return super.isAutoSaveIgnoreStatus(componentInfo);
	}

	/////////////////////// slide transition ////////////////////////
	public void showTransitionIcon(int pageNO, boolean bValid) {
		// pageNO is 1-based. Both existing panels are updated so the icon survives a rotation.
		if( mSlideVPanel != null ) {
			mSlideVPanel.showTransitionIcon(pageNO, bValid);
		}
		if( mSlideHPanel != null ) {
			mSlideHPanel.showTransitionIcon(pageNO, bValid);
		}
	}

	private void updateTransitionIcon() {
		// Example: with 3 pages, icons for pages 1, 2 and 3 are set from each page's effect type.
		for(int pageNO = 0; pageNO < m_oCoreInterface.getPageCount(); pageNO++) {
			showTransitionIcon(pageNO + 1, m_oCoreInterface.getSlideShowEffect(pageNO + 1).nEffectType != 0);
		}
	}
	
	public void startPreviewActivity() {
		// The preview starts at the current page without animation, as request 13.
		mBackupCurrentPage = m_oCoreInterface.getCurrentPageNumber();
		Intent oPreviewIntent = new Intent(this, SlidePrActivity.class);
		oPreviewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		oPreviewIntent.putExtra("START_PAGE_NUM", m_oCoreInterface.getCurrentPageNumber());
		oPreviewIntent.putExtra("ORIENTATION", getResources().getConfiguration().orientation);
		startActivityForResult(oPreviewIntent, 13);
	}

	/**
	 * Video hit point, area and path held by the accessors below; playVideo takes its own
	 * arguments instead of these fields.
	 */
	private int mVideoX;
	private int mVideoY;
	private Rect mVideoRect;
	private String mVideoPath;

	public void setVideoXY(int nX, int nY){
		mVideoX = nX;
		mVideoY = nY;
	}
	public int getVideoX(){
		return mVideoX;
	}
	public int getVideoY(){
		return mVideoY;
	}
	public void setVideoRect(Rect oRect){
		mVideoRect = oRect;
	}
	public void setVideoPath(String sPath){
		mVideoPath = sPath;
	}
	public Rect getVideoRect(){
		return mVideoRect;
	}
	public String getVideoPath(){
		return mVideoPath;
	}
    @Override
    public void notifyIntoFullMode(boolean bShow) {
	    	// Both messages are consumed in handleMessage without further action.
	    	if(bShow)
	            m_oHandler.sendEmptyMessage( -789 );
	    	else
	    		m_oHandler.sendEmptyMessage( -790 );
	}


	@Override
	public void changeScreen(int nOrientation, int nWidth, int nHeight) {
		// Zoom flag 1 when the engine's zoom mode is 3, else 0. Before the total load completes,
		// the change is deferred.
		int nZoom = m_oCoreInterface.getZoomMode() == 3 ? 1 : 0;

		if(!this.isTotalLoadCompleted())
			delayChangeScreen(nOrientation, nWidth, nHeight, nZoom);
		else {
			m_oCoreInterface.changeScreen(nOrientation, nWidth, nHeight, nZoom);
		}
	}

	private void delayChangeScreen(final int bLandScape, final int nWidth, final int nHeight, final int a_nZoom) {
		// Polls every 300 ms until the total load completes, then applies the arguments it
		// captured. Each early call polls on its own, so several early calls are all applied.
		if(!this.isTotalLoadCompleted()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					delayChangeScreen(bLandScape, nWidth, nHeight, a_nZoom);
				}
			}, 300);
		} else {
			m_oCoreInterface.changeScreen(bLandScape, nWidth, nHeight, a_nZoom);
		}
	}


	public void updateSlidePanel(boolean bForceOff){
		// A forced hide runs 100 ms later, and only if a panel exists for this orientation.
		if (bForceOff){
				if (getSlideThumbnailPanel() != null){
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							hideSlideThumbnailPanel();
						}
					}, 100);
				}
		}
		else {

			boolean bSingleSlide = m_oCoreInterface.isSingleSlideMode() ;
			// In single-slide mode the panel opens after 100 ms when the show flag is set, is
			// reshown if its holder is closed, and its holder button is shown.
			if (getSlideThumbnailPanel() != null && bSingleSlide){
				if (misShowThmbnailPanel) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (getSlideThumbnailPanel() != null)
									getSlideThumbnailPanel().setOpenOrClose(true);
							}
						}, 100);
				}
				if (getSlideThumbnailPanel().isThumbnailHolderButtonOpen() == false)
					showSlideThumbnailPanelWithOrientation(false);
				getSlideThumbnailPanel().showHolderButton(true);
			}
		}
	}

	@Override
	public void setbHyperLink() {

		// The hyperlink flags feed the inline popup's link button. The bookmark flag is set for
		// types 1 and 5 to 10.
		EV.HYPER_LINK_EDITOR hyperLinkInfo = m_oCoreInterface.getHyperLinkInfo();

		// Hyper link가 존재하는 경우 inline popup에 hyper link 링크 버튼을 enable 한다.
		if (hyperLinkInfo != null && hyperLinkInfo.bUse) {
		
			if(hyperLinkInfo.bAutoHyper) {
				m_bAutoHyperLink = true;
			}
			m_bHyperLink = true;

			if (hyperLinkInfo.nLinkType == 1
					|| hyperLinkInfo.nLinkType == 5
					|| hyperLinkInfo.nLinkType == 6
					|| hyperLinkInfo.nLinkType == 7
					|| hyperLinkInfo.nLinkType == 8
					|| hyperLinkInfo.nLinkType == 9
					|| hyperLinkInfo.nLinkType == 10) {
				m_bBookMarkHyperLink = true;
			}

			setHyperLinkInInfo(hyperLinkInfo);

		} else {
			m_bHyperLink 		= false;
			m_bAutoHyperLink 	= false;
		}
	}

	
	@Override
	public void OnPageMove(int nIndex){

		// Page moves reset the last index and clear the video list, because the entries belong to
		// the previous page.
		mLastAccessIndex = -1;
		if ( mVideoList != null ) {
			mVideoList.clear();
		}
    	super.OnPageMove(nIndex);
	}

	/**
	 * -1 means no video entry has been added since the last page move.
	 */
	private int mLastAccessIndex = -1;
	private ArrayList<VideoList> mVideoList = new ArrayList<VideoList> ();
	public ArrayList<VideoList> getVideoList(){
		return mVideoList;
	}
	public void addVideoList(int nIndex, String strFileName, Rect oRect){
		// The index is recorded even when the entry is a duplicate. Only the first entry per index
		// is kept: adding index 2 with file a, then index 2 with file b, keeps only a.
		mLastAccessIndex = nIndex;

		if ( !mVideoList.isEmpty() ){
			boolean bFound = false;
			int nCount = mVideoList.size();

			for ( int i = 0; i < nCount; i++ ) {
				if ( mVideoList.get( i ).getIndex() == nIndex ) {
					bFound = true;
					break;
				}
			}
			if ( !bFound ){
				mVideoList.add( new VideoList(mLastAccessIndex, strFileName, oRect));
			}
		}
		else{
			mVideoList.add( new VideoList(mLastAccessIndex, strFileName, oRect));
		}
	}
	/**
	 * Holds one video's index, path and area on the current page; as an inner class, each instance
	 * refers to this activity.
	 */
	public class VideoList{

		private String 	mVideoPath;
		private Rect 	mVideoRect;
		private int 	mVideoIndex;

		public VideoList(int nIndex, String strPath, Rect oRect){

			mVideoIndex = nIndex;
			mVideoPath = strPath;
			mVideoRect = oRect;

		}

		public void setIndex(int nIndex){
			mVideoIndex = nIndex;
		}
		public void setPath(String strPath){
			mVideoPath = strPath;
		}
		public void setRect(Rect oRect){
			mVideoRect = oRect;
		}
		public int getIndex(){
			return mVideoIndex;
		}
		public String getVideoPath(){
			return mVideoPath;
		}
		public Rect getVideoRect(){
			return mVideoRect;
		}

	};

	@Override
	public void onRibbonContentShowHideChange(boolean isShowRibbonContents) {
    	// Showing or hiding ribbon contents stops any video.
    	if ( this.getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING ){
    		removeVideoView();
    	}
    }

	@Override
    public void finish() {
        // Panels are finalized and nulled before the base class finishes, so nothing reuses them
        // afterwards.
        if(mSlideVPanel != null) {
        	mSlideVPanel.ThumbnailFinalize();
        	mSlideVPanel = null;
        }

        if(mSlideHPanel != null) {
        	mSlideHPanel.ThumbnailFinalize();
        	mSlideHPanel = null;
        }

        super.finish();
    }

	@Override
	public boolean actionbarShowHideAble() {
		// In view mode 1 with the note visible, the action bar cannot be toggled.
		if(getViewMode() == 1) {
			if(getSlideNote() != null && getSlideNote().isNoteVisible())
				return false;
		}

		return super.actionbarShowHideAble();
	}

	@Override
	protected void saveDocSettingData(String filePath) {

		// Only the read position is saved for this file.
		DocSettingData settingData = new DocSettingData();
		int readPosition = getReadPosition();
		settingData.setReadPosition(readPosition);
		getServiceInterface().setDocSettingData(filePath, settingData);
	}

	public void setThumbnailPanelShowFalg(boolean bFlag) {
		misShowThmbnailPanel = bFlag;
	}

	@Override
	public void updatePanelShadowVisible() {

		if (RibbonProvider.isUiTypePhone() == false)
			return;

		View shadowBottom = findViewById(R.id.panel_shadow_bottom);
		if (shadowBottom != null) {
			boolean bHorizontal = isHorizontalSlidePanelVisible();
			if(bHorizontal){
				shadowBottom.setVisibility(View.GONE);
			} else{
				shadowBottom.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setHPanelShowByUser( boolean shown){
		// Showing by the user marks the panel for restore; hiding clears the shown-before-rotation
		// flag so it does not reopen on rotation.
		misHPanelShownByUser = shown;
		if (shown == false) {
			misHPanelShown = false;
		}else {
			mNeedRestorePanel = true;
		}
	}

	public void setVPanelShowByUser( boolean shown) {
		// Same rule as the horizontal setter, applied when the user opens or closes the vertical
		// panel.
		misVPanelShownByUser = shown;
		if (shown) {
			mNeedRestorePanel = true;
		} else
			misHPanelShown = false;
	}

	public void setSingleSlideMode() {

		// Both modes enable the engine's single-slide mode and show the thumbnail panel.
		if (getIsEditMode() == false) {// ViewMode
			getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);
			m_oCoreInterface.setSingleSlideMode(true);
			updateThumbnalPanelShow(true);
		}
		else {// EditMode
			m_oCoreInterface.setSingleSlideMode(true);
			updateThumbnalPanelShow(true);
		}
	}

	public void updateThumbnalPanelShow(boolean show){
		if(show){
			// Prepare creates the panel for this orientation, so getSlideThumbnailPanel below is
			// not null. The engine's 1-based page becomes a 0-based index.
			prepareSlideThumbnailPanelWithOrientation(misShowThmbnailPanel);
			int startIndex = CoCoreFunctionInterface.getInstance().getCurrentPageNumber()-1;
			getSlideThumbnailPanel().setCurrentIndex(startIndex, false);
			// The holder button stays hidden on phones while ribbon contents are shown.
			if ( !(mIsPhone && mRibbonProvider.isShowRibbonContents()) ) {
				getSlideThumbnailPanel().showHolderButton(true);
			}
		}
		else { //hide
			hideSlideThumbnailPanel();
		}
	}

	@Override
	public void notifyWillPageMove() {

		// Any video is removed before the page changes.
		if ( this.getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING )
    		removeVideoView();
	}

	@Override
	public void savingCloseAfterCreateThumbnail() {
		// Closes only when the save was a save-then-close, once its thumbnail has been created.
		if (	m_eSavingType != UxOfficeBaseActivity.SAVETYPE.SavingThenClose )
			return;

		finish();

	}
    
    public boolean isVerticalSlidePanelVisible() {
    	// Null-safe visibility checks; a panel never created counts as hidden.
    	if (mSlideVPanel == null) {
    		return false;
    	}
    	
    	return mSlideVPanel.isVisible();
    }
    
    public boolean isHorizontalSlidePanelVisible() {
    	if (mSlideHPanel == null) {
    		return false;
    	}
    	
    	return mSlideHPanel.isVisible();
    }
    
    public int getVerticalSlidePanelWidth() {
    	// Width is 0 when the vertical panel is hidden or missing.
    	if (!isVerticalSlidePanelVisible()) {
    		return 0;
    	}
    	
    	return mSlideVPanel.getNativeView().getWidth();
    }
    
    // nFlag: 0 starts from the first page, 1 from the current page
    public void playSlideShow(int nFlag) {
    	// With the note open, its text is saved in edit mode and the note is closed and flagged so
    	// onActivityResult reopens it. The show then starts 110 ms later. Flags other than 0 and 1
    	// do nothing.
    	final int what = nFlag;
    	if ( mSlideNote != null && mSlideNote.isNoteVisible() ) {
    		if ( getIsEditMode() ) {
    			mSlideNote.saveCurrentSlideNote();
    		}
    		mSlideNote.closeSlideNote();
    		misSlideNotedClosedByShow = true;
    		m_oHandler.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				switch ( what ) {
    				case 0:
    					m_bSlideShowCurrent = false;
        				onLaunchSlideShow(false, true);
        				break;
    				case 1:
    					m_bSlideShowCurrent = true;
    					onLaunchSlideShow(false, false);
    					break;
    				}
    			}
    		}, 110);
    		return;
    	}

    	switch ( nFlag ) {
    	case 0:
    		m_bSlideShowCurrent = false;
    		onLaunchSlideShow( false, true );
    		break;
    	case 1:
    		m_bSlideShowCurrent = true;
    		onLaunchSlideShow(false, false);
    		break;
    	}
    }
    
	@Override
	public void replaceTable() {
		// After the base class runs, the table insert fragment opens for choosing the replacement.
		super.replaceTable();

		UiInsertTableFragment fragment = new UiInsertTableFragment();
		fragment.show();
	}

	@Override
	public void replaceChart() {
		super.replaceChart();

		// The chart picker goes through the navigation controller, while the table picker shows
		// itself.
		UiInsertChartFragment fragment = new UiInsertChartFragment();
		UiNavigationController.getInstance().show(fragment);
	}

	public void refreshAllThumbnails() {
		// Only a visible panel is refreshed.
		if(getSlideThumbnailPanel() != null && getSlideThumbnailPanel().isVisible())
			getSlideThumbnailPanel().refreshAll();
	}
	
	public void onPptSlideDelete(int[] slide_index) {
	}
	
	public void OnPptSlideexInsert(int[] slide_index) {
		// Inserted slide indexes go to the panel for the current orientation, if it exists.
		if(getSlideThumbnailPanel() != null)
			getSlideThumbnailPanel().OnPptSlideexInsert(slide_index);
	}

	@Override
	protected boolean isActionModeSendRibbon()
	{
		// True only while the note is hidden. mSlideNote must exist, which holds once loading
		// completes.
		return mSlideNote.isNoteVisible() == false? true : false;
	}

	@Override
	public void onScrollEnd() {
		// Called by the viewer gesture detector when a scroll ends; the engine redraws the final
		// position.
		m_oCoreInterface.reDraw();

		CMLog.e("ssy79", "UxSlideEditorActivity - onScrollEnd()");
	}

	@Override
	public void onSurfaceChanged(boolean bShow, int width, int height) {
	}

	@Override
	public void showBanner() {
		// No banner is shown while the note is visible.
		if(mSlideNote != null && mSlideNote.isNoteVisible()){
			CMLog.e("BANNER", "UxSlideEditorActivity - mSlideNote VISIBLE");
			return;
		}
		super.showBanner();
	}

	public void OnStartSlideShowActivity() {

	}

}
