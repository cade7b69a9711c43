/*
 * Runs the add-or-select cloud account flow for one Activity. checkAccount finds the service's
 * index in WebStorageAPI.WSNameList and either makes a stored account current or starts a
 * new-account path: Google, OAuth directly, or a dialog asking for an id and password. The
 * constructor registers this object as FmLoginManager's login listener and subscribes to account
 * broadcasts. onReceive stores the returned auth token in the matching WebStorageData and resumes
 * its listener; onLogin then saves the account, notifies OnLoginNotifyListener and shows a toast.
 * OnAccountAdded sets the service index, login id and OAuth flag that onReceive and onLogin read
 * later. onDestroy must be called to unregister the receiver.
 */
package com.sysafen.filemanager.webstorage.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.sysafen.filemanager.FmFileProgress;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.define.WSDefine;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;
import com.sysafen.filemanager.webstorage.service.WebStorage;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCloudAccountAddDialogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiMessageDialog;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class CloudLoginManager implements FmLoginManager.ILoginListener,
        UiCloudAccountAddDialogFragment.OnAccountAddListener {
    private final String TAG = CloudLoginManager.class.getSimpleName();

    /**
     * Index into the WebStorageAPI lists, not a WSDefine.ServiceType value. OnAccountAdded sets
     * it.
     */
    private int m_nServiceType = 0;
    /**
     * For OAuth logins this is filled from the broadcast's LOGINID extra and later saved and
     * reported by onLogin.
     */
    private String m_strAccountName = null;
    String m_strLoginId = null;
    String m_strPassWord = null;
    /**
     * Set by checkAccount and passed back unchanged in OnLoginNotify.
     */
    private String mWSName = null;

    private boolean m_bUseOauth = false;

    /**
     * A single Toast instance that showToast reuses, so rapid messages replace each other instead
     * of queueing.
     */
    private Toast m_oToast = null;

    /**
     * Package-private so GoogleAccountCallback can read the Activity and the notify listener.
     */
    Activity m_oContext = null;
    OnLoginNotifyListener mOnLoginNotifyListener = null;

    /**
     * Refreshed from mDatabase on each initDatabase call; it is empty or stale until the first
     * one.
     */
    private List<Account> oAccountList;

    private final BroadcastReceiver onBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each missing int extra reads as -1, which falls into the default branch of both
            // switches below.
            int uiCloudAccountListId = intent.getIntExtra("com.sysafen.filemanager.webstorage.REQUEST", -1);
            int responseMsg = intent.getIntExtra("com.sysafen.filemanager.webstorage.RESPONSE", -1);

            int serviceType = intent.getIntExtra("com.sysafen.filemanager.webstorage.SERVICE", -1);
            String loginID = intent.getStringExtra("com.sysafen.filemanager.webstorage.LOGINID");

            WebStorage webStorageObject = WebStorage.getInstance();
            // The lookup key comes from the fields set by OnAccountAdded, not from the intent's
            // SERVICE and LOGINID extras.
            WebStorageData webData = webStorageObject.getData(m_nServiceType, m_strLoginId);

            // This switch and the next one only log; the actions happen in the third switch.
            switch (uiCloudAccountListId) {
                case 1000:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId LOGIN");
                    break;
                case 1001:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId LOGOUT");
                    break;
                case 3000:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId REGISTER_ACCOUNT");
                    break;
                default:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId default?");
                    break;
            }

            CoLog.d("webstorage debuge", "onReceive responseMsg : " + responseMsg);
            switch (responseMsg) {
                case 4000:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId response SUCCESS");
                    break;
                case 4001:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId response FAILURE");
                    break;
                case 4002:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId response UPLOADING");
                    break;
                case 4004:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId response TIMEOUT");
                    break;
                case 4005:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId response BAD_REQUEST");
                    break;
                case 4006:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId response UPLOAD_LIMIT");
                    break;
                case 4008:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId response UNAUTHORIZED");
                    break;
                default:
                    CoLog.i("webstorage debug", "onReceive uiCloudAccountListId response unkonwn");
                    break;
            }

            // Only login (1000) and account registration (3000) replies change state; logout and
            // every other request id are ignored.
            switch (uiCloudAccountListId) {
                case 1000:
                    try {
                        if (m_bUseOauth) {
                            // OAuth data is looked up under an empty login id. The real account
                            // name comes from the broadcast and is kept for onLogin.
                            webData = webStorageObject.getData(m_nServiceType, "");
                            String strAccountName = intent.getStringExtra("com.sysafen.filemanager.webstorage.LOGINID");

                            m_strAccountName = strAccountName;
                        }

                        // Example: response 4000 with data found stores the tokens. Any other
                        // response, or 4000 with no data, removes the entry keyed by the intent's
                        // own service and login id.
                        if (responseMsg == 4000 && webData != null) {
                            String strAuthToken = intent.getStringExtra("com.sysafen.filemanager.webstorage.AUTHTOKEN1");
                            String secretForOauth = intent.getStringExtra("com.sysafen.filemanager.webstorage.AUTHTOKEN2");
                            // A null or empty secret is replaced with a fixed placeholder string,
                            // so setAuthToken always gets a non-empty value.
                            if (secretForOauth == null || secretForOauth.length() == 0) {
                                secretForOauth = "<blank>";
                            }
                            webData.setAuthToken(strAuthToken, secretForOauth);
                        } else {
                            webStorageObject.removeData(serviceType, loginID);
                        }

                        if (webData != null) {
                            // The response code is stored on the listener before it is resumed, so
                            // the resumed side can read the outcome.
                            webData.wsListener.result = responseMsg;
                            webData.wsListener.resumeWebStorageData();
                        }
                    } catch (Exception e) {
                        CoLog.e("webstorage debug", "exception serviceType : " + m_nServiceType + " userId : " + m_strLoginId);
                        if (webData == null) {
                            CoLog.e("webstorage debug", "exception webData is null");
                        } else if (webData.wsListener == null) {
                            CoLog.e("webstorage debug", "exception wsListener is null");
                        }
                        e.printStackTrace();
                    }
                    break;
                case 3000:
                    // Registration replies store no token; they only pass the response code on and
                    // resume the listener.
                    if (webData != null) {
                        try {
                            webData.wsListener.result = responseMsg;
                            webData.wsListener.resumeWebStorageData();
                        } catch (Exception e) {
                            CoLog.e("webstorage debug", "exception serviceType : " + m_nServiceType + " userId : " + m_strLoginId);
                            if (webData.wsListener == null) {
                                CoLog.e("webstorage debug", "exception wsListener is null");
                            }
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        } // end of onReceive
    };

    private final UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter mDatabase;


    public CloudLoginManager(Activity context) {
        m_oContext = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            m_oContext.registerReceiver(onBroadcastReceiver, new IntentFilter(WSDefine.Action.NAME_TYPE_ACCOUNT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            m_oContext.registerReceiver(onBroadcastReceiver, new IntentFilter(WSDefine.Action.NAME_TYPE_ACCOUNT));
        }
        // FmLoginManager keeps one static listener, so the most recently constructed
        // CloudLoginManager gets the login callbacks.
        if(FmLoginManager.getInstance() != null) {
            FmLoginManager.getInstance().setLoginListener(m_oContext, this);
        }

        mDatabase = UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(m_oContext);
    }

    public void setOnLoginNotifyListener(OnLoginNotifyListener notifyListenr) {
        mOnLoginNotifyListener = notifyListenr;
    }

    /**
     * Returns true only when a stored account was found and made current; false means a
     * new-account flow was started. Example: with WSNameList ["Device storage", "Google Drive",
     * "DropBox"] and WSName "DropBox", serviceType becomes 2. A name that is not in the list
     * leaves serviceType at -1 and useOauth false.
     */
    public boolean checkAccount(String WSName, Account oAccount, boolean bForce){
        List<String> oCloudList = WebStorageAPI.getInstance().WSNameList;
        List<Boolean> oCloudUseOAuth = WebStorageAPI.getInstance().WSUseOauth;

        int serviceType = -1;
        boolean useOauth = false;
        boolean accountCheck = false;

        initDatabase();

        mWSName = WSName;
        for (int i = 0; i < oCloudList.size(); i++) {
            String cloudName = oCloudList.get(i);
            if (cloudName.equals(mWSName)) {
                serviceType = i;    // 서비스 타입
                useOauth = oCloudUseOAuth.get(i);   // OAuth 사용 여부
                break;
            }
        }

        // With bForce set, stored accounts are skipped and oAccount is never read, so a
        // new-account flow always starts.
        if (!bForce) {
            for (Account a : oAccountList) {
                // A match needs both the service index and the account id to be equal.
                if (a.getType() == serviceType && a.getId().equals(oAccount.getId())) {
                    int index = FmWebStorageAccount.findAccountIndex(m_oContext, a.getId(), a.getType());
                    FmWebStorageAccount.setCurrentAccount(m_oContext, index);
                    accountCheck = true;
                    break;
                }
            }
        }
        if(!accountCheck) {
            if (mWSName.equals(WSDefine.ServiceName.WS_GOOGLE_NAME)) {
                registGoogleAccount();
            } else {
                if (useOauth) {
                    // OAuth services need no typed credentials, so the flow skips the dialog and
                    // passes empty id and password.
                    OnAccountAdded(serviceType, "", "", true);
                } else {
                    // The dialog answers through OnAccountAdded or OnAccountCancel on this object.
                    UiCloudAccountAddDialogFragment dialog = UiCloudAccountAddDialogFragment.newInstance(serviceType);
                    dialog.setOnAccountAddListener(this);
                    dialog.show(m_oContext.getFragmentManager(), UiCloudAccountAddDialogFragment.TAG);
                }
            }
        }
        return accountCheck;
    }

    private void registGoogleAccount() {

    }

    /**
     * Regenerates the stored accounts before reading them, so matches use current data.
     */
    private void initDatabase() {
        mDatabase.regenerateAccounts();
        oAccountList = mDatabase.getAccounts();
    }

    /**
     * Unlike checkAccount there is no break, so if several stored accounts match, the last one
     * becomes current.
     */
    public void setCloudAccount(Account oAccount){
        initDatabase();

        for (Account a : oAccountList) {
            if (a.getType() == oAccount.getType() && a.getId().equals(oAccount.getId())) {
                int index = FmWebStorageAccount.findAccountIndex(m_oContext, a.getId(), a.getType());
                FmWebStorageAccount.setCurrentAccount(m_oContext, index);
            }
        }
    }

    /**
     * Must be paired with the constructor's registration.
     */
    public void onDestroy() {
        m_oContext.unregisterReceiver(onBroadcastReceiver);
    }

    @Override
    public void OnAccountAdded(int nServiceType, String strID, String strPW, boolean bUseOauth) {
        m_nServiceType = nServiceType;
        m_strLoginId = strID;
        m_strPassWord = strPW;
        m_bUseOauth = bUseOauth;

        checkAccount();
    }

    private boolean checkAccount() {
        return false;
    }

    @Override
    public void OnAccountCancel() {
        if (mOnLoginNotifyListener != null) {
            mOnLoginNotifyListener.onLoginFail();
        }
    }

    private boolean logout() {
        return false;
    }

    public interface OnLoginNotifyListener {
        boolean OnGoogleLoginNotify(String accountName);
        boolean OnLoginNotify(String WSName, int serviceType, String loginId);
        void onLoginFail();
    }

    @Override
    public void onLogin(boolean result, String message) {
        if (result) {
            int rnResult = 0;
            if (m_bUseOauth) {
                rnResult = FmWebStorageAccount.addAccount(m_oContext, m_nServiceType, m_strAccountName, Boolean.valueOf(m_bUseOauth));
            } else {
                rnResult = FmWebStorageAccount.addAccount(m_oContext, m_nServiceType, m_strLoginId);
            }

            // The name is trimmed only after addAccount, so the stored name keeps the token while
            // the listener gets the short form. Example: "user<!!>abc" becomes "user".
            if (m_strAccountName != null && m_strAccountName.contains(WSDefine.ACCOUNT_KEY_TOKEN)) {
                m_strAccountName = m_strAccountName.substring(0, m_strAccountName.indexOf(WSDefine.ACCOUNT_KEY_TOKEN));
            }

            if (mOnLoginNotifyListener != null) {
                mOnLoginNotifyListener.OnLoginNotify(mWSName, m_nServiceType, m_bUseOauth ? m_strAccountName : m_strLoginId);
            }

            // addAccount returning 0 shows the success text; any other value shows the error
            // title.
            if (rnResult == 0) {
                showToast(m_oContext.getString(R.string.string_accountlist_mainmenu_addaccount_succes));
            } else {
                showToast(m_oContext.getString(R.string.cm_error_title));
            }
        } else {
            if (mOnLoginNotifyListener != null) {
                mOnLoginNotifyListener.onLoginFail();
            }

            // Only password logins show the failure message in a one-button dialog; OAuth failures
            // only notify the listener.
            if (!m_bUseOauth) {
                UiMessageDialog dlg = new UiMessageDialog(m_oContext,
                        m_oContext.getText(R.string.string_progress_app_name_version),
                        message,
                        UiEnum.EUnitStyle.eUS_Dialog1Button);
                dlg.createView();
                dlg.show(true);
            }
        }
    }

    @Override
    public void onAuth(boolean result, String message) {
        FmFileProgress.stopProgress();
    }

    public void showToast(String message) {

        if (m_oContext == null) {
            return;
        }

        // If the toast is already on screen it is cancelled before it is shown again with the new
        // text.
        if (m_oToast == null) {
            m_oToast = Toast.makeText(m_oContext, message, Toast.LENGTH_SHORT);
        } else {
            m_oToast.setText(message);
            if (m_oToast.getView() != null && m_oToast.getView().isShown()) {
                m_oToast.cancel();
            }
        }
        m_oToast.show();
    }
}
