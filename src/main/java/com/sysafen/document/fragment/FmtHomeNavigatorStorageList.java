/*
 * Fragment that shows the navigator's storage list and turns taps on it into calls to a listener
 * set by the host. A presenter created in onCreate owns a model that fills a primary and a
 * secondary list of UIStorageInfo. Whenever the model reloads, it calls back through the presenter
 * into onLoadPrimaryStorageList and onLoadSecondaryStorageList, which push the lists into the
 * NavigatorListViewController and re-highlight the selected row. The selection comes from the UI
 * controller bound in onActivityCreated, so highlighting and those callbacks do nothing before
 * that point. Long-pressing a non-local row that has an account offers to log out and delete it,
 * then reloads the lists and sends the host back to the file browser.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.UIStorageInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.component.NavigatorListViewController;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.define.WSDefine;
import com.sysafen.filemanager.webstorage.login.FmLoginManager;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class FmtHomeNavigatorStorageList extends FmtPoCloudLogBase implements FmtHomeNavigatorStorageListPresenter.FmtHomeNavigatorStorageListView {

    /**
     * Key passed to onFragmentBinded when this fragment binds to the UI controller.
     */
    public final static String TAG = "FmtHomeNavigatorStorageList";

    /**
     * Created in onCreateView; it owns the header, the footer and both storage sections, so
     * nothing may touch it before the view exists.
     */
    private NavigatorListViewController mNaviList;
    private FmtHomeNavigatorStorageListPresenter mPresenter;

    /**
     * Set by the host through setListener and read at tap time; most handlers check it for null
     * before calling.
     */
    private FmtHomeNavigatorStorageListListener mListener;
    /**
     * Sent as the third argument of every onClickStorage call made here. It is reset to false on
     * each storage click and never set to true in this class, so the listener always receives
     * false.
     */
    private boolean isCloudReg = false;
    /**
     * Header tap: logs a navigator click of type Home, then asks the host to show the home screen.
     * Nothing is logged when no listener is set.
     */
    private final View.OnClickListener mHomeScreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                PoHomeLogMgr.getInstance().recordNaviStorageClick( EStorageType.Home );
                mListener.onClickHomeScreen();
            }
        }
    };

    /**
     * Footer tap: while the device is offline it shows a short toast and returns before reaching
     * the listener, so adding a cloud account can only start when online.
     */
    private final View.OnClickListener mAddStorageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if( DeviceUtil.isNetworkEnable( CommonContext.getApplicationContext() ) == false )
            {
                Toast.makeText( mActivity, mActivity.getString(R.string.string_network_not_connect), Toast.LENGTH_SHORT ).show();
                return;
            }

            if(mListener != null) {
                mListener.onClickAddCloud();
            }
        }
    };

    /**
     * Routes a tap on a storage row. Quick-access types (FileBrowser, Recent, NewShare,
     * CoworkShare, Favorite) and other local types are sent with a null account, and cloud rows
     * are sent with their own Account. For example, a USB row gives onClickStorage(USB, null,
     * false), while a cloud row gives its type, info.getAccount() and false.
     */
    private final NavigatorListViewController.OnStorageClickListener mStorageClickListener = new NavigatorListViewController.OnStorageClickListener() {

        @Override
        public void onStorageClick(UIStorageInfo info) {

            // Cleared before any branch, so every call below passes false.
            isCloudReg = false;
            EStorageType type = info.getType();
            if(mListener != null) {

                // Computed up front but used only in the branch for storage that is not
                // quick-access.
                boolean isLocal = info.getType().isLocalStorageType();
                PoHomeLogMgr.getInstance().recordNaviStorageClick(type);

                if (type.equals(EStorageType.FileBrowser) || type.equals(EStorageType.Recent) || type.equals(EStorageType.NewShare) || type.equals(EStorageType.CoworkShare) || type.equals(EStorageType.Favorite)) {
                    // 빠른 접근(Recent) or Browser(FileBrowser)
                    mListener.onClickStorage(type, null, isCloudReg);
                    // Only the sharing and Favorite rows drop their new flag, and only after the
                    // host has been notified. A Favorite tap also stores true under
                    // KEY_FAVORITE_GUIDE_SHOW, the preference that isFirstFavorite later reads.
                    if (info.getType().equals(EStorageType.NewShare) || info.getType().equals(EStorageType.CoworkShare) || info.getType().equals(EStorageType.Favorite)) {
                        // 공유 NEW마크 안보이게 처리
                        if (info.getType().equals(EStorageType.Favorite))
                            PreferencesUtil.setAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref", "KEY_FAVORITE_GUIDE_SHOW", true);  //즐겨찾기 도움말 표시여부 저장
                        info.setHasNew(false);
                        // Refreshes the highlight after the row's flag has changed.
                        updateSelectState();
                    }
                } else {
                    // 이 외 저장소 처리
                    // (FileManager) sd-card or extsdcard or usb 인경우 account is null
                    // cloudlist 인경우 account not null
                    if (isLocal)
                        mListener.onClickStorage(type, null, isCloudReg);
                    else
                        mListener.onClickStorage(type, info.getAccount(), isCloudReg);
                }
            }
        }
    };

    /**
     * Long press acts only on cloud rows. Local storage returns false, so the press is not
     * consumed. GoogleDrive rows show a toast and also return false. Every other row returns true,
     * but the delete dialog opens only when the row carries an Account.
     */
    private final NavigatorListViewController.OnStorageLongClickListener mStorageLongClickListener = new NavigatorListViewController.OnStorageLongClickListener() {

        @Override
        public boolean onStorageLongClick(UIStorageInfo info) {

            if(info.getType().isLocalStorageType()) {
                return false;   //FileManager Local storage long click event is not supported
            }

            if(info.getType() == EStorageType.GoogleDrive)
            {
                Toast.makeText( mActivity, getString( R.string.po_err_delete_device_config_account ), Toast.LENGTH_SHORT ).show();
                return false;
            }

            Account account = info.getAccount();
            if(account != null) {
                showDeleteCloud(info, account);
            }
            return true;
        }

    };

    /**
     * Called by the model through the presenter after each primary reload. The model's constructor
     * makes this call once while mPresenter is still unassigned and mNaviList is not yet built, so
     * this depends on mUIController staying unset until onActivityCreated binds it.
     */
    @Override
    public void onLoadPrimaryStorageList() {
        if(mUIController != null) {
            mNaviList.setPrimaryStorageData( mPresenter.getPrimaryStorageList() );
            updateSelectState();
        }
    }

    /**
     * The secondary counterpart of onLoadPrimaryStorageList, under the same guard and with the
     * same timing.
     */
    @Override
    public void onLoadSecondaryStorageList() {
        if(mUIController != null) {
            mNaviList.setSecondaryStorageData( mPresenter.getSecondaryStorageList() );
            updateSelectState();
        }
    }

    /**
     * May be called before or after the view exists, because the handlers read mListener only when
     * a tap arrives.
     */
    public void setListener(FmtHomeNavigatorStorageListListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the presenter also builds the model, which loads both lists straight away.
        // onCreateView reads those lists through mPresenter, so this must run first.
        mPresenter = new FmtHomeNavigatorStorageListPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding supplies the controller that updateSelectState and the load callbacks need. The
        // highlight is refreshed once here because onCreateView filled the rows while still
        // unbound.
        mUIController = onFragmentBinded(TAG, this);
        updateSelectState();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_home_navigator_storage_list, null);
        LeoAction.actionIntentSetting(view, mActivity);     //Leo Action : 설정
        LeoAction.actionRemoveAdsNav(view, mActivity);      //Leo Action : 광고제거
        LeoAction.actionRate(view, mActivity);              //Leo Action : 평가
        LeoAction.intentFavorite(view, mActivity);          //즐겨찾기
        LeoAction.intentRecent(view, mActivity);            //최근 문서

        LinearLayout layout = (LinearLayout)view.findViewById(R.id.llStorage);

        mNaviList = new NavigatorListViewController(mActivity, layout);
        mNaviList.getHeaderView().setOnClickListener( mHomeScreenListener );
        mNaviList.getFooterView().setOnClickListener( mAddStorageListener );
        // Both lists come from the model that was already loaded in onCreate, so the rows are
        // filled even though the earlier load callbacks were skipped.
        mNaviList.setPrimaryStorageData( mPresenter.getPrimaryStorageList() );
        mNaviList.setSecondaryStorageData( mPresenter.getSecondaryStorageList() );
        mNaviList.setStorageClickListener( mStorageClickListener );
        mNaviList.setStorageLongClickListener( mStorageLongClickListener );
        return view;
    }

    /**
     * Reloads primary and then secondary. Each model load clears and refills its list, then calls
     * back into the matching onLoad method, which re-sets the rows once the fragment is bound.
     */
    public void updateUI() {
        mPresenter.updateUI();
    }

    /**
     * Runs only when the global connected flag is set. It looks for a secondary row whose account
     * id equals the current connected id; rows with no account are skipped. If no row matches, the
     * host is switched to the file browser and the flag is cleared. mListener is called here
     * without a null check, so it must already be set.
     */
    public void checkConnect() {

        if (FmWebStorageAccount.m_bConnected) {
            boolean bcheck = false;

            for (UIStorageInfo info : mPresenter.getSecondaryStorageList()) {
                // The loop continues after a match, because bcheck only records whether any row
                // matched.
                if (info.getAccount() != null && info.getAccount().getId().equals( FmWebStorageAccount.m_strCurrentID )) {
                    bcheck = true;
                }
            }

            if (!bcheck) {
                mListener.onClickStorage(EStorageType.FileBrowser, null, false);
                FmWebStorageAccount.m_bConnected = false;
            }
        }
    }

    /**
     * Asks the bound controller, cast to UIHomeControllerChannel, for the current storage type and
     * highlights that row. The cast requires the controller returned by onFragmentBinded to
     * implement that channel.
     */
    public void updateSelectState() {
        if(mUIController != null) {

            EStorageType storageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
            mNaviList.updateSelectState(storageType);
        }
    }

    /**
     * Shows a yes/no warning dialog, and pressing no changes nothing. On yes, it reloads the saved
     * accounts. For each saved account whose service type pairs with the pressed row's storage
     * type, it logs out and deletes deleteAccount (not the looped account) and clears the
     * connected flag.
     */
    private void showDeleteCloud(final UIStorageInfo storageInfo, final Account deleteAccount) {

        DlgFactory.createCustomDialog(
                mActivity,
                mActivity.getResources().getString( R.string.delete ),
                R.drawable.popup_ico_warning,
                mActivity.getResources().getString( R.string.deletemessage ),
                mActivity.getResources().getString( R.string.cm_btn_yes ),
                mActivity.getResources().getString( R.string.cm_btn_no ),
                null,
                true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem( boolean bPositive, boolean bDonotShowChecked, boolean bItemChecked, int nClickItemPos ) {
                        if ( bPositive )
                        {
                            // loadAccount regenerates the adapter's accounts before returning
                            // them, so the loop sees what is currently stored.
                            List<Account> tmpAccountList = loadAccount();
                            int length = tmpAccountList.size();

                            // Every saved account whose type pairs with the row repeats the same
                            // logout and delete of deleteAccount. With two saved accounts of that
                            // service, the pair runs twice.
                            for (int i = 0; i < length; i++) {
                                Account tmpAccount = tmpAccountList.get(i);

                                // The row's storage type is fixed for the whole loop, so each
                                // branch tests only whether the looped account's service constant
                                // pairs with it, such as WS_BOXNET with Box.
                                if (tmpAccount.getType() == WSDefine.ServiceType.WS_DROPBOX && storageInfo.getType() == EStorageType.DropBox) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;

                                } else if (tmpAccount.getType() == WSDefine.ServiceType.WS_BOXNET && storageInfo.getType() == EStorageType.Box) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;

                                } else if (tmpAccount.getType() == WSDefine.ServiceType.WS_WEBDAV && storageInfo.getType() == EStorageType.WebDAV) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;

                                } else if (tmpAccount.getType() == WSDefine.ServiceType.WS_UCLOUD && storageInfo.getType() == EStorageType.ucloud) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;

                                } else if (tmpAccount.getType() == WSDefine.ServiceType.WS_ONEDRIVE && storageInfo.getType() == EStorageType.OneDrive) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;

                                } else if (tmpAccount.getType() == WSDefine.ServiceType.WS_SUGARSYNC && storageInfo.getType() == EStorageType.SugarSync) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;

                                } else if (tmpAccount.getType() == WSDefine.ServiceType.WS_FRONTIA && storageInfo.getType() == EStorageType.Frontia) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;

                                } else if (tmpAccount.getType() == WSDefine.ServiceType.WS_VDISK && storageInfo.getType() == EStorageType.Vdisk) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;

                                } else if (tmpAccount.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD && storageInfo.getType() == EStorageType.AmazonCloud) {
                                    FmLoginManager.getInstance().logOut(tmpAccount.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                                    UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                                    FmWebStorageAccount.m_bConnected = false;
                                }
                            }

                            // After the loop: reload both lists, log the disconnect under the
                            // service's log name, send the host to the file browser, then confirm
                            // with a toast.
                            mPresenter.updateUI();
                            String strEventDetail = "";
                            // The last argument is null for any row type that
                            // getCloudStorageLogName does not map.
                            PoHomeLogMgr.getInstance().recordClickEvent( "DisconnectExternalStroage", strEventDetail, getCloudStorageLogName( storageInfo.getType() ) );
                            if(mListener != null) {
                                mListener.onClickStorage(EStorageType.FileBrowser, null, isCloudReg);
                            }
                            Toast.makeText( mActivity, getString(R.string.deletecomplete), Toast.LENGTH_SHORT ).show();
                        }
                    }

                } ).show();
    }


    /**
     * Maps a storage type to the name used in click logs. For example, Box becomes "BoxNet" and
     * ucloud becomes "uCloud". Types that are not listed, such as Frontia, Vdisk and AmazonCloud,
     * return null.
     */
    private String getCloudStorageLogName( EStorageType eStorageType )
    {
        String strMobileMenuName = null;
        switch( eStorageType )
        {
            case GoogleDrive:	strMobileMenuName = "GoogleDrive";	break;
            case DropBox:		strMobileMenuName = "DropBox";		break;
            case Box:			strMobileMenuName = "BoxNet";		break;
            case ucloud:		strMobileMenuName = "uCloud";		break;
            case WebDAV:		strMobileMenuName = "WebDAV";		break;
            case OneDrive:      strMobileMenuName = "OneDrive";		break;
            case SugarSync:		strMobileMenuName = "SugarSync";	break;
        }

        return strMobileMenuName;
    }
    /**
     * The presenter forwards its own loadAccount here. The account adapter regenerates its list
     * before getAccounts reads it.
     */
    @Override
    public List<Account> loadAccount() {
        UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).regenerateAccounts();
        return UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).getAccounts();
    }

    @Override
    public boolean isFirstFavorite() {
        // Reads the same preference that a Favorite tap sets to true, so it reports true once
        // Favorite has been tapped.
        return PreferencesUtil.getAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref", "KEY_FAVORITE_GUIDE_SHOW");
    }


    /**
     * Host callbacks. In onClickStorage, account is null for quick-access and local storage and
     * set for cloud rows, and isCloudRegi is always false when the call comes from this class.
     */
    public interface FmtHomeNavigatorStorageListListener {

        void onClickHomeScreen();
        void onClickAddCloud();
        void onClickStorage(EStorageType type, Account account, boolean isCloudRegi);
    }

    /**
     * Returns the model's own secondary list object rather than a copy, so the model's later clear
     * and refill show through this reference.
     */
    @Nullable
    public ArrayList<UIStorageInfo> getStorageInfo() {
        return mPresenter.getSecondaryStorageList();
    }
}
