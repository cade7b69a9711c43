/*
 * Asks whether to open a document read-only, using Yes, No and Cancel buttons built through
 * DlgFactory. Yes maps to onReadOnly, No to onNotReadOnly, and any other result to onCanceled;
 * every button path then dismisses. Cancelling the dialog itself also reports onCanceled, while
 * cancel() reports it directly and dismisses so it is sent once. onLocale reloads the message and
 * button texts after a locale change.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Class fo readonly recommend open.
 */
public class UiReadOnlyRecommendDialog
{
    /**
     * Read at click time, so it can be set after construction; while it is null, a button press
     * only dismisses.
     */
    private OnReadOnlyRecommendDialogListener mOnReadOnlyRecommendDialogListener;
    private AlertDialog mDialog;

    public UiReadOnlyRecommendDialog(Context context)
    {
        mDialog = (AlertDialog)DlgFactory.createDefaultDialog(context,
            null,
            0,
            context.getString(R.string.dlg_msg_read_only_recommend),
            context.getResources().getString(R.string.cm_btn_yes),
            context.getResources().getString(R.string.cm_btn_no),
            context.getResources().getString(android.R.string.cancel),
            false,
            new DialogListener()
            {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nResult)
                {
                    // Without a listener, a press just closes the dialog.
                    if( mOnReadOnlyRecommendDialogListener == null )
                    {
                        dismiss();
                        return;
                    }

                    if( bPositive == true )
                    {
                        mOnReadOnlyRecommendDialogListener.onReadOnly();
                    }
                    else
                    {
                        if( bNegative == true )
                        {
                            mOnReadOnlyRecommendDialogListener.onNotReadOnly();
                        }
                        else
                        {
                            // Any result that is neither positive nor negative counts as cancel,
                            // which covers the neutral Cancel button.
                            mOnReadOnlyRecommendDialogListener.onCanceled();
                        }
                    }
                    // Every button path ends here, after the callback has run.
                    dismiss();
                }
            }
        );

        mDialog.setOnShowListener(
            new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                }
            }
        );
        mDialog.setOnCancelListener(
            new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // There is no null check here, so the listener must be set before the dialog
                    // can be cancelled.
                    mOnReadOnlyRecommendDialogListener.onCanceled();
                }
            }
        );

    }

    public void dismiss()
    {
        mDialog.dismiss();
    }

    /**
     * Notifies the listener directly, then dismisses the dialog so the cancel listener above does
     * not notify it again.
     */
    public void cancel()
    {
        // Like the cancel listener, this needs a listener already set.
        mOnReadOnlyRecommendDialogListener.onCanceled();
        mDialog.dismiss();
    }

    public boolean isShowing()
    {
        return mDialog.isShowing();
    }

    public void show()
    {
        mDialog.show();
    }

    /**
     * interface class, for readonly recomnmend open dialog option
     */
    public interface OnReadOnlyRecommendDialogListener
    {
        /**
         * callback function, when user select open readonly
         */
        public void onReadOnly();
        /**
         * callback function, when user select open edit mode
         */
        public void onNotReadOnly();
        /**
         * callback function, when user select cancel
         */
        public void onCanceled();
    }

    /**
     *
     * @param listener readonly recommend open dialog listener
     */
    public void setReadOnlyRecommendListener(OnReadOnlyRecommendDialogListener listener)
    {
        mOnReadOnlyRecommendDialogListener = listener;
    }

    public void onLocale()
    {
        // Strings come from the dialog's own context so they follow its current resources.
        Context context = mDialog.getContext();

        String readOnlyRecommendMessage = context.getString(R.string.dlg_msg_read_only_recommend);
        mDialog.setMessage(readOnlyRecommendMessage);

        // AlertDialog buttons exist only once the dialog has been shown, so this needs show to
        // have run at least once.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
        mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(android.R.string.cancel);
    }
}
