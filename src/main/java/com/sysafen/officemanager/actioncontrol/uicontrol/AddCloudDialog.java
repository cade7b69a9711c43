/*
 * Builds a list dialog of the cloud storage services named by WebStorageAPI. When one is tapped,
 * it either hands that storage type to a navigator listener or refuses because an account of that
 * type is already registered. State lives in static fields: createAddCloudListDialog stores the
 * activity and listener that onCreateDialog and the click handler read, and the built dialog is
 * kept so the click handler can dismiss it. Calling onCreateDialog before createAddCloudListDialog
 * leaves the activity field null.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.CloudListAdapter;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.define.WSDefine;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class AddCloudDialog extends Dialog {
	private static CloudLoginManager mCloudLoginManager;
	private static FmtHomeNavigator.FmtHomeNavigatorListener mListener;
	private static Activity mActivity;
	/**
	 * The most recently built dialog. The click handler reads it at click time, so a click
	 * dismisses whichever dialog was built last.
	 */
	private static Dialog dlg;

	public AddCloudDialog(Context context) {
		super(context);
	}

	public static Dialog createAddCloudListDialog(Activity activity, FmtHomeNavigator.FmtHomeNavigatorListener listener) {
		mActivity = activity;
		mListener = listener;
		return onCreateDialog();
	}

	public static Dialog onCreateDialog() {

		View rootView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dlg_list, null);

		ListView list = (ListView) rootView.findViewById(R.id.itemlist);
		ArrayList<String> oListName = new ArrayList<String>();

		// The click handler reads WSCloudType at the same position as the tapped row, so this name
		// list and that type list must stay in the same order and length.
		for (String sName : WebStorageAPI.getInstance().WSNameList) {
			oListName.add(sName);
		}

		CloudListAdapter adapter = new CloudListAdapter(mActivity, R.layout.dlg_list_item, oListName);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With no network, the tap only shows a toast and the dialog stays open.
				if (!DeviceUtil.isNetworkEnable(mActivity)) {
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT)
							.show();
					return;
				}

				int cloudtype = WebStorageAPI.getInstance().WSCloudType.get(position);
				// The stored int is used as an EStorageType ordinal, so a value outside the enum's
				// range throws ArrayIndexOutOfBoundsException. Unknown is logged and the tap is
				// ignored.
				EStorageType type = EStorageType.values()[cloudtype];
				if (type == EStorageType.Unknown) {
					Log.w("", "Unknown StorageType, see position : " + position);
					return;
				}

				// Check whether an account of the selected cloud type is already registered
				boolean bAdd = false;
				// Accounts are reloaded on every tap, so a service registered since the dialog
				// opened is still detected. Each of the eight listed service types is paired with
				// one storage type, every account is scanned, and any match blocks the add.
				List<Account> accountlist = loadAccount();
				for (final Account account : accountlist) {
					if (account.getType() == WSDefine.ServiceType.WS_DROPBOX && type == EStorageType.DropBox) {
						bAdd = true;
					} else if (account.getType() == WSDefine.ServiceType.WS_BOXNET && type == EStorageType.Box) {
						bAdd = true;
					} else if (account.getType() == WSDefine.ServiceType.WS_UCLOUD && type == EStorageType.ucloud) {
						bAdd = true;
					} else if (account.getType() == WSDefine.ServiceType.WS_ONEDRIVE && type == EStorageType.OneDrive) {
						bAdd = true;
					} else if (account.getType() == WSDefine.ServiceType.WS_SUGARSYNC && type == EStorageType.SugarSync) {
						bAdd = true;
					} else if (account.getType() == WSDefine.ServiceType.WS_FRONTIA && type == EStorageType.Frontia) {
						bAdd = true;
					} else if (account.getType() == WSDefine.ServiceType.WS_VDISK && type == EStorageType.Vdisk) {
						bAdd = true;
					} else if (account.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD && type == EStorageType.AmazonCloud) {
						bAdd = true;
					}
				}

				// With no matching account, the listener receives the type, a null second argument
				// and true, and then the dialog is dismissed. Otherwise a toast reports the
				// duplicate and the dialog stays open.
				if (bAdd == false) {
					mListener.onClickStorage(type, null, true);
					setDismiss(dlg);
				} else {
					Toast.makeText(mActivity, mActivity.getString(R.string.err_overlap_cloud_connect), Toast.LENGTH_SHORT).show();
				}
			}

		});

		AlertDialog.Builder builder = createDialogBuilder(mActivity);
		builder.setTitle(mActivity.getString(R.string.importAdd));
		builder.setView(rootView);
		dlg = builder.create();
		dlg.setCanceledOnTouchOutside(true);
		return dlg;
	}

	private static void setDismiss(Dialog dlg) {
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
	}

	private static List<Account> loadAccount() {
		// regenerateAccounts is called first, so getAccounts returns the list as just rebuilt from
		// storage.
		UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).regenerateAccounts();
		return UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).getAccounts();
	}

	public static AlertDialog.Builder createDialogBuilder(Context oContext) {
		AlertDialog.Builder oBuilder = null;

		// Uses the device-default light theme from version 14, the Holo light theme from 11, and
		// the plain builder below that.
		if (DeviceUtil.checkEnableVersion(14)) {
			oBuilder = new AlertDialog.Builder(oContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		} else if (DeviceUtil.checkEnableVersion(11)) {
			oBuilder = new AlertDialog.Builder(oContext, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			oBuilder = new AlertDialog.Builder(oContext);
		}

		return oBuilder;
	}

}
