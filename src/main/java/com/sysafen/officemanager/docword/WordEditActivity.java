/*
 * Specializes the shared word-editing base activity for word-processor documents. It picks the
 * document type, wires the editor callback and find callback, and chooses word-specific gesture
 * detectors. Loading runs through staged hooks: the first step refreshes the core status helper,
 * the legacy step hides track markup and starts listening for surface size changes, the final step
 * shows markup again, and total completion applies the saved view mode and zoom. View preferences
 * live in the private "DOC_VIEW_SETTING" store; they are read when a document opens and when the
 * view mode is queried, and the zoom is written back when settings are saved.
 */
package com.sysafen.officemanager.docword;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.privenex.office.common.ICoDocEditorCB;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxWordGestureDetector;
import com.privenex.office.gesture.UxRensaNorGestureDetector;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmLauncherActivity;
import com.sysafen.officemanager.actioncontrol.inlinepopup.UiInlinePopup;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiWordFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiTableInfo;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiTraceContentPanelFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.word.UiTrackingSettingDialog;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.CoLog;

public class WordEditActivity extends UxWordEditBaseActivity implements UxSurfaceView.OnSurfaceChangedListener {

    private final String LOG_CAT = "UxWordEditorActivity";
    /**
     * The same instance is also published as the base m_oEditorCB and registered in two listener
     * slots in setEvListener.
     */
    private ICoDocEditorCB m_oWordCB = null;

    /**
     * Before initOpenMode sets this, getCurrentViewMode derives the mode for existing documents
     * from saved preferences instead of asking the base.
     */
    private boolean mIsInitOpenMode = false;
    protected UiTraceContentPanelFragment mTraceContentPanel;

