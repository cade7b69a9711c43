/*
 * Activity that runs a license check as soon as it is created. It shows a progress dialog (id 4)
 * and hands a LicenseChecker bound to itself to the application's license manager. Other dialogs
 * are keyed by id: 1 is an application error showing errorMessage, 2 means unlicensed, and 3 means
 * no network, offering retry or close. Every dialog shares one key listener. Pressing back
 * dismisses the dialog, sets result 0, stores a false license state and finishes.
 */
package com.fenvidor.android.common.license;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.HWPApp;
import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.common.util.LicenseUtil;

public class LicenseCheckActivity extends LordedorActivity {
    private HWPApp app = null;
    private LicenseChecker licenseChecker;
    private DialogInterface.OnKeyListener keyListener = null;
    /**
     * Public so it can be set before dialog 1 is shown. The text is read both when the dialog is
     * built and each time it is prepared.
     */
    public String errorMessage = "";

    /**
     * Static entry point used by the retry button. It shows the progress dialog again and starts a
     * fresh check.
     */
    public static void checkLicense(LicenseCheckActivity licenseCheckActivity) {
        licenseCheckActivity.startCheck();
    }

    private void startCheck() {
        showDialog(4);
        this.app.getLicenseManager().check(this.licenseChecker);
    }

    /**
     * Result 0 is Activity.RESULT_CANCELED. The license state is written as false before
     * finishing, so the caller sees a cancel.
     */
    public static void exitWithoutLicense(LicenseCheckActivity licenseCheckActivity) {
        licenseCheckActivity.setResult(0);
        LicenseUtil.setLicenseState(licenseCheckActivity, false);
        licenseCheckActivity.finish();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.app = (HWPApp) getApplication();
        this.licenseChecker = new LicenseChecker(this);
        startCheck();
    }

    @Override // android.app.Activity
    public void onPrepareDialog(int i, Dialog dialog) {
        // Managed dialogs are created once per id and reused. Only the error dialog has changing
        // text, so only that one is refreshed before each showing.
        if (i != 1) {
            return;
        }
        ((AlertDialog) dialog).setMessage(this.errorMessage);
    }

    @Override // android.app.Activity
    public Dialog onCreateDialog(int i) {
        if (i == 4) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setOnKeyListener(getKeyListener());
            progressDialog.setOwnerActivity(this);
            progressDialog.setMessage(getString(R.string.msg_checking_license));
            return progressDialog;
        }
        // Ids 2 and 3 get the shared key listener on the inner path and id 1 on the else path. Any
        // id other than 1 to 4 yields no dialog.
        AlertDialog.Builder negativeButton = null;
        if (i != 1) {
            if (i == 2) {
                negativeButton = new AlertDialog.Builder(this).setTitle(R.string.title_unlicensed).setMessage(String.format(getString(R.string.msg_unlicensed), getString(R.string.market_android))).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int i2) {
                        // Acknowledging the unlicensed message clears the stored license before
                        // closing. Unlike the back key, this does not set a result.
                        LicenseUtil.clearLicense(LicenseCheckActivity.this);
                        LicenseCheckActivity.this.finish();
                    }
                });
            } else {
                if (i != 3) {
                    return null;
                }
                negativeButton = new AlertDialog.Builder(this).setTitle(R.string.title_no_network_connection).setMessage(R.string.msg_no_network_connection).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int i2) {
                        LicenseCheckActivity.checkLicense(LicenseCheckActivity.this);
                    }
                }).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int i2) {
                        LicenseCheckActivity.this.finish();
                    }
                });
            }
            negativeButton.setOnKeyListener(getKeyListener());
        } else {
            negativeButton = new AlertDialog.Builder(this).setTitle(R.string.title_application_error).setMessage(this.errorMessage).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i2) {
                    LicenseCheckActivity.this.finish();
                }
            });
            negativeButton.setOnKeyListener(getKeyListener());
        }
        return negativeButton.create();
    }

    /**
     * Lazily creates one listener and caches it in the field, so every dialog shares the same
     * instance.
     */
    private DialogInterface.OnKeyListener getKeyListener() {
        if (this.keyListener == null) {
            this.keyListener = new DialogInterface.OnKeyListener() {
                @Override // android.content.DialogInterface.OnKeyListener
                public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Key code 4 is KEYCODE_BACK. Other keys return false and are left to default
                    // handling.
                    if (i != 4) {
                        return false;
                    }
                    dialogInterface.dismiss();
                    LicenseCheckActivity.exitWithoutLicense(LicenseCheckActivity.this);
                    return true;
                }
            };
        }
        return this.keyListener;
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }
}
