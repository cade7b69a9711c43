/*
 * Handles the AccountManager result after a Google account request. It reads the account name from
 * the result bundle; if there is one, it runs the Google Drive account setup with the login
 * manager's Activity and passes the name to OnGoogleLoginNotify. A cancel, authenticator error or
 * I/O error leaves the name null, so nothing further happens.
 */
package com.sysafen.filemanager.webstorage.login;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import com.sysafen.filemanager.porting.DeviceConfig;

import java.io.IOException;

class GoogleAccountCallback implements AccountManagerCallback<Bundle> {

      GoogleAccountCallback(CloudLoginManager loginManager) {
         this.loginManager = loginManager;
     }

     final CloudLoginManager loginManager;

     @Override
     public void run(AccountManagerFuture<Bundle> future) {
         String accounts = null;
         try{
             Bundle bundle = future.getResult();
             // "authAccount" is the key AccountManager uses for the account name in its result
             // bundle.
             accounts = bundle.getString("authAccount");

         } catch(OperationCanceledException | AuthenticatorException | IOException e) {
             // ignored: no account is returned
         }

         if(accounts != null) {
             DeviceConfig.GoogleDrive.manageAccount(loginManager.m_oContext);
             if (loginManager.mOnLoginNotifyListener != null) {
                 loginManager.mOnLoginNotifyListener.OnGoogleLoginNotify(accounts);
             }
         }
     }

}
