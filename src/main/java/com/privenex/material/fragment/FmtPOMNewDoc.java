/*
 * Presents a non-cancelable dialog for starting a new Word, Sheet or Slide document from a grid of
 * templates. The document type from the arguments drives everything: onCreate reads it and builds
 * the template list, and onCreateView styles the toolbar and lays that list out in a
 * NewDocController grid whose column count depends on device and orientation. Picking a template
 * starts the new document, logs the click, then finishes the host activity shortly after. A
 * configuration change rebuilds the grid so the column count matches the new orientation.
 */
package com.privenex.material.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.DialogFragmentLogBase;
import com.privenex.common.kinesis.log.PoKinesisLogUtil;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.material.adapter.NewDocController;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.data.UINewDocData;
import com.sysafen.document.util.FileUtil;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.Locale;

public class FmtPOMNewDoc extends DialogFragmentLogBase {
	public static final String TAG = FmtPOMNewDoc.class.getSimpleName();
	
    public static final String KEY_DOC_TYPE = "KEY_DOC_TYPE";
    public static final String KEY_COL_COUNT = "KEY_COL_COUNT";
    
    /**
     * Document kind: 0 Word, 1 Sheet, 2 Slide. It is -1 when arguments exist without KEY_DOC_TYPE,
     * and stays 0 when there are no arguments.
     */
    private int mDocType;
    private int mColCount;
    /**
     * Filled once in onCreate; it must exist before onCreateView, which hands it to the grid
     * controller.
     */
    private ArrayList<UINewDocData> mData;
    
    View mView;
    NewDocController mTemplateController;
    MaterialMenuDrawable mToolbarMenuIcon;
    
    // layout
    Toolbar mToolbar;
    LinearLayout mLlTemplateContainer;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// get argument
        final Bundle arg = getArguments();
        if (arg != null) {
        	mDocType = arg.getInt(KEY_DOC_TYPE, -1);
        }
        
        loadNewDocList();
        
        // The page-create log entry is written only when none exists yet, so one is not added a
        // second time.
        if( !existCreateLogData() ){
            updatePageCreateLog( "Template", getLogDocTitle() );
            recordPageEvent();
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fmt_m_new_doc, null);
		LeoAction.setNativeBanner( mView,getActivity());
		
		mToolbar = (Toolbar) mView.findViewById(R.id.toolbar_newdoc);
		setupToolbar( mToolbar );
		
		mLlTemplateContainer = (LinearLayout) mView.findViewById(R.id.llTemplateContainer);
		setupTemplateController( mLlTemplateContainer );
		
