/*
 * Asks for the password of an encrypted document in an AlertDialog with a text field, OK and
 * Cancel. The constructor builds the dialog through DlgFactory, then init wires the field so OK is
 * enabled only for non-empty text and the Done key presses OK. OK reports the typed text to the
 * listener, while Cancel, or cancelling the dialog itself, reports onCanceled. Each button path
 * ends in dismiss, which puts back the window soft input mode recorded at construction. A retry
 * flag, given at construction or through reTry, shows the incorrect-password error on the field
 * until the user edits it.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.util.EditorUtil;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Class for encrypted document requiring password.
 */
public class UiPasswordProtectedDialog
{
    /**
     * Optional; while it is null, button presses only dismiss and cancelling the dialog notifies
     * nobody.
     */
    private OnPasswordAskedDialogListener mOnPasswordAskedListener;
    /**
     * Read once by init during construction; later retries go through reTry instead.
     */
    private boolean mRetry = false;
    private AlertDialog mDialog;
    private EditText mEditText;
    private TextView mTextView;
    /**
     * Soft input mode of the dialog window as first built, written back by every dismiss.
     */
    private final int mSoftInputMode;

    public UiPasswordProtectedDialog(final Context context, boolean retry)
    {
        // Must be stored before init runs below, because init reads it.
        mRetry = retry;

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = layoutInflater.inflate(R.layout.frame_fragment_filemanager_password_protected, null);

        mEditText = (EditText)view.findViewById(R.id.password);

        mTextView = (TextView)view.findViewById(R.id.readonlyTextview);
        mTextView.setText(context.getString(R.string.string_read_password_doc_readonly));

        mDialog = (AlertDialog)DlgFactory.createDefaultDialogWithView(context,
            context.getResources().getString(R.string.string_filemanager_accountadd_password),
            0,
            null,
            context.getResources().getString(android.R.string.ok),
            context.getResources().getString(android.R.string.cancel),
            null,
            view,
            true,
            new DialogListener()
            {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nResult)
                {
                    // With no listener, the press just closes the dialog.
                    if( mOnPasswordAskedListener == null )
                    {
                        dismiss();
                        return;
                    }

                    if( bPositive == true )
                    {
                        String password = mEditText.getText().toString();
                        mOnPasswordAskedListener.onPasswordEntered(password);
                    }
                    else
                    {
                        // Only the two buttons report; no neutral button text is passed, so any
                        // other result falls through to dismiss alone.
                        if( bNegative == true )
                        {
                            mOnPasswordAskedListener.onCanceled();
                        }
                    }
                    // Every button path, with or without a listener, ends here, so the soft input
                    // mode is restored each time.
                    dismiss();
                }
            }
        );

        init();

        // Recorded before the dialog is ever shown, so any change to the mode made while it is
        // open is undone in dismiss.
        mSoftInputMode = mDialog.getWindow().getAttributes().softInputMode;
        mDialog.setOnShowListener(
            new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    // Focus moves to the field first so that the keyboard opened next types into
                    // it.
                    mEditText.requestFocus();
                    EditorUtil.showIme(context, mEditText);
                }
            }
        );
        // Cancelling the dialog itself, not through its buttons, also reports onCanceled when a
        // listener is set.
        mDialog.setOnCancelListener(
            new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // Follows the same null rule as the buttons: without a listener, cancelling is
                    // silent.
                    if( mOnPasswordAskedListener != null )
                    {
                        mOnPasswordAskedListener.onCanceled();
                    }
                }
            }
        );
    }

    public void dismiss()
    {
        // The mode is reset before dismissing so the window leaves with the state it was built
        // with.
        mDialog.getWindow().setSoftInputMode(mSoftInputMode);
        mDialog.dismiss();
    }

    /**
     * Notifies the listener directly, then dismisses the dialog without running the cancel
     * listener above, so it is notified once.
     */
    public void cancel()
    {
        // There is no null check here, so a listener must be set before cancel is called.
        mOnPasswordAskedListener.onCanceled();
        dismiss();
    }

    public boolean isShowing()
    {
        return mDialog.isShowing();
    }

    public void show()
    {
        // AlertDialog creates its buttons when shown, so the OK state can be set only after this
        // call; an empty field leaves OK disabled.
        mDialog.show();

        Button ok = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.setEnabled(mEditText.getText().length() > 0);
    }

    private void init()
    {
        mDialog.setTitle(R.string.string_filemanager_accountadd_password);

        final TextWatcher t = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Re-evaluated on every edit: typing "a" enables OK, and deleting it disables OK
                // again.
                Button ok = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                ok.setEnabled(s != null && s.length() > 0);
                // Any edit removes the incorrect-password error, including one put there by a
                // retry.
                mEditText.setError(null);
            }
        };

        // A retry opens with the error already on the field, and the first edit clears it through
        // the watcher.
        if( mRetry == true )
        {
            mEditText.setError(mDialog.getContext().getResources().getString(R.string.incorrect_password_message));
        }

        mEditText.addTextChangedListener(t);
        mEditText.setOnEditorActionListener(
            new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
                {
                    // Done on the soft keyboard goes through the OK button's click handling, so it
                    // reports the password the same way a tap does; other actions get the default
                    // handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE)
                    {
                        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                        return true;
                    }
                    return false;
                }
            }
        );
    }

    /**
     * interface class, for password dialog listener(ok, cancel)
     */
    public interface OnPasswordAskedDialogListener
    {
        /**
         * callback function, when click listener ok
         * @param password entered password
         */
        public void onPasswordEntered(String password);
        /**
         * callback function, when click listener cancel
         */
        public void onCanceled();
    }

    /**
     *
     * @param listener password dialog listener
     */
    public void setOnPasswordEnterListener(OnPasswordAskedDialogListener listener)
    {
        mOnPasswordAskedListener = listener;
    }

    public void onLocale()
    {
        // Reapplies every visible string from the dialog's current resources after a locale
        // change; the button lookups need the dialog to have been shown once.
        mDialog.setTitle(R.string.string_filemanager_accountadd_password);

        Context context = mDialog.getContext();
        String text = context.getString(R.string.string_read_password_doc_readonly);
        mTextView.setText(text);

        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(android.R.string.ok);
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(android.R.string.cancel);
    }

    public void reTry(boolean retry)
    {
        // Passing false leaves any error already on the field in place.
        if( retry == true )
        {
            mEditText.setError(mDialog.getContext().getResources().getString(R.string.incorrect_password_message));
        }
    }
}
