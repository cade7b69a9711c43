/*
 * Offers the user to activate now or later. Activating now starts an ActivationThread with this
 * activity. Choosing later, or pressing back, sets result -1 with an activate_later extra. Dialogs
 * are built by numeric id in onCreateDialog. Id 4 is a cancelable progress dialog whose cancel
 * interrupts the running thread. Id 0 reports success and finishes with result -1. Ids 1, 2, 3 and
 * 11 report kinds of failure. showDialogWithDelay swaps the progress dialog for another dialog
 * through the shared handler.
 */
package com.fenvidor.android.common.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.common.widget.ActivationProgressDialog;

import java.io.File;

public class ActivationActivity extends LordedorActivity
  implements View.OnClickListener {
  private ActivationThread activationThread;
  /**
   * Handler bound to the thread that constructs the activity; runnables posted to it run on that
   * thread.
   */
  public Handler handler = new Handler();

  public static ActivationThread getActivationThread(ActivationActivity activity)
  {
    return activity.activationThread;
  }

  /**
   * A license counts as present when a private file named license exists in the app's files
   * directory.
   */
  public static boolean hasLicense(Context context)
  {
    File licFile = context.getFileStreamPath("license");
    return licFile.exists();
  }

  /**
   * Dismisses progress dialog 4 right away and shows dialogId 500 ms later. Both steps run through
   * the handler and check the state when they run.
   */
  public final void showDialogWithDelay(int dialogId)
  {
    if (isFinishing())
      return;
    Runnable runnable = new Runnable() {
      public final void run() {
        try {
          // dismissDialog throws IllegalArgumentException when dialog 4 was never shown; that
          // exception is caught and printed.
          ActivationActivity.this.dismissDialog(4);
        }
        catch (IllegalArgumentException localIllegalArgumentException) {
          localIllegalArgumentException.printStackTrace();
        }
      }
    };
    this.handler.post(runnable);
    long l = 500L;

    runnable = new Runnable()
    {
      public final void run()
      {
        // The activity may finish during the delay; in that case the dialog is not shown.
        if (!ActivationActivity.this.isFinishing())
          ActivationActivity.this.showDialog(dialogId);
      }
    };
    this.handler.postDelayed(runnable, l);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.activate_now) {
      // A new thread is created on each click. activationThread points at the latest one, and the
      // progress dialog's cancel interrupts that thread.
      this.activationThread = new ActivationThread(this);
      this.activationThread.start();
    } else if (id == R.id.activate_later) {
      // -1 is RESULT_OK; the caller tells "later" apart by the activate_later extra on the
      // returned intent.
      setResult(-1, getIntent().putExtra("activate_later", true));
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activation_main);
    TextView textView = (TextView)findViewById(R.id.activate_desc);
    textView.setText(String.format(getString(R.string.activate_desc), 
            new Object[] { getString(R.string.activate_now), getTitle() }));
    Button acceptButton = (Button)findViewById(R.id.activate_now);
    acceptButton.setOnClickListener(this);
    Button rejectButton = (Button)findViewById(R.id.activate_later);
    rejectButton.setOnClickListener(this);
  }

  @Override
  public Dialog onCreateDialog(int id) {
    switch (id) {
    case 4: {
      ProgressDialog progressDialog = new ActivationProgressDialog(this);
      progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
      {
        public final void onCancel(DialogInterface paramAnonymousDialogInterface)
        {
          // Only a thread that is still alive is interrupted; a finished or absent one is left
          // alone.
          if ((ActivationActivity.getActivationThread(ActivationActivity.this) != null) && 
                  (ActivationActivity.getActivationThread(ActivationActivity.this).isAlive())) {
            ActivationActivity.getActivationThread(ActivationActivity.this).interrupt();
          }
        }
      });
      progressDialog.setMessage(getText(R.string.msg_processing));
      return progressDialog;
    }
    case 0: {
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getTitle()).setMessage(R.string.activate_result_ok).setPositiveButton(R.string.close, new DialogInterface.OnClickListener()
      {
        public final void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
          ActivationActivity.this.setResult(-1);
          ActivationActivity.this.finish();
        }
      });
      return builder.create();
    }
    case 11: {
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getTitle()).setMessage(R.string.msg_failed).setPositiveButton(R.string.close, null);
      return builder.create();
    }
    case 1: {
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getTitle()).setMessage(R.string.activate_result_failed_network_error).setPositiveButton(R.string.close, null);
      return builder.create();
    }
    case 2: {
      // The app name is inserted into the invalid-hardware message.
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getTitle()).setMessage(String.format(getString(R.string.activate_result_failed_invalid_hardware), new Object[] { getString(R.string.app_name) })).setPositiveButton(R.string.close, null);
      return builder.create();
    }
    case 3: {
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getTitle()).setMessage(R.string.activate_result_failed_server_error).setPositiveButton(R.string.close, null);
      return builder.create();
    }
    }
    // Unknown ids create no dialog.
    return null;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is KEYCODE_BACK. Back counts as choosing later, and the superclass still handles
    // the key.
    if (keyCode == 4) {
      setResult(-1, getIntent().putExtra("activate_later", true));
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }
}
