package com.sysafen.filemanager;

import android.content.Context;

import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCloudAccountListDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Web storage accounts: each service name gets a service type number when it is defined, and an
 * account is a service type with the account's name.
 */
public class FmWebStorageAccount {

    public static class CloudListItem {
        public int m_nServiceType;
        public String m_strName;
    }

    private static final ArrayList<String> sServiceNames = new ArrayList<>();

    /** The account that the web storage screens work on now. */
    public static int m_nCurrentServiceType = -1;
    public static String m_strCurrentID;
    /** Whether the current account's storage is connected. */
    public static boolean m_bConnected;

    /** Gives the service name the next service type number, once. */
    public static void DefineWebStorageServiceType(String serviceName) {
        if (serviceName != null && !sServiceNames.contains(serviceName)) sServiceNames.add(serviceName);
    }

    /** The service type of a defined service name, or -1. */
    public static int getServiceTypeByWebStorageName(String serviceName) {
        return sServiceNames.indexOf(serviceName);
    }

    /** The index of the account in the user's account list, or -1. */
    public static int findAccountIndex(Context context, String id, int serviceType) {
        List<Account> accounts = UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(context).getAccounts();
        for (int i = 0; i < accounts.size(); i++)
            if (accounts.get(i).getType() == serviceType && accounts.get(i).getId().equals(id))
                return i;
        return -1;
    }

    /** Makes the account at the index of the user's account list the current one; -1 clears it. */
    public static void setCurrentAccount(Context context, int index) {
        List<Account> accounts = UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(context).getAccounts();
        Account account = index >= 0 && index < accounts.size() ? accounts.get(index) : null;
        m_nCurrentServiceType = account == null ? -1 : account.getType();
        m_strCurrentID = account == null ? null : account.getId();
    }

    /**
     * Adds a signed-in web storage account to the user's list; -1, as the list holds the
     * device's own storage only (web storage sign-in is not rebuilt).
     */
    public static int addAccount(Context context, String serviceName, String id, String password) {
        return -1;
    }

    public static int addAccount(Context context, int serviceType, String accountName, Boolean useOauth) {
        return -1;
    }

    public static int addAccount(Context context, int serviceType, String id) {
        return -1;
    }

    /** Reads the user's account list again. */
    public static void loadAccountList(Context context) {
        UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(context).regenerateAccounts();
    }

    /** Forgets the current account. */
    public static void clearData() {
        m_nCurrentServiceType = -1;
        m_strCurrentID = null;
        m_bConnected = false;
    }

    /** Set while the user picks another storage type; the next list refresh ends it. */
    public static boolean m_isStorageTypeSelect;

    /**
     * Forgets the account that was current before another storage type was picked: none is kept,
     * as web storage sign-in is not rebuilt and the current account is the only one.
     */
    public static void prevClearData() {
    }
}
