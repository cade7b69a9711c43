/*
 * Acts as a single process-wide login manager that sends login and logout requests to the web file
 * operator thread. It turns the thread's onResult codes into ILoginListener callbacks. All state
 * is static: the last Activity and listener from setLoginListener, and the service name, index and
 * credentials from the last login or logOut call, which addAccount reads later. setLoginListener
 * must run first, because login and onResult use m_oActivity to create the operator and to load
 * strings.
 */
package com.sysafen.filemanager.webstorage.login;

import android.app.Activity;
import android.content.Context;

import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileProgress;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.operator.FmFileOperator;
import com.sysafen.filemanager.operator.FmWebFileOperator;
import com.sysafen.filemanager.operator.FmWebFileOperatorThread;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.officedocument.word.docx.document.viewer.R;

public class FmLoginManager implements FmWebFileOperatorThread.IWebEventListener {

    /**
     * Created eagerly when the class loads, so getInstance is never null.
     */
    private static FmLoginManager m_oLoginManager = new FmLoginManager();

    static Activity m_oActivity = null;

    static ILoginListener m_oLoginListener = null;

    static String m_strServiceName = null;
    static int m_nServiceType;
    static String m_strID = null;
    static String m_strPW = null;

    static boolean m_bIsNetworkConfirm = false;

    public interface ILoginListener {
        void onLogin(boolean result, String message);
        void onAuth(boolean result, String message);
    }

    private FmLoginManager() {}

    // 인스턴스를 반환한다.
    public static FmLoginManager getInstance() {
        return m_oLoginManager;
    }

    // ILoginListener 를 등록한다.
    public void setLoginListener(Activity oActivity, ILoginListener oLoginListener) {
        m_oActivity = oActivity;
        m_oLoginListener = oLoginListener;
    }

    // 계정 로그인을 설정한다.
    public void login(int nType, String strID, String strPW) {
        // nType is an index into WSNameList. An index out of range throws here, before any field
        // changes.
        m_strServiceName = WebStorageAPI.getInstance().WSNameList.get(nType);
        m_nServiceType = nType;
        m_strID = strID;
        m_strPW = strPW;

        // 서비스 오퍼레이터를 생성한다.
        FmFileOperator oFileOperator = FmFileDomain.instance().getOperator(FmOperationMode.WebStorageFolder);
        // Reuses the domain's web storage operator if one exists, otherwise creates it for the
        // current Activity.
        if(oFileOperator == null) {
            oFileOperator = FmFileDomain.instance().createOperator(m_oActivity, FmOperationMode.WebStorageFolder);
        }

        // 로그인을 설정한다.
        ((FmWebFileOperator)oFileOperator).createWebFileOperatorThread(this).login(m_oActivity, m_strID, m_strPW, m_nServiceType, false);
    }

    // 계정 로그아웃을 설정한다.
    public void logOut(int nType, String strID, String strPW) {
        m_strServiceName = WebStorageAPI.getInstance().WSNameList.get(nType);
        m_nServiceType = nType;
        m_strID = strID;
        m_strPW = strPW;

        // 서비스 오퍼레이터를 생성한다.
        FmFileOperator oFileOperator = FmFileDomain.instance().getOperator(FmOperationMode.WebStorageFolder);
        if(oFileOperator == null) {
            oFileOperator = FmFileDomain.instance().createOperator(m_oActivity, FmOperationMode.WebStorageFolder);
        }

        // 로그아웃을 설정한다.
        ((FmWebFileOperator)oFileOperator).createWebFileOperatorThread(this).logOut(m_oActivity, m_strID, m_strPW, m_nServiceType);
    }

    // 계정을 추가한다.
    public int addAccount(Context oContext) {
        // Uses the name and credentials saved by the last login or logOut call, then reloads the
        // account list so readers see the new entry.
        int nResult = FmWebStorageAccount.addAccount(oContext, m_strServiceName, m_strID, m_strPW);

        FmWebStorageAccount.loadAccountList(oContext);

        return nResult;
    }