    @Override
    public Handler getHandler() {
        return this.m_oHandler;
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // Override A. Activity LifeCycle [ onCreate, onDestroy, onPause, onResume ]
    ///////////////////////////////////////////////////////////////////////////////////////
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CoLog.d(LOG_CAT, "onCreate");

        // The document type is set before the base onCreate runs; the path check below re-types an
        // odt file to 9 only after the base has run.
        setDocType(1);
        
        super.onCreate(savedInstanceState);
        checkAndShowFullAds();

        // The comparison is case-insensitive, so a path ending in ".ODT" also becomes type 9.
        String ext = FmFileUtil.getFileExtFromPath(m_strFilePath).toLowerCase();
        if("odt".equals(ext))
            setDocType(9);
        
        SharedPreferences sharedPreferences = getSharedPreferences("DOC_VIEW_SETTING" , MODE_PRIVATE);
        mIsShowEditSymbol = sharedPreferences.getBoolean("word_edit_symbol", false);
        
        mInlinePopup = new UiInlinePopup(this, mEvEditorObjectProc);
        m_oWordCB = new ICoDocEditorCB(this, mEvEditorObjectProc, m_oClipBoard);
        m_oEditorCB = m_oWordCB;
        mFindCallback	= new UiWordFindCallback( this );
        // Opening waits until the surface signals it is ready, and then openDocument(false) starts
        // the load.
        m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener() {
            @Override
            public void onReadyToOpenDocument() {
                openDocument(false);
            }
        });
        // Shared table settings start with an opaque black border (ARGB 0xFF000000), width 25 and
        // line style 0.
        UiTableInfo.getInstance().setBorderColor(0xFF000000);
        UiTableInfo.getInstance().setBorderWidth(25);
        UiTableInfo.getInstance().setWordLineStyle(0);
    }

    @Override
    public Bitmap OnGetRulerbarBitmap(int bmp_width, int bmp_height, Bitmap.Config config) {
        return super.OnGetRulerbarBitmap(bmp_width, bmp_height, config);
    }

    @Override
    public boolean isPageLayoutMoe() {
        return super.isPageLayoutMoe();
    }

    @Override
    public void onHeaderFooterMode(boolean enable) {
        // HeaderFooter 모드에 들어갈  이미지 마스크 모드인 경우 해제 한다
        if ( enable == true && this.isImageMaskMode() == true )
            cancelImageMaskMode();
        super.onHeaderFooterMode(enable);
    }
    
    @Override
    protected void onLoadCompleteFirstStep() {
        super.onLoadCompleteFirstStep();

        // The helper is created once and reused; each later first-step completion only refreshes
        // it.
        if (m_oCoreStatusHelper == null) {
            m_oCoreStatusHelper = new UxWordCoreStatusHelper(this, m_oClipBoard, mEvEditorObjectProc);

        }
        m_oCoreStatusHelper.update();
    }
    
    @Override
    protected void onLoadCompleteLegacyStep() {
        super.onLoadCompleteLegacyStep();
        // Markup display is switched off here and only turned back on in the final step.
        CoCoreFunctionInterface.getInstance().setTrackMarkupShowState(false, 0);
        // Registering here means the zoom clamping in onSurfaceChanged begins once loading reaches
        // this step.
        m_oSurfaceView.setOnSurfaceChangedListener(this);
    }
    
    @Override
    protected void onLoadCompleteFinalStep() {
        super.onLoadCompleteFinalStep();
        m_oCoreInterface.setTrackMarkupShowState(true, 0);
    }

    @Override
    public void onTotalLoadComplete() {
        super.onTotalLoadComplete();
        // Only an existing file made from a template goes straight to fit-width; new files and
        // ordinary documents both take the delayed path.
        if ( this.isNewFile() == false && this.isNewTemplateFile() == true ) { //template으로 만들어진  파일의 경우
            m_oCoreInterface.fitWidthMode();

        } else {

            // The saved view mode and zoom are applied 500 ms later, and then the ribbon is
            // refreshed so its buttons reflect the result.
            m_oSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initOpenMode();
                    mRibbonProvider.updateRibbonUnitState();
                }
            }, 500);
        }
    }
    
    protected void initOpenMode() {

        // The flag is set first, so later getCurrentViewMode calls defer to the base class instead
        // of preferences.
        mIsInitOpenMode = true;
        SharedPreferences sharedPreferences = getSharedPreferences("DOC_VIEW_SETTING" , MODE_PRIVATE);


        if(sharedPreferences.getBoolean("word_full_with_view", false)) {
            setFullWidthView(true);
        } else {
            setFullWidthView(false);
        }

        if(sharedPreferences.getBoolean("word_reflowtext", false)) {
            setTextReflow(true);
            // Text reflow also sets the current view mode, even when full-width view was enabled
            // just above.
            mCurrentViewMode = UxDocViewerBase.UI_VIEW_MODE.TEXT_REFLOW.ordinal();

            // The reflow notice appears only on phones and never for new files.
            if(mIsPhone && !isNewFile() )
                Toast.makeText(this, R.string.string_reflow_text_opened, Toast.LENGTH_SHORT).show();
        }

        // A stored value of 0 means no zoom was saved, so the document fits to width; a stored 150
        // is applied directly.
        int zoom_rete = sharedPreferences.getInt("word_zoom_rate", 0);
        if(zoom_rete != 0) {
            // The zoom rate display is suppressed around the programmatic zoom and scroll, then
            // re-enabled.
            setNotShowZoomRate(true);
            m_oCoreInterface.setZoom(zoom_rete);
            m_oCoreInterface.setScroll(4, 0, 0, 0, 0);
            setNotShowZoomRate(false);
        } else {
            m_oCoreInterface.fitWidthMode();
        }
    }

    @Override
    protected int getCurrentViewMode() {
        // New and template documents use the base mode. For other documents, preferences decide
        // until initOpenMode has run, and reflow wins over full width, so both flags set yield
        // TEXT_REFLOW.
        if ( this.isNewTemplateFile() == true || this.isNewFile() == true ) {
            return super.getCurrentViewMode();
        } else {
            if(!mIsInitOpenMode) {
                SharedPreferences sharedPreferences = getSharedPreferences("DOC_VIEW_SETTING", MODE_PRIVATE);

                if (sharedPreferences.getBoolean("word_reflowtext", false)) {
                    return UxDocViewerBase.UI_VIEW_MODE.TEXT_REFLOW.ordinal();
                } else if (sharedPreferences.getBoolean("word_full_with_view", false)) {
                    return UxDocViewerBase.UI_VIEW_MODE.FULL_WIDTH.ordinal();
                } else
                    return UxDocViewerBase.UI_VIEW_MODE.NORMAL_VIEW.ordinal();
            } else {
                return super.getCurrentViewMode();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // Activity :: Base [ Ev Listener Set, GestureDetector Set, Update Status ]
    ///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setEvListener() {
        // The word callback fills the second and third listener slots; the last three are null.
        m_oCoreInterface.setListener(m_oViewerCB, m_oWordCB, m_oWordCB, null, null, null);
    }

    @Override
    public void setGestureDetector(UxDocViewerBase.GestureStatus sType) {
        
        // Viewer, Editor and FreeDraw get word-specific detectors that are attached below. Any
        // other status is handled wholly by the base and returns before that attach.
        switch (sType) {
        case Viewer : 
            m_oGestureDetector = new UxRensaNorGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this); break;
        case Editor : 
            // Only the editing detector receives the caret handler and the editor object
            // processor; the other two use the viewer processor.
            m_oGestureDetector = new UxWordGestureDetector(this, m_oSurfaceView, m_oCaretHandler, 
                                                            mEvEditorObjectProc, this); break;
        case FreeDraw : 
            m_oGestureDetector = new UxFreeDrawGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this); break;
        default : 
            super.setGestureDetector(sType); return;
        }
        
        m_oSurfaceView.setGestureHandler(m_oGestureDetector);
    }
   
    ///////////////////////////////////////////////////////////////////////
    // Override A. Screen ReSize Check
    /////////////////////////////////////////////////////////////////////// 

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation handling runs only on an actual change, so repeated events with the same
        // orientation do nothing here.
        if ( m_nOrientation != newConfig.orientation ) {
            m_nOrientation = newConfig.orientation;
            onChangeOrientation(m_nOrientation);
        }
        
        // The first locale seen is only recorded; onChangeLocale fires only when a later
        // configuration brings a different locale.
        if ( m_oLocaleType == null ) {
            m_oLocaleType = newConfig.locale;
        } else {
            if ( newConfig.locale.equals(m_oLocaleType) == false ) {
                m_oLocaleType = newConfig.locale;
                onChangeLocale();
            }
        }
        
        // The base handler runs after these checks, so it sees the updated orientation and locale
        // fields.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onChangeOrientation(int nOrientation) {
        // Rotating to landscape closes an open content panel before the base reacts to the new
        // orientation.
        if ( nOrientation == Configuration.ORIENTATION_LANDSCAPE && this.hasContentPanelView() == true ) {
            hideContentPanelFragment();
        }
        
        super.onChangeOrientation(nOrientation);
    }

    @Override
    protected void onChangeLocale() {
        super.onChangeLocale();
    }

    private UiTraceContentPanelFragment getTraceContentPanel() {
        // The panel is created lazily on first request and cleared again in onDestroy.
        if (mTraceContentPanel == null) {
            mTraceContentPanel =  new UiTraceContentPanelFragment();
        }
        return mTraceContentPanel;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////
    // D. User Interface (Panel, Popup, Dialog)
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu selection first closes an open content panel, and the event is reported as
        // handled whatever the base returns.
        if(this.hasContentPanelView() == true) {
            this.hideContentPanelFragment();
        }
        super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onDestroy() {

        mTraceContentPanel = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The spell checker is paused before the base pause runs.
        mSpellChecker.onActivityPause();
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    private void showTraceSettingDialog() {

        UiTrackingSettingDialog traceSettingDialog = new UiTrackingSettingDialog(this);
        traceSettingDialog.show();
    }
    
    public void setTrackingReviewMode(int nListIndex) {
        // Keeps the current track-changes on/off state and changes only the review list index.
        m_oCoreInterface.setTrackChangesMode(m_oCoreInterface.isTrackMode(), nListIndex);
    }

    @Override
    public void showMemo() {
        super.showMemo();
        // Track markup display is switched on after the base memo action; addMemo below does the
        // same.
        m_oCoreInterface.setTrackMarkupShowState(true, 0);
    }

    @Override
    public void addMemo() {
        super.addMemo();
        m_oCoreInterface.setTrackMarkupShowState(true, 0);
    }

    /*
     *
     * Phone Functionality Process.
     *
     */

    @Override
    protected void initRibbonTabNavigationBarEvent() {

        // View mode 0 gets the edit-mode navigation buttons; any other value gets the viewing
        // buttons.
        if(getViewMode() == 0)
            phoneTabNavEventEditMode();
        else
            phoneTabNavEventViewMode();
    }

    private void phoneTabNavEventEditMode() {
        // Undo is enabled only while the core interface exists and reports something to undo.
        mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionUndo();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            @Override
            public void onUpdateNavigationBarStatus(View view) {
                if (m_oCoreInterface != null)
                    view.setEnabled(m_oCoreInterface.canUndo());
            }
        }, false);

        mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_pen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawingOnOff();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            @Override
            public void onUpdateNavigationBarStatus(View view) {
                // The pen toggle is enabled only while the header/footer edit mode reads 0.
                view.setEnabled((getSurfaceView().getHedaerFooterEditMode() == 0)?true:false);
            }
        });
    }

    private void phoneTabNavEventViewMode() {
        mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_mobileview_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mobile view is toggled, then the ribbon refreshes so the selected state set
                // below matches the new mode.
                setMobileViewMode(!isMobileViewMode());
                mRibbonProvider.updateRibbonUnitState();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            @Override
            public void onUpdateNavigationBarStatus(View view) {
                view.setSelected(isMobileViewMode());
            }
        }, true);

        // The find button has no status listener, so no ribbon update changes its enabled or
        // selected state.
        mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFindMode(false);
            }
        }, null, true);
    }

    @Override
    public void onSurfaceChanged(boolean isLandscape, int width, int height) {
        // Zoom is clamped up to the minimum after a size change: with a minimum of 50 and a
        // current value of 40 it becomes 50, while a current 80 is left alone.
        if ( m_oCoreInterface.getMinZoomRatio() > m_oCoreInterface.getCurrentZoomRatio() )
            m_oCoreInterface.setZoom(m_oCoreInterface.getMinZoomRatio());
    }



    public void checkAndShowFullAds() {
        // Called from onCreate; the ad action with "start_app" starts only when the launcher flag
        // marks the app as opened from another source.
        if(FmLauncherActivity.isFromOtherSource) {
            LeoAction.startAdsLaS(this, "start_app");
        }
    }

    @Override
    protected void saveDocSettingData(String filePath) {
        // The zoom is stored under one key shared by every document, and initOpenMode applies it
        // on the next open.
        SharedPreferences sharedPreferences = getSharedPreferences("DOC_VIEW_SETTING" , MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPreferences.edit();

        // mobile 줌 모드로 그대로 나갈시 mobile줌 모드는 이전 사이즈를 유지한다.
        CoCoreFunctionInterface coInterface = CoCoreFunctionInterface.getInstance();
        // For example, in mobile view with a previous rate of 120, 120 is saved instead of the
        // current zoom; a previous rate of 0 falls back to the current zoom.
        if(coInterface.isWordMobileViewMode() && mPrevMobileViewModeZoomRate !=0)
            prefEditor.putInt("word_zoom_rate", mPrevMobileViewModeZoomRate);
        else
            prefEditor.putInt("word_zoom_rate", m_oCoreInterface.getCurrentZoomRatio());

        // commit writes synchronously, so the value is persisted before this method returns.
        prefEditor.commit();
    }
}
