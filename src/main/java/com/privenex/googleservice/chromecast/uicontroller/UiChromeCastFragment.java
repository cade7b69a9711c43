/*
 * Runs the phone-side remote control for a document being cast. It checks that the shared cast
 * manager is connected and asks the receiver which document it shows. It wires a touch pad and a
 * button panel whose commands become scroll, page and zoom requests. Receiver messages arrive
 * through a consumer registered with the manager. A rename message updates the titles, while a
 * file info message that does not match the current file triggers a one-time link request, whose
 * result becomes an open request chosen by document type. Cast data must be supplied through
 * setChromeCastData or the saved bundle before onActivityCreated, because initUi reads its file
 * name.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.android.gms.cast.CastDevice;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.googleservice.chromecast.PoChromeCastManager;
import com.privenex.googleservice.chromecast.PoDataCastConsumer;
import com.privenex.googleservice.chromecast.UiDataCastConsumer;
import com.privenex.googleservice.chromecast.lockscreen.DocCastLockScreenManager;
import com.privenex.googleservice.chromecast.util.PoChromeCastUtils;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.sysafen.documentMenuUtil;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import com.sysafen.filemanager.operator.FmWebLinkFileAPI;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class UiChromeCastFragment extends DialogFragment implements View.OnClickListener, FmWebLinkFileAPI.OnWebLinkResultListner, RemoteControllerPanel.OnRemotePerformedListener{

	public static final String TAG = "chromecast";
	
	private PoChromeCastManager mCastManager;
	protected PoChromeCastData mCurrentCastData;
	
	/**
	 * Type code from EditorUtil.getDocumentType; it selects the button map, the gesture detector
	 * (3 gets the slide one) and which open request requestDocOpen sends.
	 */
	private int										m_eDocuType;
	
	protected View 									m_oView;

	private UiTouchPadView							m_oUiTouchPadView;
	private FmWebLinkFileAPI						m_oFmWebLinkFileAPI;
	
	private RemoteControllerPanel					m_oRemoteController;
	private UxTouchPadGestureDetector 				m_oGestureDetector;

	protected Toolbar mToolbar;
	// 연결 해제 여부
	private boolean 								mDisconnected = false;
	// Chromecast recevier -> sender data 관리 객체
	private PoDataCastConsumer						m_oPoDataCastConsumer;
	private DocCastLockScreenManager 				mDocCastLockScreenManager;
	
	public static UiChromeCastFragment newInstance(){
		return new UiChromeCastFragment();
	}

	/**
	 * A null argument is ignored, so the previous data stays; the type code is derived before
	 * storing so both fields describe the same document.
	 */
	public void setChromeCastData( PoChromeCastData oCurrentCastData ) {
		if (oCurrentCastData == null) {
			return;
		}
		
		m_eDocuType = EditorUtil.getDocumentType(oCurrentCastData.doctype);
		mCurrentCastData = oCurrentCastData;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The layout is inflated only once per instance; later calls return the superclass result
		// instead of inflating again.
		if( m_oView != null ) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		m_oView = inflater.inflate( R.layout.frame_dialog_cast_controller, container);		
		return m_oView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The lock screen manager is created before initUi so that setDocumentName, called from
		// initUi, can register it.
		mCastManager = PoChromeCastManager.getInstance();
		m_oFmWebLinkFileAPI = new FmWebLinkFileAPI(getActivity());
		mDocCastLockScreenManager = new DocCastLockScreenManager(getActivity());
		
		PoChromeCastData currentCastData = null;
		// A saved bundle replaces the data only when it holds a parcelable under "castdata";
		// otherwise data set through setChromeCastData stays.
		if (savedInstanceState != null) {
			currentCastData = (PoChromeCastData) savedInstanceState.getParcelable("castdata");
		}
		
		if (currentCastData != null) {
			setChromeCastData(currentCastData);
		}

		// Without a live connection the host activity closes, and no consumer, UI or toolbar is
		// set up.
		if (!mCastManager.isConnected()) {
			getActivity().finish();
			return;
		}

		// 초기 시작시 현재 캐스팅 중인 파일 정보요청
		mCastManager.requestCurrentDocInfo(); 
		
		// The consumer delivers receiver messages, including replies to the info request, and the
		// disconnect to this fragment.
		setCastDataConsumer();
		
		initUi();
		setupToolbar();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume increments and each pause decrements the manager's UI counter, so the two
		// calls must stay paired.
		mCastManager.incrementUiCounter();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mCastManager.decrementUiCounter();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Removing the consumer stops receiver messages reaching a destroyed fragment; the lock
		// screen client is released and the field nulled so later calls skip it.
		mCastManager.removeDataCastConsumer(m_oPoDataCastConsumer);
		
		if (mDocCastLockScreenManager != null) {
			mDocCastLockScreenManager.unregisterRemoteControlClient();
		}
		mDocCastLockScreenManager = null;
	}
	
	private void initUi() {
		mToolbar = (Toolbar) m_oView.findViewById(R.id.toolbar);
		m_oUiTouchPadView = (UiTouchPadView) m_oView.findViewById(R.id.touchpad);
		m_oUiTouchPadView.setVisibility(View.VISIBLE);
		
		m_oRemoteController = (RemoteControllerPanel) m_oView.findViewById(R.id.remote_panel);
		m_oRemoteController.setOnRemotePerfomedListener(this);

		// The button map and the gesture detector both depend on the type code, so the type must
		// be set before this runs.
		RemoteControllerFunction.RemoteFunctionObject[] oMap = RemoteControllerFunction.findRemoteFunctionMap(m_eDocuType);
		m_oRemoteController.setRemoteFunctionTypeMap(oMap);
		
		// 슬라이드 문서는 슬라이드용 제스처 사용
		if( m_eDocuType == 3 ) {
			m_oGestureDetector = new UxSlideTouchPadGestureDetector(getActivity(), m_oUiTouchPadView);
		} else {
			m_oGestureDetector = new UxTouchPadGestureDetector(getActivity(), m_oUiTouchPadView);
		}
		
		// Directions the detector recognizes go to the remote panel, the same object whose button
		// events come back to OnRemoteButtonPerformed.
		m_oGestureDetector.setOnDirectionReceiveListener(m_oRemoteController);

		String saveFileName = FmFileUtil.getFileName(mCurrentCastData.fileName);
		setDocumentName(saveFileName);
	}

	protected void setupToolbar() {

		if (mToolbar == null) return;
		
		MaterialMenuDrawable drawable = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);

		// Tablets show a close icon and phones a back arrow; both icons just call onBackPressed on
		// the host when it is attached.
		if(DeviceUtil.isTablet(getActivity())) {
			drawable.setIconState(MaterialMenuDrawable.IconState.X);
		} else {
			drawable.setIconState(MaterialMenuDrawable.IconState.ARROW);
		}
		
		mToolbar.setNavigationIcon(drawable);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
			}
		});
		
		mToolbar.setTitleTextColor(getResources().getColor(com.google.sample.castcompanionlibrary.R.color.white));
		mToolbar.setTitle(getString(R.string.string_chrome_cast));
		mToolbar.inflateMenu(R.menu.frame_dialog_cast_controller);
		
		Menu menu = mToolbar.getMenu();
		// The media route item is first adjusted for this host and then bound to a route button
		// through the reflection helper.
		documentMenuUtil.updateMenuItemForMediaRouteByTarget(getActivity(), menu, R.id.media_route_menu_item);
		PoChromeCastReflectionAPI.registMediaRouteButton(menu, R.id.media_route_menu_item);
	}
	
	/**
	 * Picks a toolbar background by document type; types 1 and 6 and the default case share one
	 * resource.
	 */
	protected void setToolbarBroundColor() {

		if (mToolbar == null) return;
		
		int nBroundColorId;
		// 각 문서별 Bound Color 넣어주기
		switch(m_eDocuType){
			case 1:
				nBroundColorId = getResources().getColor( com.sysafen.sub.R.drawable.abc_ic_menu_copy_mtrl_am_alpha );
				break;
			case 2:
				nBroundColorId = getResources().getColor( com.sysafen.sub.R.drawable.abc_ic_menu_cut_mtrl_alpha );
				break;
			case 3:
				nBroundColorId = getResources().getColor( com.sysafen.sub.R.drawable.abc_ic_menu_paste_mtrl_am_alpha );
				break;
			case 5:
				nBroundColorId = getResources().getColor( com.sysafen.sub.R.drawable.abc_ic_menu_selectall_mtrl_alpha );
				break;
			case 6:
				nBroundColorId = getResources().getColor( com.sysafen.sub.R.drawable.abc_ic_menu_copy_mtrl_am_alpha );
				break;
			default:
				nBroundColorId = getResources().getColor( com.sysafen.sub.R.drawable.abc_ic_menu_copy_mtrl_am_alpha );
		}
		mToolbar.setBackgroundColor(nBroundColorId);
	}
	
	public PoChromeCastData getCurrentCastData(){
		return mCurrentCastData;
	}

	private void setDocumentName(String documentName){
		
		// 1. set document name 
		TextView oViewTitle = (TextView) m_oView.findViewById(R.id.filename);
		// The shown title has its format extension removed by PoLinkConvertUtils.
		oViewTitle.setText(PoLinkConvertUtils.removePoFormatExtension(documentName));
		
		// 2. set document castDevice name
		String	castTo	= getActivity().getResources().getString(R.string.string_connecting_to_device, mCastManager.getDeviceName());
		TextView oViewSubTitle = (TextView) m_oView.findViewById(R.id.castto);
		oViewSubTitle.setText(castTo);

		// Re-registering with mCurrentCastData means the lock screen gets whatever data the field
		// holds at the moment of this call.
		if (mDocCastLockScreenManager != null) {
			// 3.1 remove RemoteControl
			mDocCastLockScreenManager.unregisterRemoteControlClient();
			// 3.2 register RemoteControl for new Doc
			mDocCastLockScreenManager.registerRemoteControlClient(mCurrentCastData);
		}
	}
	
	private void setCastDataConsumer(){
		m_oPoDataCastConsumer = new UiDataCastConsumer(getActivity(), mCastManager) {
			@Override
			public void onMessageReceived(CastDevice castDevice, String namespace,String message) {

				// Messages on any other namespace are ignored.
				if (!namespace.equals("urn:x-cast:polarisoffice.com.pochromecast")) return;
	            
				// A newly loaded message carries the file name after its prefix; the receiver's
				// fixed ready text is skipped so it never becomes a title.
				if (message.contains("iframesetting_newlyloaded_")) {
					String fileName = message.replace("iframesetting_newlyloaded_", "");
					if ( fileName.equals("Polaris Office Chromecast Ready") )
						return;

					setDocumentName(fileName);
					mCurrentCastData.fileName = fileName;
				} else if (message.contains("casting_fileid")) {
					onCurrentReceiverInfo(message);
				}
			}
			
			@Override
			public void onDisconnected() {
				// After the base handling, the disconnect marks this fragment and closes the host
				// activity.
				super.onDisconnected();
				onDisConnectProc();
			}
		};
		mCastManager.addDataCastConsumer(m_oPoDataCastConsumer);
	}
	
	/**
	 * The result comes back through OnOneTimeLinkResult, where a zero code starts the cast.
	 */
	private void createOneTimeLink() {
		
		m_oFmWebLinkFileAPI.setOnWebLinkResultListner(this);
		m_oFmWebLinkFileAPI.requestOneTimeLink();
	}
	
	/**
	 * Types 5, 6 and 1 use the plain document open, 2 the sheet open and 3 the slide open; any
	 * other type sends nothing.
	 */
	private void requestDocOpen(String fileId, String fileName) {
		if (m_eDocuType == 5) {
			mCastManager.requestDocOpen(fileId, fileName);
		} else if (m_eDocuType == 6) {
			mCastManager.requestDocOpen(fileId, fileName);
		} else if (m_eDocuType == 1) {
			mCastManager.requestDocOpen(fileId, fileName);
		} else if (m_eDocuType == 2) {
			mCastManager.requestSheetOpen(fileId, fileName);
		} else if (m_eDocuType == 3) {
			mCastManager.requestSlideOpen(fileId, fileName);
		} 
	}

	/**
	 * Does nothing when detached; otherwise closes the host activity and releases the lock screen
	 * client, nulling it so onDestroy skips it.
	 */
	public void finishChromeCast(){
		
		if (getActivity() != null) {
			getActivity().finish();
			
			if (mDocCastLockScreenManager != null) {
				mDocCastLockScreenManager.unregisterRemoteControlClient();
			}
			mDocCastLockScreenManager = null;
		}
	}
	
	/**
	 * DISCONNECT TASK
	 */
	private void onDisConnectProc(){
		mDisconnected = true;
		finishChromeCast();
	}

	public boolean isDisConnected(){
		return mDisconnected;
	}
	
	/************************************************************************************************/
	/** 1) Start Doc Cast */
	private void startDocCast(String viewId) {
		
		// A detached fragment stops here, because starting the service needs the activity as
		// context.
		if ( getActivity() == null ) return;
		
		// The receiver is told to open the view id first, then the change-doc service is started
		// with the current cast data.
		requestDocOpen(viewId, FmFileUtil.getFileName(mCurrentCastData.fileName));
		startChangeDocService(getActivity(), mCurrentCastData);
	}

	@Override
	public void onClick(View view) {
		finishChromeCast();
	}

	/************************************************************************************************/
	/** 2) UI update */
	private void startChangeDocService( Context context, PoChromeCastData castData ) {
		
		// Setting the package limits the intent to this app; the data rides under "castdata", the
		// same key onActivityCreated reads from a saved bundle.
		Intent intent = new Intent("com.zaldavan.googleservice.chromecast.action.ACTION_CHANGEDOC");
		intent.putExtra("castdata", castData);
		
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}
	
	/**
	 * 문서가 Open, 변경된 시점에 호출된다.
	 */
	private void onCurrentReceiverInfo(String message){
		
		// Only a parsed result with a known file id equal to the current one counts as a match and
		// just refreshes titles; a null parse, an "unknown" id or a different file all request a
		// one-time link, so the current document is opened again.
		PoChromeCastData oChromeCastData = PoChromeCastUtils.parseCurrentReceiverInfo(message);
		if( oChromeCastData != null && !oChromeCastData.fileId.equalsIgnoreCase("unknown") && mCurrentCastData.fileId.equals(oChromeCastData.fileId) ) {
			String fileName = FmFileUtil.getFileName(oChromeCastData.fileName);
			setDocumentName(fileName);
		} else {
			createOneTimeLink();
		}
	}

	@Override
	public void OnRemoteButtonPerformed(View view, RemoteControllerFunction.RemoteFunctionType type) {
		
		// Scroll buttons send a fixed 40-unit step whose sign follows the direction; sheet, slide
		// and page buttons share the same previous and next requests.
		switch ( type ) {
			case SCROLL_UP :
				// 위로 스크롤!!
				mCastManager.requestDynamicScroll(0, -40);
			break;
			case SCROLL_DOWN :
				// 아래로 스크롤!!
				mCastManager.requestDynamicScroll(0, 40);
			break;
			case SCROLL_LEFT :
				// 왼쪽으로 스크롤!!
				mCastManager.requestDynamicScroll(-40, 0);
			break;
			case SCROLL_RIGHT :
				// 오른쪽으로 스크롤!!
				mCastManager.requestDynamicScroll(40, 0);
			break;
			case PREV_SHEET :
				mCastManager.requestPrevPage();
			break;
			case NEXT_SHEET :
				mCastManager.requestNextPage();
			break;
			case PREV_SLIDE :
				mCastManager.requestPrevPage();
			break;
			case NEXT_SLIDE :
				mCastManager.requestNextPage();
			break;
			case PREV_PAGE :
				mCastManager.requestPrevPage();
			break;
			case NEXT_PAGE :
				mCastManager.requestNextPage();
			break;
			case ZOOM_IN :
				// Zoom moves in steps of 20 within 50 to 200, and the detector is given the sent
				// value so its stored zoom matches; for example 190 + 20 = 210 is clamped to 200.
				int nZoomVal = m_oGestureDetector.getCurrentZoom() + 20;
				nZoomVal = nZoomVal > 200 ? 200 : nZoomVal;
				mCastManager.requestZoomRate(nZoomVal);
				m_oGestureDetector.setCurrentZoom(nZoomVal);
			break;
			case ZOOM_OUT :
				// For example 60 - 20 = 40 is raised to 50.
				nZoomVal = m_oGestureDetector.getCurrentZoom() - 20;
				nZoomVal = nZoomVal < 50 ? 50 : nZoomVal;
				mCastManager.requestZoomRate(nZoomVal);
				m_oGestureDetector.setCurrentZoom(nZoomVal);
			break;
		}
	}
	
	@Override
	public void OnWebLinkResult(int nResult, List<String> arrWebLink) {
		
		// Zero means success; the first link, with its leading delimiter removed, becomes the view
		// id.
		if (nResult == 0) {
			startDocCast(FmFileUtil.removeStartDelemeter(arrWebLink.get(0)));
		}
	}

	@Override
	public void OnOneTimeLinkResult(int nResult, String oneTimeLink) {
		
		if (nResult == 0) {
			
			// The server URL plus a slash is cut from the link, leaving its relative part; for a
			// link made of the server URL, a slash and a token T, target becomes T.
			String target = oneTimeLink.replace(PoLinkHttpInterface.getInstance().getServerUrl() + "/", "");
			// The file's cast URL is built with a flag that is true when the type code is 8, and
			// the view id becomes the target followed by a target query holding that URL.
			String convertTarget = PoLinkFileUtil.getFileWeblinkUrlForChromeCast((EditorUtil.getDocumentType(mCurrentCastData.doctype) == 8), mCurrentCastData.fileId, false);
			startDocCast(String.format("%s?target=%s", target, convertTarget));
		}
	}
}