    /**
     * Downloads and updates are not part of login, so these callbacks do nothing.
     */
    @Override
    public void onDownloadProgress(long nCurrentSize) { }

    @Override
    public void onDownload(String strFileName) { }

    @Override
    public void onUpdate() { }

    // nOperation 10 은 onLogin, 21 은 계정 추가 및 onAuth 로 결과를 알려줌
    @Override
    public void onResult(int nResult, int nOperation, int nError) {
        // nResult 1 means success and 3 means cancel; any other value is a failure explained by
        // nError. Only operations 10 and 21 are handled. Example: nResult 2, operation 10, nError
        // -5 calls onLogin(false) with the invalid-account text.
        if(nResult == 1)
        {
            if(nOperation == 10)
            {
                if(m_oLoginListener != null)
                    m_oLoginListener.onLogin(true, null);
            }
            else if(nOperation == 21)
            {
                // The account is saved before onAuth fires, so the listener already sees it in the
                // list.
                addAccount(m_oActivity);

                if(m_oLoginListener != null)
                {
                    m_oLoginListener.onAuth(true, null);
                }
            }
        }
        else if(nResult == 3)
        {
            // A cancel of any other operation is ignored and leaves the progress indicator
            // running.
            if(nOperation == 10 || nOperation == 21)
            {
                FmFileProgress.stopProgress();
                String toast = (String) m_oActivity.getText(R.string.string_filemanager_web_login_cancel);
                if(m_oLoginListener != null)
                {
                    if(nOperation == 21)
                        m_oLoginListener.onAuth(false, toast);
                    else
                        m_oLoginListener.onLogin(false, toast);
                }
            }
        }
        else if(nOperation == 10)
        {
            // Every error branch below sets a text, so a registered listener always gets
            // onLogin(false, text).
            String toast = null;

            if(nError == -7)
            {
                toast = (String) m_oActivity.getText(R.string.string_filemanager_webstorage_wait);
                FmFileProgress.stopProgress();
            }
            else if(nError == -5)
            {
                toast = (String) m_oActivity.getText(R.string.cm_err_invalid_account);
                FmFileProgress.stopProgress();
            }
            else if(nError == -1)
            {
                toast = (String) m_oActivity.getText(R.string.string_filemanager_web_network_connection_fail);
                FmFileProgress.stopProgress();
            }
            else
            {
                toast = (String) m_oActivity.getText(R.string.string_filemanager_web_login_fail);
                FmFileProgress.stopProgress();
            }

            if(toast != null && m_oLoginListener != null)
            {
                m_oLoginListener.onLogin(false, toast);
            }
        }
        else if(nOperation == 21)
        {
            String toast = null;

            if(nError == -7)
            {
                toast = (String) m_oActivity.getText(R.string.string_filemanager_webstorage_wait);
                FmFileProgress.stopProgress();
            }
            else if(nError == -5)
            {
                // This case reports onAuth(false, null) itself and leaves toast null, so the call
                // below does not repeat it.
                FmFileProgress.stopProgress();

                if(m_oLoginListener != null)
                {
                    m_oLoginListener.onAuth(false, null);
                }
            }
            else if(nError == -1)
            {
                toast = (String) m_oActivity.getText(R.string.string_filemanager_web_network_connection_fail);
                FmFileProgress.stopProgress();
            }
            else
            {
                // For operation 21 an unknown error shows the invalid-account text, while
                // operation 10 shows the generic login-failure text.
                toast = (String) m_oActivity.getText(R.string.cm_err_invalid_account);
                FmFileProgress.stopProgress();
            }

            if(toast != null && m_oLoginListener != null)
            {
                m_oLoginListener.onAuth(false, toast);
            }
        }
    }

    public void setNetworkConfirm(boolean value) {
        m_bIsNetworkConfirm = value;
    }
}