		return mView;
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		// The title feature must be requested before the dialog's content is set, or the request
		// fails.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		// Because the dialog can't be cancelled, the key listener below is the only way the back
		// key reaches onBackPressed.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the ACTION_UP event is handled, so one back press is acted on once and not
				// for both its down and up events.
				if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
					onBackPressed();
					return true;
				}
				return false;
			}
		});
		
		return dialog;
	}
	
	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Marks the saved state so a restored instance can tell it is being recreated.
		outState.putBoolean("KEY_RECREATE", true);
		super.onSaveInstanceState(outState);
		Log.d("KJS", "[FmtPOMNewDoc] onSaveInstanceState");
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Old grid views are cleared first, because a new controller is built on the same
		// container with a column count for the new orientation.
		mLlTemplateContainer.removeAllViews();
		setupTemplateController( mLlTemplateContainer );
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
			Log.e("LeoLog", "FmtPOMNewDoc onDestroy");
	}
	
	/**
	 * This reads and writes the mToolbar field as well as its argument, so it must run after
	 * mToolbar is assigned in onCreateView.
	 */
	private void setupToolbar(Toolbar toolbar) {
		toolbar.setTitleTextColor(Color.WHITE);
		if (mDocType == 0) {
			toolbar.setTitle(R.string.newFileWord);
			toolbar.setBackgroundResource(com.sysafen.sub.R.drawable.abc_ic_menu_copy_mtrl_am_alpha);		// set background color (theme style)
		} else if (mDocType == 1) {
			toolbar.setTitle(R.string.newFileSheet);
			toolbar.setBackgroundResource(com.sysafen.sub.R.drawable.abc_ic_menu_cut_mtrl_alpha);			// set background color (theme style)
		} else if (mDocType == 2) {
			toolbar.setTitle(R.string.newFileSlide);
			toolbar.setBackgroundResource(com.sysafen.sub.R.drawable.abc_ic_menu_paste_mtrl_am_alpha);		// set background color (theme style)
		} else {
			toolbar.setTitle(R.string.newFileCreate);
			toolbar.setBackgroundResource(com.sysafen.sub.R.drawable.abc_ic_menu_copy_mtrl_am_alpha);		// set background color (theme style)
		}
		
		// The icon is drawn in its X state, so the navigation button acts as a close button that
		// forwards to the activity's back handling.
		mToolbarMenuIcon = new MaterialMenuDrawable( getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400 );
		mToolbarMenuIcon.setIconState( MaterialMenuDrawable.IconState.X );
		mToolbar.setNavigationIcon( mToolbarMenuIcon );
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( getActivity() != null )
					getActivity().onBackPressed();
			}
		});
		
		// The menu is inflated only for slides in a Korean locale; elsewhere the click listener
		// below is still set but has no items to receive.
		if (mDocType == 2) {
			// 한국어 버전 일 때에는 메뉴 버튼 노출
			Locale locale = getResources().getConfiguration().locale;
			if (Locale.KOREA.equals(locale) || Locale.KOREAN.equals(locale)) {
				mToolbar.inflateMenu(R.menu.fmt_pom_new_doc);
			}
		}
		mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {       
            	if( item.getItemId() == R.id.template )
            		PoLinkServiceUtil.openUrlInExternalBrowser("http://template-partner.example/", false);
            	// Every menu click is reported as consumed; only the template item opens the
            	// external browser.
            	return true;
            }
        });
	}
	
	private void setupTemplateController(LinearLayout contaioner) {
		final boolean bTablet = DeviceUtil.isTablet(getActivity());
        final boolean bSlide = (mDocType == 2);
        final boolean bPortrait = DeviceUtil.isPortrait(getActivity());		// 폰 가로 or 세로
        // Tablets and phone portrait use 2 columns, while phone landscape starts at 3 for slides
        // and 4 otherwise. For example, a landscape phone showing Word begins with 4 columns, 118
        // wide and 36 apart, before the width check below.
        int colCount = bTablet ? 2 : 2;
        int lineSpace = bSlide ? 150 : 118;
        int sideSpaceHeight = bSlide ? 16 : 40;
        if ( bTablet == false && bPortrait == false ) {
        	colCount = bSlide ? 3 : 4;
        	lineSpace = bSlide ? 150 : 118;
        	sideSpaceHeight = bSlide ? 47 : 36;
        }
        
        // 폰인 경우, 화면 폭에 맞게 열 개수를 다시 계산한다.
        if (bTablet == false)
        	colCount = recalcColumCount(colCount, lineSpace, sideSpaceHeight);
		
        mTemplateController = new NewDocController(getActivity(), contaioner, colCount, bSlide);
        mTemplateController.setColDummySize(18);
        mTemplateController.setRowDummySize(sideSpaceHeight);
        mTemplateController.setupTemplateList(mData);
        mTemplateController.setOnNewDocClickListener(new NewDocController.OnNewDocClickListener() {
			@Override
			public void onClickTemplateItem(UINewDocData templateData) {
				// When checkUsage refuses, the tap does nothing: no document is started and
				// nothing is logged.
				if(checkUsage() == false) return;	//용량 꽉참
				if (templateData != null) {
					FileUtil.startNewDocument(getActivity(), templateData);
					recordClickEvent(PoKinesisLogUtil.getTemplateClickLabel(templateData));
					// 약간의 delay 후 finish() 호출
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if( getActivity() != null ) {
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							}
						}
					}, 500);
				}
			}
        });
	}
	
	/**
	 * Lowers the column count one step at a time until the combined width fits strictly inside the
	 * screen width, stopping at 1. For example, 4 columns of 118 with 36 between them need 118*4 +
	 * 36*3 = 580. If the screen is 580 or narrower it tries 3, which needs 426, and so on down to
	 * 1.
	 */
	private int recalcColumCount(int availCol, int width, int space) {
		if (availCol == 1) return 1;
		
		Point p = DeviceUtil.getScreenSize(getActivity(), true);
		
		int needWidth = (width * availCol) + (space * (availCol - 1));
		Log.d("KJS", "[Template] screen width = " + p.x + ", need width : " + needWidth);
		
		if (p.x > needWidth) {
			return availCol;
		} else { 
			return recalcColumCount(availCol - 1, width, space);
		}
	}
	
	private void loadNewDocList() {
		// The list is rebuilt from scratch, so calling this again replaces rather than appends.
		mData = new ArrayList<UINewDocData>();
		TypedArray icons;
		TypedArray names;
		String[] fileNames;
		String fileExt = ".docx";
		int iconRes = R.drawable.newdoc_thumb_p_bg;
		
		switch (mDocType) {
		case 0:
		// Any unrecognised type, including -1, falls back to the Word template arrays with the
		// .docx defaults set above.
		default:
			icons = getActivity().getResources().obtainTypedArray(R.array.newdoc_word_template_icons);
			fileNames = getActivity().getResources().getStringArray(R.array.newdoc_word_template_files);
			names = getActivity().getResources().obtainTypedArray(R.array.newdoc_word_template_names);
			break;
			
		case 2:
			icons = getActivity().getResources().obtainTypedArray(R.array.newdoc_slide_template_icons);
			fileNames = getActivity().getResources().getStringArray(R.array.newdoc_slide_template_files);
			names = getActivity().getResources().obtainTypedArray(R.array.newdoc_slide_template_names);
			fileExt = ".pptx";
			iconRes = R.drawable.newdoc_thumb_l_bg;
			break;
			
		case 1:
			icons = getActivity().getResources().obtainTypedArray(R.array.newdoc_sheet_template_icons);
			fileNames = getActivity().getResources().getStringArray(R.array.newdoc_sheet_template_files);
			names = getActivity().getResources().obtainTypedArray(R.array.newdoc_sheet_template_names);
			fileExt = ".xlsx";
			iconRes = R.drawable.newdoc_thumb_sheet_new;
			break;
		}

		// The first entry is always a blank-document tile with id -1 and the marker path, placed
		// ahead of all resource templates.
		UINewDocData firstData = new UINewDocData();
		firstData.setType(mDocType);
		firstData.setTemplateId(-1L);
		firstData.setTemplateDisplayName(getActivity().getString(R.string.newfile));
		firstData.setTemplateFilePath("NeedToCreateNewFile");
		firstData.setIconRes(iconRes);
		mData.add(firstData);
		
		String filePath;
		String dispName;
		// Iterates over the icons array's length, so the file and name arrays must hold at least
		// as many entries. An empty file name turns the entry into another blank-document marker
		// with an empty title; otherwise the extension is appended, e.g. "report" becomes
		// "report.docx" for Word.
		for (int i = 0, size = icons.length(); i < size; i++) {
			UINewDocData data = new UINewDocData();
			data.setType(mDocType);
			data.setIconRes(icons.getResourceId(i, 0));
			
			dispName = names.getString(i);
			if (TextUtils.isEmpty(fileNames[i])) {
				filePath = "NeedToCreateNewFile";
				dispName = "";
			} else {
				filePath = fileNames[i] + fileExt;
			}
			
			data.setTemplateDisplayName(dispName);
			data.setTemplateFilePath(filePath);
			mData.add(data);
		}
		// TypedArrays are recycled once read. fileNames is a plain String array and needs no
		// recycling.
		icons.recycle();
		names.recycle();
	}
	
	/**
	 * Returns null for any type other than 0, 1 or 2, and that null is passed on to the
	 * page-create log.
	 */
	private String getLogDocTitle()
	{
		String label = null;
		switch (mDocType) {
		case 0:
			label = "Word";
			break;
		case 1:
			label = "Sheet";
			break;
		case 2:
			label = "Slide";
			break;
		}

		return label;
	}
	
	/**
	 * Refuses only when content usage is exceeded and the user level is 1, 3, 6 or 8; in every
	 * other case it allows the new document.
	 */
	private boolean checkUsage(){
		CMLog.f("BANNER");
		if(PoLinkUserInfo.getInstance().isContentUsageExceed()){
			int level = PoLinkUserInfo.getInstance().getUserData().level;
			if(level == 1 || level == 3 || level==8 || level==6){
				getActivity();
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.e("LeoLog","FmtPOMNewDoc onPause");
	}
	
	@Override
	public void onResume() {
		super.onResume();
			// The banner is applied again on each resume as well as in onCreateView, so it is
			// refreshed whenever the dialog comes back to the foreground.
			LeoAction.setNativeBanner( mView,getActivity());
			Log.e("LeoLog","FmtPOMNewDoc onResume");
	}
}
