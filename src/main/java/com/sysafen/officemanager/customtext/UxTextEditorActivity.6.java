package com.sysafen.officemanager.customtext;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.ActionMode;
import android.widget.ImageButton;
import android.widget.Toast;
import com.privenex.common.UDM;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.define.POSFeatureWrapper;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.util.DeviceUtil;
import com.privenex.util.text.CharsetDetector;
import com.privenex.util.text.CharsetMatch;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorPreference;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UxTextEditorActivity extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE ,
                                                                            DialogShareSelectListener, CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener,
                                                                            EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener, UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {
    /** 편집문서 관리 클래스 */
    private EditCtrl               mEditText;

    /** 검색 관리 클래스*/
    private UiTextEditorSearchManager mSearchManager;
    /** 검색 콜백 */

    private UiTextFindCallback mCallback;

    private UiTextEditorSaveManager mSaveManager;

    /** 문서설정정보 관리 클래스 */
    private UiTextEditorPreference mPreference;

    /** Online message 관리 클래스 */
    private CommunicationMessage mMessage;

    private ExecutorService m_openProgressService;

    private String                  mFileName = "";
    private ArrayList<String>   m_AvailableCharsetList = null;


    protected RibbonProvider mRibbonProvider;

    private boolean 				mEditable = false;

    private UxUserPatternHelper m_oUserPatternHelper = null;
    private ImageButton menuUndo = null;
    private ImageButton menuRedo = null;

    @Override
    public void setTTSSelection(int start, int end) {
        mEditText.setTTSSelection(start, end);
    }

    @Override
    public void setTTSMode(boolean activate) {
        mEditText.setTTSMode(activate);
    }

    @Override
    public void setCursorVisible(boolean visible) {
        mEditText.setCursorVisible(visible);
    }

    @Override
    public void OnStartTTS(ActionMode.Callback callback) {
        hideInlinePopup();
        // The inline popup is hidden before the TTS action mode starts, so the two are not shown
        // together.
        mEditText.startActionMode(callback);
    }

    @Override
    public boolean isEditorMode() {
        return getEditable();
    }

    @Override
    public void setTypeface(Typeface typeface, int nContentEncoding) {
        mEditText.setTypeface(typeface, nContentEncoding);
    }

    private boolean m_bBackpressLock = false;

    private void directChangeEncoding(int iNewEncoding) {
        // Encoding 0 means auto-detect and runs the full open again with reload set. Any other
        // value indexes the available charset list, as in getCharset.
        mEditText.setCurBlock(1);
        mEditText.setSelection(0);
        mEditText.invalidate();
        // The display position is recorded before the reload, after the view has been reset to
        // block 1 and offset 0.
        mPreference.setLastDisplayPosition();

        if (iNewEncoding == 0)
        {
            // Auto Detect
            openFile(m_strFilePath, true);
        }
        else
        {
            // Block의 Data를 초기화만 하고 Background에서 다시 설정합니다.
            mEditText.directReload(m_strFilePath, iNewEncoding);

            m_openProgressService = Executors.newFixedThreadPool(1);
            m_openProgressService.execute(new OpenProgress(0, m_strFilePath, true));
        }
    }

    /**
     * Preference 설정값을 Control에 반영시킴.
     * @param category int
     * @param index int
     * @param value int
     */
    public void setEditorPreference(int category,int index,int value){
        mEditText.setEditPreference(category, index, value);
    }

    /**
     * Theme 설정값을 저장함.
     * @param nTheme int
     */
    public void setThemePreference(int nTheme)
    {
        mPreference.setPrefTheme(nTheme);
        mEditText.setTheme(nTheme);
    }

    /**
     * Theme 설정값을 가져옴.
     */
    public int getPrefTheme()
    {
        return mPreference.getPrefTheme();
    }

    /**
     * Open된 문서에서 변경이 있었는지 확인한다.
     * @return boolean
     */
    public boolean isModified(){
        return mEditText.isChanged();
    }

    /**
     * source file이 변경되었는지 확인.
     * @return true, false
     */
    public boolean isTempFileModified(){
        return mEditText.isTempFileChanged();
    }

    /**
     * setting에서 FontSize 설정값을 Preference에 저장함.
     * @param nFontSize int
     */
    public void setPrefFontSize(int nFontSize){
        // The font size is written to storage immediately. setThemePreference does not call
        // setPreference.
        mPreference.setPrefFontSize(nFontSize);
        mPreference.setPreference();
    }

    /**
     * FontSize 설정값을 가져옴.
     */
    public int getPrefFontSize(){
        return mPreference.getPrefFontSize();
    }

    private void initSeaerch(){
        mSearchManager = new UiTextEditorSearchManager(this);
        mSearchManager.setListener(m_searchListener);
    }

    /**
     * setMode call시 startActionMode로 action bar를 title bar위에 full로 올림
     */
    private void startFindMode() {
        DocumentLogManager.getInstance().recordClickEvent("Search");
        if (mCallback == null) {
            mCallback = new UiTextFindCallback(this);
        }

        mSearchManager.setCallback(mCallback);

        mSearchManager.setCallback(mCallback);
        // Search modes are 0 for off, 1 for find and 2 for replace. getSearchMode treats any value
        // above 0 as active.
        mSearchManager.setSearchMode(1);
        startActionMode(mCallback);
    }

    public boolean getSearchMode(){
        return mSearchManager.getSearchMode() > 0;
    }

    public void setModeChange(boolean isModeReplace){
        invalidateOptionsMenu();
        if(isModeReplace){
            mSearchManager.setSearchMode(2);
        }else{
            mSearchManager.setSearchMode(1);
        }
        setTitle();
    }

    public void setSearchMode(boolean nSearchMode){
        mEditText.setFindMode(nSearchMode);
        hideSoftKeyboard();
        mSearchManager.setSearchMode(nSearchMode ? 1 : 0);
        // Leaving search mode also pops one fragment from the back stack when any is present.
        if(!nSearchMode && getFragmentManager().getBackStackEntryCount() > 0)
            getFragmentManager().popBackStack();
        }

    public void find(boolean isBackward){
        mSearchManager.find(isBackward);
    }

    public void replace(boolean isAllMode){
        mSearchManager.replace(isAllMode);
    }

    @Override
    protected void onResultSharedFileSaveDialog(boolean isShare) {
        // Changed documents are saved, then uploaded and closed by the save manager. Unchanged
        // documents start the upload directly when sharing, drop the auto-saved copy and finish.
        if (mSaveListener.isChanged())
        {
            if(isShare)
                setNeedUpdatePush();
            mSaveManager.saveAndClose(SAVETYPE.SavingUploadAndClose);
        }
        else
        {
            if (isShare)
            {
                setNeedUpdatePush();
                // 공유 선택 시에는 업로드를 시작한다.
                getServiceInterface().startUpload(mSaveListener.getFilePath(),getServiceData().getUploadPath(),getSaveMode());
            }
            mSaveManager.deleteAutoSavedFile();
            finish();
        }
    }

    /**
     * Handsets show undo and redo on the ribbon. Other devices use the menu buttons, which stay
     * null until they are bound.
     */
    public void updateUndoRedoOptionMenu(){
        // ribbon handset undo, redo unit state update.
        if (DeviceUtil.isHandSet(this))
        {
            if (mRibbonProvider != null)
                mRibbonProvider.updateRibbonUnitState();
        }
        else
        {
            if(menuUndo != null)
            {
                menuUndo.setEnabled(mEditText.hasMoreUndo());
            }
            if(menuRedo != null)
            {
                menuRedo.setEnabled(mEditText.hasMoreRedo());
            }
        }
    }

    @Override
    protected void requestSaveToPoDriveInbox() {
        mShouldUpdateStarred = true;
        misSaveToPoDriveInbox = true;
        File curFile = new File(m_strFilePath);
        FmFileItem fileItem = FmFileUtil.makeFileItem(curFile, getFileId(), getServiceData().getTaskId());
        // This looks for a file with the same MD5 already in the Inbox. If none exists, a new copy
        // is saved there through a temporary engine path. Otherwise the editor switches its file
        // id and path to that cached copy and reports the save result without saving again.
        FmFileItem path_StarredItem = getServiceInterface().getSameMD5FileInPath(fileItem, "PATH://drive/Inbox/");

        if(path_StarredItem == null){
            PoServiceInterface.PoServiceStorageData targetStorageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            String filePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
            mSaveManager.OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.SAVE, "PATH://drive/Inbox/", filePath, targetStorageData, 1);
        }else{
            String path = PoLinkFileCacheUtil.getCacheFilePath(path_StarredItem);
            setFileId(path_StarredItem.m_strFileId);
            setFilePath(path);
            setSavethenUpload("PATH://drive/Inbox/");
            PoServiceInterface.PoServiceStorageData targetStorageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
            getServiceData().setTargetStorageData(targetStorageData);
            onServiceResult(53);
            updateStarredData();
        }
    }

    @Override
    protected void showSaveDialog(UiFileSaveDialogFragment.SaveMode nSaveMode)
    {
        mSaveManager.showSaveAsDialog();
    }

    /**
     * file open
     * @param path path of opened file
     * @param nRelaod 다시읽기 여부
     */
    private void openFile(String path, boolean nRelaod) {
        // If WRITE_EXTERNAL_STORAGE is denied this returns silently, with no toast, no log record
        // and no load started.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
        {
            return;
        }

        File curFile = new File(m_strFilePath);
        FmFileItem fileItem = FmFileUtil.makeFileItem(curFile, getFileId(), getServiceData().getTaskId());
        fileItem.mStorageType = getServiceData().getOpenStorageType();
        fileItem.isMyFile = getServiceData().isMyFile();

        //현재 파일의 시간을 encoding 관련 부가정보에 넣음.
        String strAdditionalInfo = curFile.lastModified() + ":";
        String strOpenType = mSaveManager.isNewFile()? "NewEdit":"Edit";

        recordLoadCompleteLog("FileView", fileItem.m_strExt, strOpenType, getFileId());
        // Docs Log Manager 의 인터페이스를 통해서 전달.
        DocumentLogManager.getInstance().recordDocADPageViewLog(isNewFile(), fileItem.m_strExt, getFileId(), m_bExcuteByOtherApp);

        //FileOpenHistory 기록
        if(getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.PoLink) {
            if (getServiceData().IsFileCached() && !getServiceData().isPoFormatFile() && !TextUtils.isEmpty(getFileId()) && getServiceData().isMyFile() ) {
                PoLinkHttpInterface poLinkHttpInterface = PoLinkHttpInterface.getInstance();
                poLinkHttpInterface.IHttpDriveDocumentView(getFileId(), fileItem.m_strExt, fileItem.getSize());
            }
        }else if(getServiceInterface().getOpenServiceStorageType().isCloudStorage() || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.LocalStorage || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.SDCard || getServiceInterface().getOpenServiceStorageType() == PoServiceStorageType.USB) {
            if(!getServiceData().isPoFormatFile()) {
                // 로컬 문서 열기 기록.
                PoLinkHttpInterface httpInterface = PoLinkHttpInterface.getInstance();
                httpInterface.IHttpDriveLocalDocumentView(fileItem.m_strExt, fileItem.getSize());
            }
        }

        // New files skip charset detection and background loading entirely. Only the control's
        // new-file flag and the create pattern are set.
        if(mSaveManager.isNewFile()){   //새문서
            mEditText.setIsNewFile(true);
            m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Create_All, 12);
        }else{                          //기존문서
            try{
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_All, 12);

                File cFile = new File(path);
                InputStream io = new FileInputStream(cFile);
                String strCharset ="";
                // Opening a directory is reported as an IOException, so it shows the
                // change-encoding message rather than the not-found one.
                if(cFile.isDirectory())
                    throw new IOException();

                long fileSize = cFile.length();
                // Files longer than Integer.MAX_VALUE bytes are rejected here. The generic
                // Exception lands in the last catch and shows the change-encoding message, not a
                // size message.
                if(fileSize > (long)Integer.MAX_VALUE)
                    throw new Exception();
                else{
                    byte[] buf = new byte[1024];
                    byte[] bytes = new byte[1024];
                    boolean isFileLarge = false;
                    int count = 0;

                    // This collects at most the first 1024 bytes for charset detection. A
                    // 3000-byte file fills the buffer on the first read and sets isFileLarge. A
                    // 500-byte file leaves count at 500 and stops when the next read returns -1,
                    // so isFileLarge stays false.
                    while(true){
                        int cnt = io.read(buf);

                        if(cnt == -1 || count >= 1024) break;

                        for(int i=0; i< cnt; i++){
                            bytes[count] = buf[i];
                            count++;

                            // Stopping at exactly 1024 keeps the copy inside the bytes array. The
                            // outer check on count then ends the read loop.
                            if(count == 1024){
                                isFileLarge= true;
                                break;
                            }
                        }
                    }
                    io.close();

                    int nEncoding = mPreference.getPrefEncoding();

                    if (bytes.length != 0)
                    {
                        // isFileLarge is true only when a full 1024 bytes were read. Shorter files
                        // take the stream-based detection path instead.
                        if (isFileLarge)
                        {
                            strCharset = getCharset(bytes, nEncoding);
                        }
                        else
                        {
                            strCharset = getCharset2(io, nEncoding);
                        }

                        mEditText.setReadInfo(path, strCharset, strAdditionalInfo);
                    }
                    else
                    {
                        mEditText.setFilePath(path);
                    }

                    // Each open creates a new single-thread executor and stores it in
                    // m_openProgressService, replacing the previous reference.
                    m_openProgressService = Executors.newFixedThreadPool(1);
                    m_openProgressService.execute(new OpenProgress(0, mEditText.m_strFilePath, nRelaod));

                }
                mEditText.requestFocus();

                // m_strFilePath and mFileName change only after a successful open. Until then
                // fileItem and the logs above use the previous m_strFilePath.
                m_strFilePath = path;
                mFileName = cFile.getName();

                mEditText.setChanged(false);
            }catch(FileNotFoundException e){
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                // Because mFileName is assigned only on success, failure toasts show the
                // previously opened name, or an empty name on the first open.
                Toast.makeText(this, String.format("%s%s", mFileName, "cannot found."), Toast.LENGTH_SHORT).show();

            }catch(IOException e){
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(this, String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding))
                        , Toast.LENGTH_SHORT).show();
            }catch(Exception e){
                if(m_oUserPatternHelper != null)
                    m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 12);
                Toast.makeText(this, String.format("%s%s", mFileName, getResources().getString(R.string.string_need_to_change_encoding))
                        , Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String getCharset2(InputStream is , int nEncoding) {

        // This follows the same rules as getCharset, but detection reads from the stream. An
        // IOException from setText is ignored, and detection still runs on whatever was read.
        String strCharset = null;
        if(nEncoding != 0){
            strCharset = m_AvailableCharsetList.get(nEncoding -1);
            CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
        }else{

            if(TextUtils.isEmpty(strCharset)){

                CharsetDetector detector = new CharsetDetector();

                try {
                    detector.setText(is);
                } catch (IOException e) {
                    // details do not matter.
                }

                detector.setDefaultLanguage(getResources().getConfiguration().locale.getLanguage()); // 최대한 비슷한 LANGUAGE 로 가져갈려고 함.
                CharsetMatch match = detector.detect();

                if(match != null){
                    strCharset = match.getName();
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
                }
            }else{
                mEditText.setUnicodeCharset(true);
            }

            if(TextUtils.isEmpty(strCharset) || !Charset.isSupported(strCharset)) {
                strCharset = "UTF-8";
                CMLog.e("ENCODING", "UxTextEditorActivity - getCharset2() - nEncoding : [" + nEncoding + "], strCharset : [FORCE UTF-8]");
            }
        }
        return strCharset;
    }

    private String getCharset(byte[] bytes , int nEncoding){
        // A nonzero nEncoding is a 1-based index into m_AvailableCharsetList, so preference 1
        // selects the first list entry. loadAvailableCharsetList must have run first, and the
        // value must lie between 1 and the list size.
        String strCharset = null;// Detect new Encoding
        if(nEncoding != 0){
            strCharset = m_AvailableCharsetList.get(nEncoding -1);
            CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
        }else{
            //BOM 없는 UNICODE 여부 CHECK
            if(bytes.length >= 2) {
                // BOM-less UTF-16 is checked before the statistical detector. When it matches, the
                // control is flagged as Unicode and the detector is skipped.
                strCharset = getNoPrefixUnicodeCharset(bytes);
                if(!TextUtils.isEmpty(strCharset))
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
            }

            if(TextUtils.isEmpty(strCharset)){
                CharsetDetector detector = new CharsetDetector();
                detector.setText(bytes);
                // The device locale's language is passed as a hint, so the detector favours
                // charsets for that language among close matches.
                detector.setDefaultLanguage(getResources().getConfiguration().locale.getLanguage()); // 최대한 비슷한 LANGUAGE 로 가져갈려고 함.
                CharsetMatch match = detector.detect();

                if(match != null){
                    strCharset = match.getName();
                    CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [" + strCharset + "]");
                }
            }else{
                mEditText.setUnicodeCharset(true);
            }

            // Whenever detection yields nothing, or a name this runtime cannot load, UTF-8 is
            // used. The method therefore always returns a usable charset name.
            if(TextUtils.isEmpty(strCharset) || !Charset.isSupported(strCharset)){
                strCharset = "UTF-8";
                CMLog.e("ENCODING", "UxTextEditorActivity - getCharset() - nEncoding : [" + nEncoding + "], strCharset : [FORCE UTF-8]");
            }
        }
        return strCharset;
    }

    /**
     * Deduce UNICODE charset hint from initial bytes of character data.
     * @param data - character data
     * @return java charset name, or empty string if not detected.
     */
    private String getNoPrefixUnicodeCharset(byte[] data) {
        // The first pass checks every even-index byte for zero, which means UTF-16BE. For example,
        // "AB" as 00 41 00 42 matches. The second pass checks every odd-index byte, which means
        // UTF-16LE. This only matches text whose characters all fit in one byte. An all-zero
        // buffer is reported as UTF-16BE.
        boolean b = true;
        for (int i = 0; i < data.length; i+=2) {
            if (data[i] != 0) {
                b = false;
                break;
            }
        }
        if (b) {
            return "UTF-16BE";
        }
        b = true;
        for (int i=1; i < data.length; i+=2) {
            if (data[i] != 0) {
                b = false;
                break;
            }
        }
        if (b) {
            return "UTF-16LE";
        }
        return "";
    }

    /**
     * Charset Name List
     */
    private void loadAvailableCharsetList(){
        // The list keeps the detector's order, filtered to charsets this runtime supports. Because
        // of that, the same encoding preference number can name different charsets on different
        // runtimes.
        m_AvailableCharsetList = new ArrayList<String>();

        String[] charsets = CharsetDetector.getAllDetectableCharsets();
        for(int i = 0 ; i < charsets.length; i ++){
            if (Charset.isSupported(charsets[i])) {
                m_AvailableCharsetList.add(charsets[i]);
            }
        }
    }

    private boolean existFile(String path){
        // This returns true only if the file exists and is both readable and writable. A read-only
        // file counts as not existing.
        if(path == null)
            return false;
        File file = new File(path);
        return file.exists() && file.canRead() && file.canWrite();
    }

    protected boolean IsExternalStorageDirectory()
    {
        String	strPath = Environment.getExternalStorageDirectory().toString();
        // The storage root is used as a regex prefix, so any regex metacharacters in it are
        // interpreted rather than matched literally.
        return m_strFilePath.matches(strPath + ".*");
    }

    public void openMessageFragment(int nMode){
        // 임시계정 예외케이스
        if(PoLinkUserInfo.getInstance().isUserStatusTemporary())
        {
            // Temporary accounts are sent to the e-mail change screen instead of messaging, and
            // the back-press lock is released.
            Intent intent = new Intent(this, ActPOSettingAccountChangeEmail.class);
            startActivity(intent);
            m_bBackpressLock = false;
            return;
        }
        // The lock is set before the fragment opens and cleared only in OnOpenedMessageFragment.
        // If mMessage is null it stays set.
        m_bBackpressLock =	true;

        if(mMessage != null)
        {
            mMessage.openMessageFragment(false, nMode);
        }
    }
    public void closeMessageFragment(){
        if(mMessage != null)
            mMessage.closeMessageFragment();
    }

    public void backStackMessageFragment(){
        if(mMessage != null)
            mMessage.backStackMessageFragment();
    }

    public com.sysafen.document.messaging.PoMessagingContainerFragment getMessage(){
        // This returns null while no messaging fragment with that tag is attached.
        return (PoMessagingContainerFragment)getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
    }

    private void showShareActivity(ArrayList<FmFileItem> fileList, int dialogShareKind)
    {
        // Only the first item is shared. An empty list throws IndexOutOfBoundsException.
        FmFileItem shareFile = fileList.get(0);

        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putParcelable("KEY_FILE_ITEM", shareFile);
        fragmentBundle.putInt("KEY_SHARE_MODE", dialogShareKind);

        // Share mode 3 is used on phones and 1 on tablets.
        Intent intent = new ActPOWrapper.Builder(this, 1)
                .setMode( (!mIsTablet) ? 3 : 1)
                .setFragmentBundle(fragmentBundle)
                .createIntent();
        startActivity(intent);
    }

    @Override
    public void OnOpenedMessageFragment() {
        m_bBackpressLock = false;
        // Opening messaging ends any active find action mode. In full mode the drawer is locked
        // closed until the fragment is closed or the screen changes.
        if(mCallback != null && mCallback.isShow())
            mCallback.finish();
        if(mMessage != null && mMessage.isFullMode()){
            final DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        hideSoftKeyboard();
    }

    @Override
    public void OnClosedMessageFragment() {
        // The badge shows the sum of new group messages and unread cowork items.
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
        final DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    @Override
    public void OnChangedMessageScreen() {
        final DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.doc_drawer_layout);

        if(mMessage != null && mMessage.isFullMode())
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void OnUpdateMessageBtn() {
        setBadgeCount(PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount() + PoLinkCoworkManager.getInstance().getData().getUnreadCount());
    }

    public boolean getEditable() {
        return mEditable;
    }

    public void setEditable(boolean mEditable) {
        // The control's enabled state and the writing assistant are switched before the flag is
        // stored, so getEditable reports the old value while this runs.
        if(mEditable){
            mEditText.setEnabled(true);

            // turn on/off writing buddy
            POSFeatureWrapper.getInstance().turnOnWritingBuddy(getEditCtrl());
        }else{
            mEditText.setEnabled(false);

            // turn on/off writing buddy
            POSFeatureWrapper.getInstance().turnOffWritingBuddy(getEditCtrl());
        }
        this.mEditable = mEditable;
    }

    public int getOrientation() {
        return m_nOrientation;
    }

    private boolean checkEnable(int options){
        // Option 0 is enabled only for a non-temporary file with unsaved changes. Options 2 and 3
        // need non-empty text, and every other option is always enabled.
        boolean isEnable = false;
        switch(options){
            case 0: {
                if(mSaveManager.isTempFile())
                    return isEnable; //임시 파일인 경우
                else if(mEditText.isChanged())
                    isEnable = true;
                else
                    isEnable = false;
            }break;
            case 2:
            case 3: {
                if(mEditText.getText().toString().equals(""))
                    isEnable = false;
                else
                    isEnable = true;
            }break;
            default:
                isEnable = true;
                break;
        }
        return isEnable;
    }
}
