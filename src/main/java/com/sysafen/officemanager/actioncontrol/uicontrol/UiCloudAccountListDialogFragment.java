package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.sysafen.filemanager.webstorage.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the user's storage accounts. Its store holds the device's own storage (the local
 * account, type -2) and each web storage account signed in; signing in to web storages is not
 * rebuilt, so only the local account is there.
 */
public class UiCloudAccountListDialogFragment extends DialogFragment {

    public static class WebStorageAccountDatabaseAdapter {

        private static final int TYPE_LOCAL = -2;
        private static WebStorageAccountDatabaseAdapter sInstance;

        private final List<Account> mAccounts = new ArrayList<>();

        public static synchronized WebStorageAccountDatabaseAdapter getInstance(Context context) {
            if (sInstance == null)
                sInstance = new WebStorageAccountDatabaseAdapter();
            return sInstance;
        }

        /** Makes sure the local account is in the store. */
        public synchronized void regenerateAccounts() {
            for (Account account : mAccounts)
                if (account.getType() == TYPE_LOCAL)
                    return;
            mAccounts.add(0, new Account(TYPE_LOCAL, "", ""));
        }

        /** A copy of the accounts, so that a caller may delete while it walks the list. */
        public synchronized List<Account> getAccounts() {
            return new ArrayList<>(mAccounts);
        }

        public synchronized void deleteAccount(Account account) {
            mAccounts.remove(account);
        }
    }
}
