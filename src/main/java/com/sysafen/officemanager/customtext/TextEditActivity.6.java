package com.sysafen.officemanager.customtext;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.define.POSFeatureWrapper;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.document.settings.OfficeChangeEmailAcc;
import com.sysafen.document.wrapper.OfficeWrapper;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiFileInfoFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.InfoFileActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorPreference;
import com.sysafen.officemanager.customtext.manager.UiTextEditorQuickScroll;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.UDM;
import com.zaldavan.common.UxUserPatternHelper;
import com.zaldavan.common.polink.PoLinkUserInfo;
import com.zaldavan.common.service.PoServiceInterface;
import com.zaldavan.common.service.PoServiceStorageType;
import com.zaldavan.common.util.CMLog;
import com.zaldavan.httpmodule.httpapi.PoLinkHttpInterface;
import com.zaldavan.util.DeviceUtil;
import com.zaldavan.util.text.CharsetDetector;
import com.zaldavan.util.text.CharsetMatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextEditActivity extends UxOfficeBaseActivity
                               implements ActionBar.OnMenuVisibilityListener,
                                          UDM.USER_DEFINE_MESSAGE,
                                          DialogShareSelectListener,
                                          CommunicationMessage.CommunicationMessageListener,
                                          TTSListPopupWindow.TTSExecutionListener,
                                          EditCtrl.OnErrorListener,
                                          EditCtrl.OnKeyPreImeListener,
                                          UiTextEditorQuickScrollListener,
                                          UiTextEditorTTSListener,
                                          RewardedAdFreeController.RewardedAdFreeListener
{
    private String  mFileName = "";

    protected String m_sPoDrivePath = null;
    protected String m_sOwnerName = null;
    protected String m_sFileId = null;
    private long    m_nUpdateTime;

    // Encoding 리스트.
    private ArrayList<String> m_AvailableCharsetList = null;

    // Edit Text
    private EditCtrl	        mEditText;
    private boolean             mEditable = false;

    // Message Fragment
    private CommunicationMessage mMessage;

    private UxUserPatternHelper  m_oUserPatternHelper = null;
    private UiTextEditorPreference mPreference;
    private UiFileInfoFragment m_oFileInfoFragmentDialog;

    private UiTextEditorSaveManager mSaveManager;

    private UiTextFindCallback mCallback;
    private ScrollView m_svEdit;
    private View m_viewInScroll;
    private UiTextEditorQuickScroll mQuickScroll;

    private ImageButton menuUndo = null;
    private ImageButton menuRedo = null;
    private ExecutorService m_openProgressService;

    protected RibbonProvider mRibbonProvider;

    public void updateUndoRedoOptionMenu()
    {
        // Handsets show undo and redo through the ribbon. Other devices use separate buttons,
        // which may be null before the menu is built.
        if(DeviceUtil.isHandSet(TextEditActivity.this))
        {
            if(mRibbonProvider != null)
                mRibbonProvider.updateRibbonUnitState();
        }
        else
        {
            if(menuUndo != null)
                menuUndo.setEnabled(mEditText.hasMoreUndo());
            if(menuRedo != null)
                menuRedo.setEnabled(mEditText.hasMoreRedo());
        }
    }

    @Override
    protected void showSaveDialog(UiFileSaveDialogFragment.SaveMode saveMode) {
        mSaveManager.showSaveAsDialog();
    }

    @Override
    protected void requestSaveToPoDriveInbox() {
        mShouldUpdateStarred = true;
        misSaveToPoDriveInbox = true;

        String savePath = "PATH://drive/Inbox/";
        FmFileItem fileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        // If a file with the same MD5 already exists in the Inbox, its cached copy is reused and
        // result 53 is reported instead of saving again.
        FmFileItem sameMD5FileItem = getServiceInterface().getSameMD5FileInPath(fileItem, savePath);
        if(sameMD5FileItem ==null){
            PoServiceInterface.PoServiceStorageData targetStorage = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            // SavePath is the engine's temporary save path. savePath, which differs only in case,
            // is the Inbox destination.
            String SavePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
            mSaveManager.OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.SAVE,savePath, SavePath, targetStorage, 1);
        }else{
            // Switches this document's id and path to the existing Inbox file before the result is
            // reported.
            String filePath = PoLinkFileCacheUtil.getCacheFilePath(sameMD5FileItem);
            setFileId(sameMD5FileItem.m_strFileId);
            setFilePath(filePath);
            setSavethenUpload(savePath);
            getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
            onServiceResult(53);
            updateStarredData();
        }

    }

    private void openFile(final String filePath, boolean isShowProgress){
        // Opening stops silently when write-storage permission is denied. Nothing is logged or
        // shown.
        if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            return ;
        }
        // Uses m_strFilePath, not filePath, for the logged file item. m_strFilePath is only
        // replaced by filePath after a successful read.
        File file = new File(m_strFilePath);
        FmFileItem fileItem = FmFileUtil.makeFileItem(file, getFileId(), getServiceData().getTaskId());
        fileItem.mStorageType = getServiceData().getOpenStorageType();
        fileItem.isMyFile = getServiceData().isMyFile();

        // Holds the file's modification time followed by a colon. It is passed to the editor with
        // the path and charset.
        String strFilePath = "";
        strFilePath = file.lastModified() + ":";
        String fileType = mSaveManager.isNewFile()?"NewEdit":"Edit";
        recordLoadCompleteLog("FileView",fileItem.m_strExt,fileType,getFileId());

        DocumentLogManager docManager = DocumentLogManager.getInstance();
        docManager.recordDocADPageViewLog(isNewFile(),fileItem.m_strExt, getFileId(), m_bExcuteByOtherApp);

        if(getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink) {
            if(getServiceData().IsFileCached() && !getServiceData().isPoFormatFile()) {
                if (!TextUtils.isEmpty(getFileId()) && getServiceData().isMyFile()) {
                    PoLinkHttpInterface.getInstance().IHttpDriveDocumentView(getFileId(), fileItem.m_strExt, fileItem.getSize());
                }
            }
        } else if(getServiceInterface().getOpenServiceStorageType().isCloudStorage()
                || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage
                || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard
                || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB ) {
            if(!getServiceData().isPoFormatFile()) {
                PoLinkHttpInterface.getInstance().IHttpDriveLocalDocumentView(fileItem.m_strExt, fileItem.getSize());
            }
        }

        if(mSaveManager.isNewFile())
        {
            mEditText.setIsNewFile(true);
            // User pattern - Create
            m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, 12);
        }
        else
        {
            try
            {
                // User pattern - Open
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, 12);
                File f = new File(filePath);
                InputStream in = new FileInputStream(f);

                if(f.isDirectory())
                    throw new IOException();

                // Files longer than Integer.MAX_VALUE bytes throw here. They end in the generic
                // catch below and show the encoding toast.
                long maxSize = f.length();
                if(maxSize > Integer.MAX_VALUE)
                    throw new Exception();

                // Collect up to the first 1024 bytes for charset detection
                byte[] buffer = new byte[1024];
                byte[] textBuffer = new byte[1024];
                boolean inCodePageDetectionMode = true;
                int codePageDetectionMax = textBuffer.length;
                int bytesRead, bytesToRead, bufferIndex = 0;

                // Copies at most codePageDetectionMax bytes into textBuffer. For example, reads of
                // 600 and 600 bytes copy 600, then only 1024 - 600 = 424, and then clear the
                // detection flag so the loop ends.
                while((bytesRead = in.read(buffer)) != -1 && (inCodePageDetectionMode))
                {
                    bytesToRead = bytesRead;
                    if(inCodePageDetectionMode && bufferIndex + bytesRead >= codePageDetectionMax)
                    {
                        bytesToRead = codePageDetectionMax - bufferIndex;
                        inCodePageDetectionMode = false;
                    }
                    for(int i = 0; i < bytesToRead; ++i)
                        textBuffer[bufferIndex++] = buffer[i];
                }
                in.close();

                // Charset 결정.
                String strCharset = "";
                int nEncoding = mPreference.getPrefEncoding();

                if(textBuffer.length != 0)
                {
                    // bufferIndex reaches 1024 only when the file holds at least 1024 bytes. Only
                    // then is the filled byte buffer examined; shorter files take the stream-based
                    // path.
                    if(bufferIndex == codePageDetectionMax)
                        strCharset = getCharset(textBuffer, nEncoding);
                    else
                        strCharset = getCharset2(in, nEncoding);

                    mEditText.setReadInfo(filePath, strCharset, strFilePath);
                }
                else
                    mEditText.setFilePath(filePath);

                // 화면에 텍스트 출력
                m_openProgressService = Executors.newFixedThreadPool(1);
                m_openProgressService.execute(new OpenProgress(0, mEditText.m_strFilePath, isShowProgress));

                mEditText.requestFocus();

                // The path and name are updated only on success, so the error toasts above show
                // the previous mFileName.
                m_strFilePath = filePath;
                File file2 = new File(m_strFilePath);
                mFileName = file2.getName();

                // Cleared after loading so a freshly opened file does not count as modified.
                mEditText.setChanged(false);
            }
            catch (FileNotFoundException e1)
            {
                // User pattern - Open Fail
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(TextEditActivity.this, String.format("%s%s", mFileName, "cannot found."), Toast.LENGTH_SHORT).show();
            }
            catch(IOException e2)
            {
                // User pattern - Open Fail
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(TextEditActivity.this, String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding)), Toast.LENGTH_SHORT).show();
            }
            catch(Exception e3)
            {
                // User pattern - Open Fail
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(TextEditActivity.this, String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String getCharset2(InputStream in, int nEncoding)
    {
        String strCharset = null;

        // An encoding preference of 0 means auto-detect. Any other value is a 1-based index into
        // m_AvailableCharsetList, so 1 selects the first entry.
        if(nEncoding != 0)
        {
            strCharset = m_AvailableCharsetList.get(nEncoding - 1);
            CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
        }
        else
        {
            if(TextUtils.isEmpty(strCharset))
            {
                CharsetDetector charsetDetector = new CharsetDetector();
                try {
                    charsetDetector.setText(in);
                } catch (IOException e) { }
                final Locale local = getResources().getConfiguration().locale;
                charsetDetector.setDefaultLanguage(local.getLanguage());
                CharsetMatch cm = charsetDetector.detect();
                if (cm != null)
                {
                    strCharset = cm.getName();
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
                }
            }
            else
                mEditText.setUnicodeCharset(true);

            // Falls back to UTF-8 when detection gives nothing usable.
            if((strCharset.length() <= 0 || !Charset.isSupported(strCharset)))
            {
                strCharset = "UTF-8";
                CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [FORCE UTF-8]");
            }
        }

        return strCharset;
    }
    private String getCharset(byte[] buffer, int nEncoding)
    {
        String strCharset = null;

        // An encoding preference of 0 means auto-detect. Any other value is a 1-based index into
        // m_AvailableCharsetList, so 3 selects the third entry. The list must already be loaded.
        if(nEncoding != 0)
        {
            strCharset = m_AvailableCharsetList.get(nEncoding - 1);
            CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
        }
        else
        {
            if(buffer.length >= 2)
            {
                strCharset = getNoPrefixUnicodeCharset(buffer);
                if(!TextUtils.isEmpty(strCharset))
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");

            }

            if(TextUtils.isEmpty(strCharset))
            {
                CharsetDetector charsetDetector = new CharsetDetector();
                charsetDetector.setText(buffer);
                final Locale local = getResources().getConfiguration().locale;
                charsetDetector.setDefaultLanguage(local.getLanguage());
                CharsetMatch cm = charsetDetector.detect();
                if (cm != null)
                {
                    strCharset = cm.getName();
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
                }
            }
            else
                mEditText.setUnicodeCharset(true);

            // An empty or unknown detection result falls back to UTF-8, so the editor always gets
            // a name that Charset accepts.
            if((strCharset.length() <= 0 || !Charset.isSupported(strCharset)))
            {
                strCharset = "UTF-8";
                CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [FORCE UTF-8]");
            }
        }

        return strCharset;
    }
    // Guesses UTF-16 without BOM from zero bytes at even or odd positions
    private String getNoPrefixUnicodeCharset(byte[] buffer)
    {
        boolean bUniBe = true;
        for(int i = 0; i < buffer.length; i += 2)
        {
            if(buffer[i] != 0)
            {
                bUniBe = false;
                break;
            }
        }
        if(bUniBe){
            return "UTF-16BE";
        }

        boolean bUniLe = true;
        for (int i = 1; i < buffer.length; i += 2)
        {
            if(buffer[i] != 0)
            {
                bUniLe =false;
                break;
            }
        }
        if(bUniLe){
            return "UTF-16LE";
        }

        return "";
    }
    /**
     * The list keeps the order of CharsetDetector.getAllDetectableCharsets() and leaves out names
     * this runtime cannot decode. Stored encoding preferences index into it, so changing the
     * filtering or order changes what a saved preference means.
     */
    private void loadAvailableCharsetList()
    {
        m_AvailableCharsetList = new ArrayList<String>();
        String[] strAllDetectableCharsets = CharsetDetector.getAllDetectableCharsets();
        for(int i = 0; i < strAllDetectableCharsets.length; i++)
            if(Charset.isSupported(strAllDetectableCharsets[i]))
                m_AvailableCharsetList.add(strAllDetectableCharsets[i]);
    }
    private boolean existFile(String strFilePath)
    {
        if(strFilePath == null)
            return false;
        File f = new File(strFilePath);
        // Counts as existing only if the file is both readable and writable.
        if(f.exists() && f.canRead() && f.canWrite())
            return true;
        return false;
    }
    protected boolean IsExternalStorageDirectory()
    {
        boolean ret = false;

        File externalStorageDir = Environment.getExternalStorageDirectory();
        String externalStorageDirName = externalStorageDir.toString();

        // Matches by regular expression, so any characters in the storage directory name that have
        // regex meaning act as pattern syntax, not literal text.
        ret = m_strFilePath.matches(externalStorageDirName+".*");

        return ret;
    }

    /**
     * Set while the message fragment is being opened and cleared in OnOpenedMessageFragment, or
     * right away when the user is sent to change their account.
     */
    private boolean m_bBackpressLock = false;
    public void openMessageFragment(int type){


        // Users with a temporary account are sent to the e-mail change screen instead of
        // messaging.
        if(PoLinkUserInfo.getInstance().isUserStatusTemporary()){
            Intent intent = new Intent(this, OfficeChangeEmailAcc.class);
            startActivity(intent);
            m_bBackpressLock = false;
        }else{
            m_bBackpressLock = true;

            if(mMessage != null)
                mMessage.openMessageFragment(false,type);
        }
    }

    public void closeMessageFragment() {
        if(mMessage != null)
            mMessage.closeMessageFragment();
    }

    public void backStackMessageFragment() {
        if(mMessage != null)
            mMessage.backStackMessageFragment();
    }

    public PoMessagingContainerFragment getMessage() {
        PoMessagingContainerFragment messageFragment = (PoMessagingContainerFragment) getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
        return messageFragment;
    }

    /**
     * Only the first item of filelist is shared, so the list must not be empty.
     */
    private void showShareActivity(ArrayList<FmFileItem> filelist, int messageType) {
        FmFileItem fmfile = filelist.get(0);
        Bundle args = new Bundle();
        args.putParcelable("KEY_FILE_ITEM", fmfile);
        args.putInt("KEY_SHARE_MODE", messageType);

        // Mode 1 is used on tablets and 3 elsewhere.
        Intent shareIntent = new OfficeWrapper
                .Builder(TextEditActivity.this, 1)
                .setMode(mIsTablet ? 1 : 3)
                .setFragmentBundle(args)
                .createIntent();

        startActivity(shareIntent);
    }

    @Override
    public void OnOpenedMessageFragment() {
        m_bBackpressLock = false;

        if(mCallback != null && mCallback.isShow()) {
            mCallback.finish();
        }

        // In full mode the drawer is locked closed so it cannot be opened over the messages.
        if(mMessage != null && mMessage.isFullMode()){
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        hideSoftKeyboard();
    }

    @Override
    public void OnClosedMessageFragment() {
        // The badge shows new group messages plus unread cowork items.
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnChangedMessageScreen() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.doc_drawer_layout);
        if(mMessage != null && mMessage.isFullMode()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void OnUpdateMessageBtn() {
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
    }

    public boolean getEditable() {
        return mEditable;
    }

    /**
     * The writing helper is switched on or off together with the editor's enabled state.
     */
    public void setEditable(boolean isEditable) {
        if(isEditable) {
            mEditText.setEnabled(true);
            POSFeatureWrapper.getInstance().turnOnWritingBuddy(getEditCtrl());
        }
        else {
            mEditText.setEnabled(false);
            POSFeatureWrapper.getInstance().turnOffWritingBuddy(getEditCtrl());
        }

        mEditable = isEditable;
    }

    public int getOrientation() {
        return m_nOrientation;
    }

    private boolean checkEnable(int menuId) {

        boolean bEnable = false;

        // Menu 0 needs a non-temporary file with changes. Menus 2 and 3 need non-empty text. All
        // other ids are always enabled.
        switch(menuId) {

            case 0:
                bEnable = !mSaveManager.isTempFile() && mEditText.isChanged();
                break;

            case 2:
            case 3:
                bEnable = !mEditText.getText().toString().equals("");
                break;

            default:
                bEnable = true;
                break;
        }

        return bEnable;
    }
    private void showAbout(){
        File file = new File(getTextFilePath());
        FmFileItem fmitem = new FmFileItem(file);
        fmitem.m_strFileId = m_sFileId;
        fmitem.isMyFile = getServiceData().isMyFile();
        fmitem.shared = getServiceData().isShared();
        // The share creation time is in seconds and is multiplied by 1000 to get milliseconds, so
        // 1,500 becomes 1,500,000.
        fmitem.shareCreateItem = (PoLinkCoworkManager.getInstance().getSharedCreateTime(m_sFileId) * 1000L);
        fmitem.ownerName = m_sOwnerName==null?PoLinkUserInfo.getInstance().getUserData().fullName:m_sOwnerName;
        fmitem.m_nSize = getDocSize();
        fmitem.m_strSize = null;
        // Each of these falls back to a stored field when the service data has no value.
        fmitem.m_strPoDrivePath = getServiceData().getUploadPath()==null?m_sPoDrivePath:getServiceData().getUploadPath();
        // A stored update time of 0 or less falls back to the file's last-modified time.
        if(m_nUpdateTime > 0)
            fmitem.m_nUpdateTime = m_nUpdateTime;
        else
            fmitem.m_nUpdateTime = file.lastModified();

        if(mIsPhone)
        {
            final Intent intent = new Intent(this.getApplicationContext(),InfoFileActivity.class);
            intent.putExtra("fileItem", fmitem);
            intent.putExtra("isPoFormatFile", false);
            intent.putExtra("PoFormatPath","");
            intent.putExtra("isNewFile", mSaveManager.isNewFile());
            intent.putExtra("isRestoreFile", mSaveManager.isRestoreFile());
            intent.putExtra("docExtensionType", getDocExtensionType());
            startActivity(intent);
        }
        else
        {
            m_oFileInfoFragmentDialog = UiFileInfoFragment.newInstance(fmitem, true, false, "");
            m_oFileInfoFragmentDialog.setNewDocument(mSaveManager.isNewFile());
            m_oFileInfoFragmentDialog.setRestoredDocument(mSaveManager.isRestoreFile());
            m_oFileInfoFragmentDialog.show(getFragmentManager(), "UiFileInfoFragment");
        }

    }
    public void adjustEditScroll(int textHeight)
    {
        // The spacer inside the ScrollView is resized first, so the scroll position computed next
        // fits the new height.
        LinearLayout.LayoutParams scrollParam = (LinearLayout.LayoutParams)m_viewInScroll.getLayoutParams();
        mEditText.calcScrollHeight();
        scrollParam.height = mEditText.getScrollHeight();
        m_viewInScroll.setLayoutParams(scrollParam);

        mEditText.calcScrollPos(textHeight);

        int nMaxYPos = mEditText.getScrollPos();

        // A scroll position of -1 means there is no position to apply, so neither the view nor the
        // quick-scroll thumb moves.
        if(nMaxYPos != -1)
        {
            m_svEdit.scrollTo(0, nMaxYPos);
            mQuickScroll.moveThumbByScroll();
        }
    }

    public String getTextFilePath() {
        return m_strFilePath;
    }

    public EditCtrl getEditCtrl() {
        return mEditText;
    }

    private void sendFile() {

        // Unsaved changes block attaching, since the attached file would not contain the edits.
        if(isModified()) {
            Toast.makeText(this, getString(R.string.string_share_via_modified),	Toast.LENGTH_SHORT).show();
        } else {
            FmFileUtil.onAttachFile(this, getTextFilePath());
        }

    }

}
