package com.sysafen.officemanager.customtext;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorBookmarkFragment;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.UDM;
import com.zaldavan.common.constants.ETutorialType;
import com.zaldavan.common.dialog.DlgFactory;
import com.zaldavan.common.polink.PoLinkUserInfo;
import com.zaldavan.common.service.PoServiceStorageType;
import com.zaldavan.common.tooltip.UiTooltipHelper;
import com.zaldavan.common.util.CMLog;
import com.zaldavan.util.DeviceUtil;
import com.zaldavan.util.EditorUtil;
import com.zaldavan.util.PoLinkServiceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextEditActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener,
        TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {

    protected ImageButton actionBarIcon;
    protected LinearLayout actionBarIconlay;
    protected View mActionBarView;

    private Handler mUiHandler = null;

    private Activity mContext;

    private RewardedAdFreeController mRewardAdFreeController;

    // Ribbon Provider Interface
    protected RibbonProvider mRibbonProvider;
    private UiTextEditorSaveManager mSaveManager;

    private UiTextEditorBookmarkFragment mTextBookMark;

    private EditCtrl mEditText;


    @Override
    public void notifyRestoreSaveDialog(UiFileSaveDialogFragment f) {
        // Save dialog restoration is forwarded only on non-handset devices.
        if( !DeviceUtil.isHandSet( this ) ) {
            if (mSaveManager != null) {
                mSaveManager.notifyRestoreSaveDialog(f);
            }
        }
    }

    private void initRibbonTabNavigationBarEvent(){
        mRibbonProvider.enableNavigationTabView(false);
        mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Undo Task start
                UndoRedoProgress mUndoRedoProgress = new UndoRedoProgress(true);
                // Each click starts a new undo task.
                mUndoRedoProgress.start();
            }
        }, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
            @Override
            public void onUpdateNavigationBarStatus(View v) {
                // The undo button's enabled state follows hasMoreUndo each time the navigation bar
                // refreshes.
                v.setEnabled(  mEditText.hasMoreUndo() );
            }
        }, false);

        mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startFindMode();
                    }
                }, null);
    }

    public RibbonProvider getRibbonProvider(){ return mRibbonProvider; }

    public void deleteAutoSavedFile() {
        mSaveManager.deleteAutoSavedFile();
    }
    public void refreshPODriveFolderList()
    {
        if( null != mSaveManager ) {
            mSaveManager.refreshPODriveFolderList();
        }
    }

    protected  boolean showTutorialDocumentFunction()
    {
        final View finalDocFunctionIcon;
        // On phones the tooltip anchors to the action bar icon. A null icon is passed through as
        // the anchor. A non-null but hidden icon falls back to the favorite tutorial and returns
        // false.
        if( mIsPhone )
        {
            View actionbarIcon = actionBarIcon;
            if( null == actionbarIcon || actionbarIcon.isShown() )
                finalDocFunctionIcon = actionbarIcon;
            else
            {
                CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionbarIcon.isShown() +"]" );
                exceptionDocumentFunctionTutorial();
                return false;
            }
        }
        else
        {
            // On other devices the tooltip anchors to the icon's layout and is offset by 48 dp.
            finalDocFunctionIcon = (View)actionBarIconlay;
        }

        Handler handler = new Handler();
        // Posting to the current thread's looper shows the tooltip after the current message
        // finishes, not inside this call.
        handler.post(new Runnable() {
            @Override
            public void run() {

                int nLayerColor = ContextCompat.getColor(TextEditActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
                int nTextColor = ContextCompat.getColor(TextEditActivity.this, com.sysafen.sub.document.R.drawable.abc_text_cursor_material);
                ViewGroup tooltip = (ViewGroup) findViewById(R.id.toolbar_area_parent);
                // The 48 dp offset applies only when not on a phone. Phones use 0.
                int docFunctOffset = mIsPhone?0:EditorUtil.dipToPixel(TextEditActivity.this, 48.0F);

                String text = getResources().getString( R.string.document_fucntion_tooltip_msg );

                UiTooltipHelper.showToolTipView(TextEditActivity.this
                        , finalDocFunctionIcon
                        , null //nexticon
                        , tooltip
                        , Gravity.BOTTOM
                        , Gravity.NO_GRAVITY
                        , text
                        , nLayerColor
                        , nTextColor
                        , true
                        , mIsPhone
                        , docFunctOffset
                        , false);

                // The tutorial is recorded as shown as soon as it is displayed, whether or not the
                // user interacts with it.
                ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);

                UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
                    @Override
                    public void onToolTipClosed() {
                    }

                    @Override
                    public void onTooltipClicked() {
                        // NOP
                    }
                });
            }
        });
        return true;
    }

    protected boolean showTutorialRewardADfreeFunction()
    {
        if( false )
        {
            return false;
        }

        final View finalDocFunctionIcon;
        if( mIsPhone )
        {
            View actionbarIcon = actionBarIcon;
            if( null == actionbarIcon || actionbarIcon.isShown() )
                finalDocFunctionIcon = actionbarIcon;
            else
            {
                CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionbarIcon.isShown() +"]" );
                exceptionDocumentFunctionTutorial();
                return false;
            }
        }
        else
        {
            finalDocFunctionIcon = (View)actionBarIconlay;
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                int nLayerColor = ContextCompat.getColor(TextEditActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
                int nTextColor = ContextCompat.getColor(TextEditActivity.this, com.sysafen.sub.document.R.drawable.abc_text_cursor_material);
                ViewGroup tooltip = (ViewGroup) findViewById(R.id.toolbar_area_parent);
                int docFunctOffset = mIsPhone?0:EditorUtil.dipToPixel(TextEditActivity.this, 48.0F);

                String text = getResources().getString( R.string.reward_adfree_tooltip_msg );

                UiTooltipHelper.showToolTipView(TextEditActivity.this
                        , finalDocFunctionIcon
                        , null //nexticon
                        , tooltip
                        , Gravity.BOTTOM
                        , Gravity.NO_GRAVITY
                        , text
                        , nLayerColor
                        , nTextColor
                        , true
                        , mIsPhone
                        , docFunctOffset
                        , false);

                ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);

                UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
                    @Override
                    public void onToolTipClosed() {
                    }

                    @Override
                    public void onTooltipClicked() {
                        // NOP
                    }
                });
            }
        });
        return true;
    }

    private void updateToolbarMenu(){
    }

    protected  boolean showTutorialForFavorite()
    {
        ImageButton favoriteButton = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);
        // Returns false when the favorite button is missing or not on screen, so no tooltip is
        // posted.
        if(favoriteButton == null || (favoriteButton != null && !favoriteButton.isShown())) {
            CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null) + "]" );
            return false;
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                int nLayerColor = ContextCompat.getColor(TextEditActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
                int nTextColor = ContextCompat.getColor(TextEditActivity.this, com.sysafen.sub.document.R.drawable.abc_text_cursor_material);
                ViewGroup tooltip = (ViewGroup) findViewById(R.id.toolbar_area_parent);
                String text = getResources().getString( R.string.starred_tutorial );

                UiTooltipHelper.showToolTipView(TextEditActivity.this
                        , (View)favoriteButton
                        , null //nexticon
                        , tooltip
                        , Gravity.BOTTOM
                        , 2
                        , text
                        , nLayerColor
                        , nTextColor
                        , true
                        , mIsPhone
                        , 0
                        , false);

                ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);

                UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
                    @Override
                    public void onToolTipClosed() {

                    }

                    @Override
                    public void onTooltipClicked() {

                    }
                });
            }
        });
        return true;
    }

    private void exceptionDocumentFunctionTutorial()
    {

        CMLog.d("tutorial", "exceptionDocumentFunction()" );

        // The favorite tutorial is offered only once. After its flag is set, this method does
        // nothing.
        if( !ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() )
        {
            showTutorialForFavorite();
        }
    }


    @Override
    public void showBanner() {
        // While the soft keyboard is up, the banner is skipped.
        if( EditorUtil.isIMEShowing(this) ) {
            CMLog.e( "BANNER_ADV", "UxTextEditorActivity - showBanner() - isIMEShowing : [TRUE]" );
            return;

        }
        super.showBanner();
    }

    private AppCompatProgressDialog m_progressDialog;
    public void showLoading(String title, String message, boolean able) {

        // One progress dialog is created lazily and reused. Title, message and cancelability are
        // reset on every call.
        if( null == m_progressDialog ) {
            m_progressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
        }

        TextEditActivity.this.m_progressDialog.setTitle(title);
        TextEditActivity.this.m_progressDialog.setMessage(message);
        TextEditActivity.this.m_progressDialog.setCancelable( able );
        TextEditActivity.this.m_progressDialog.show();
    }

    public void hideLoading() {
        if( null != m_progressDialog ) {
            m_progressDialog.dismiss();
        }
    }

    @Override
    public boolean isNewTemplateFile() {
        return false;
    }

    /**
     * This returns true only for B2B users, only for existing files, and only for files opened
     * from PoLink storage.
     */
    public boolean isConstraintTeamFile() {
        if(PoLinkUserInfo.getInstance().isB2BUser() == false) return false;

        if((isNewFile() ||isNewTemplateFile()))
            return false;

        if (getServiceInterface().getOpenServiceStorageType().equals(PoServiceStorageType.PoLink)) {

            return true;
        }
        return false;
    }

    @Override
    public void OnShowOpenAnimationStart() {

    }

    @Override
    public void OnShowOpenAnimationFinish() {

    }

    public void requestTeamFileProperties(int action) {

        // When offline, cached permissions are used straight away and no loading dialog appears.
        if(!DeviceUtil.isNetworkEnable(this)){
            OnTeamPropertiesResult(getServiceInterface().getCacheExternalFilePermission(), getServiceInterface().getCacheExternalSharePermission(), action);
            return;
        }
        // This non-cancelable loading dialog stays up until OnTeamPropertiesResult hides it.
        showLoading("", getString(R.string.string_progress_loading), false);
        mServiceInterface.requestGetTeamProperties(action);
    }

    @Override
    public void OnTeamPropertiesResult( boolean externalFilePermission, boolean externalSharePermission, int action) {
        hideLoading();

        // Action 1 is a save-permission check and goes entirely to the save manager.
        if(action == 1){ //if this action checking permission of saving file,processed in mSaveManager;
            mSaveManager.onPropertiesResult(externalFilePermission, externalSharePermission, action);
            return;
        }
        // Actions 2 to 4 need both permissions. With both granted, any other action value does
        // nothing. If either is missing, the block dialog is shown.
        if(externalFilePermission && externalSharePermission){
            if(action == 2)
                showShareDialog();
            else if(action == 3)
                sendShareLink();
            else if(action == 4)
                sendFile();
        }
        else
            showTeamFileNotShareDialog();
    }

    private void showTeamFileNotShareDialog() {
        DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.team_plan_block_share),getString(R.string.confirm), null ,null,false, null).show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

    }

    @Override
    public void removeFocusFromDocument() {

    }


    @Override
    public void onSwapGuestLogin() {

    }

    @Override
    public void onDisMissDlg() {

    }

    @Override
    public void closedAdDlg() {
        // The auto-saved file is deleted and the close log written before the activity finishes.
        mSaveManager.deleteAutoSavedFile();
        // close document log.
        DocumentLogManager.getInstance().recordDocCloseLog();
        finish();
    }

    @Override
    protected void onInterstitialAdClosed() {
        showRewardAdFreeDialog(true);
    }

    @Override
    protected void showRewardAdFreeDialog(boolean isManualClick) {
        mRewardAdFreeController.showRewardAdRemoveDialog(this, false);
    }

    @Override
    public void onRewardedSuccess() {
        // The base reward handling runs only while ad-free time remains. The toast below is shown
        // either way.
        if (PoLinkServiceUtil.isRemainAdFreeTime(getApplicationContext())) {
            super.onRewardedSuccess();
        }

        int removeAdTime = RewardedAdData.getRemoveAdTime(mContext);
        // Integer division by 60 drops the remainder, so 150 becomes 2 before formatting.
        removeAdTime /= 60;
        String strMsg = mContext.getString(R.string.success_reward_adfree, removeAdTime);

        Toast.makeText(mContext, strMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClosedRewardedDlg(boolean removeAdFree) {
        // 애드프리 관련 튜토리얼을 띄워주기 위해 상태값 받아서 처리함.
        if(removeAdFree) {
            showTutorialRewardADfreeFunction();
        }
    }

    /**
     * ScreenShot
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void ScreenCaapture()
    {
        // The runtime check keeps the capture from starting on devices below LOLLIPOP.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if(mIsPhone) {
                mRibbonProvider.showRibbonContents(false);
            }
            // On phones the ribbon is hidden first. The 500 ms delay lets that take effect before
            // the capture request starts.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {

                    MediaProjectionManager mgr = (MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    if(mgr != null) {
                        // Request code 500 marks this screen capture request in the activity
                        // result.
                        startActivityForResult(mgr.createScreenCaptureIntent(), 500);
                    }
                }
            },500);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void onResultScreenCapture(Intent data)
    {
        MediaProjectionManager mgr = (MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if(mgr==null) return;

        // -1 is Activity.RESULT_OK. Only pass data from a capture request the user granted.
        final MediaProjection projection = mgr.getMediaProjection(-1, data);
        Point size = new Point();
        // getRealSize counts the system bars too, so the capture covers the full physical screen.
        getWindowManager().getDefaultDisplay().getRealSize(size);
        final int width = size.x, height = size.y;
        final int density = getResources().getDisplayMetrics().densityDpi;
        // The reader holds at most one image, and acquireLatestImage takes whichever frame is
        // newest.
        final ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay virtualDisplay =
                projection.createVirtualDisplay(getString(com.zaldavan.link.R.string.app_name), width, height,
                        density, 24, imageReader.getSurface(), null, null);

        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {

                Image image = imageReader.acquireLatestImage();
                if(image != null) { // 이미지 생성에 실패 할수 있으므로 체크 필요함
                    FileOutputStream out = null;
                    try{
                        // 바로 리소스 제거
                        imageReader.setOnImageAvailableListener(null, null);
                        projection.stop();
                        virtualDisplay.release();

                        // Let's create a bitmap from the data in the image generated by matching the phone screen
                        Image.Plane[] planes = image.getPlanes();
                        // RGBA_8888 images carry one plane, so plane 0 holds every pixel.
                        ByteBuffer buffer = planes[0].getBuffer();
                        int pixelStride = planes[0].getPixelStride();
                        int rowStride = planes[0].getRowStride();
                        // The row stride can be wider than width times pixel stride, so each row
                        // ends in padding bytes. For example, width 1080 with pixel stride 4 and
                        // row stride 4352 gives 4352 - 4320 = 32 padding bytes.
                        int rowPadding = rowStride - pixelStride * width;
                        // The bitmap is widened by the padding in whole pixels so
                        // copyPixelsFromBuffer can take every row as it is. In the example, 32 / 4
                        // = 8 extra pixels gives a width of 1088. ARGB_8888 has the same 4 bytes
                        // per pixel as the RGBA_8888 reader.
                        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(buffer);
                        // This crops the padded columns off again, leaving exactly width x height.
                        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                        image.close();

                        // Directory creation
                        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "Office Editor";
                        File path = new File(dir);
                        // mkdirs can fail, so the directory is checked again before writing.
                        if(!path.isDirectory())
                        {
                            path.mkdirs();
                        }

                        // directory creation check
                        if(path.exists() && path.isDirectory()) {

                            // The name is only precise to the second. Two captures in the same
                            // second get the same path, and the second one overwrites the first.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                            String strdata = sdf.format( new Date() );
                            // File name generation
                            String str = dir + File.separator + "capture-"+ strdata +".jpg";

                            out = new FileOutputStream(str);
                            // JPEG at quality 100. Any alpha channel is dropped.
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();

                            String strmsg = dir + " " + getString(R.string.cm_Screencapture);
                            Toast.makeText(getBaseContext(), strmsg, Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e) {
                        // Any failure while copying, creating the directory or writing ends up
                        // here as a generic save-error toast.
                        Toast.makeText( getBaseContext(), R.string.string_common_filesave_resultmsg_error, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }finally {
                        // Release the write stream
                        if( out!=null ) {
                            try {
                                out.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }, null);
    }

    private class MoveBookMark implements Runnable
    {
        private final int nCurCaretPos;
        private final String strFilePath;

        /**
         * The loading indicators are turned on in the constructor, on the creating thread, before
         * run() starts.
         */
        MoveBookMark( int nCurCaretPos, String strPath )
        {
            this.nCurCaretPos = nCurCaretPos;
            this.strFilePath = strPath;
            mEditText.setLoadingProgress(true);
            mTextBookMark.setLodingIcon(true);
        }

        private void setTextToBlock()
        {
            String strTxt =  mEditText.getTextBufferManager().getBlockText(mEditText.getCurBlock());

            // Insert mode is on only when the caret is at 0, the current block equals the block
            // count, and that block's text is empty. Every other case turns it off.
            if( nCurCaretPos == 0 && mEditText.getCurBlock() == mEditText.getTextBufferManager().getBlockCount() && strTxt.equals("") )
                mEditText.setEnableInsert(true);
            else
                mEditText.setEnableInsert(false);

            mEditText.setText( strTxt );

            if( TextEditActivity.this.getEditable() ) // 북마크를 클릭해도 읽기전용에서는 포커스를 주지않아야함.
            {
                // Selection is set to 0 first, then to the saved caret. A caret past the end of
                // the block's text falls back to 0.
                if( nCurCaretPos == 0 )
                    mEditText.setSelection(0);

                try {
                    mEditText.setSelection(nCurCaretPos);
                } catch (IndexOutOfBoundsException e) {
                    mEditText.setSelection(0);
                }
            }
            else
            {
                TextEditActivity.this.mKeypadHandler.postDelayed( new Runnable()
                {
                    @Override
                    public void run() {
                        mEditText.clearFocus();
                    }
                }, 500L );
            }

            // After the text and caret are set, the block is registered as bound text and its
            // bounds are fixed.
            mEditText.addBoundBlockText( mEditText.getCurBlock() );
            mEditText.setCurBlockBound();
        }

        @Override
        public void run()
        {
            try {
                // The whole file is reloaded and only the current block is buffered. A
                // NegativeArraySizeException here returns without posting the UI update.
                mEditText.getTextBufferManager().initBufferFromFile( strFilePath );
                mEditText.getTextBufferManager().loadBuffer( mEditText.getCurBlock() );
            }
            catch (NegativeArraySizeException e ){
                return;
            }

            // All view changes happen in the Runnable posted to mUiHandler, not on the thread
            // running run().
            mUiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    setTextToBlock();
                    mEditText.setLoadingProgress(false);
                    mTextBookMark.setLodingIcon(false);
                    TextEditActivity.this.hideTextBookMark();
                }
            });
        }
    }
}
