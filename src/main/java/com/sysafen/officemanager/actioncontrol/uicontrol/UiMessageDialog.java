/*
 * Wraps an AppCompat AlertDialog whose title, message and up to three button labels live in
 * fields, with the labels first chosen from the button style given to the constructor. Each
 * show(true) builds a new dialog from the current fields, so most setters take effect only on the
 * next show. Button presses go through onCommand, which closes the dialog and forwards either a
 * preset override command with its action index or the generic dismiss command to the single
 * registered listener. A cancel goes to a preset cancel command, or else through onCommand as a
 * negative dismiss. Show and dismiss hooks move input focus off the host document and back again.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.WindowManager;
import android.widget.TextView;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_Dialog;
import com.officedocument.word.docx.document.viewer.R;

public class UiMessageDialog implements UiUnitView.OnCommandListener{
    /**
     * Fixed at construction and read only by setButtonText, so later label changes must go through
     * setPositiveText and its siblings.
     */
    private final    UiEnum.EUnitStyle  m_usButton;
    private final    Activity           mActivity;

    private          UiUnit_Dialog      m_oDialog;

    private          CharSequence       m_szMessage;
    private          CharSequence       m_szTitle;

    private          TextView           m_oTextMessage;

    private          boolean            m_bDuplication = false;

    /**
     * Applied to each dialog at build time, so setCanceledOnTouchOutside must be called before
     * show(true) to affect the dialog that appears; false by default.
     */
    private          boolean            mSetCanceledOnTouchOutside = false;

    /**
     * Single receiver of every forwarded command; while it is null, button presses still close the
     * dialog but report nothing, and cancels do nothing extra.
     */
    UiUnitView.OnCommandListener        m_oCommandListener;

    /**
     * Most recently built dialog; replaced on each show(true) and null until the first one.
     */
    private AlertDialog                 mNativeDialog;

    /**
     * Optional per-button overrides set by the set*DismissCommand methods; when non-null,
     * onCommand forwards the override with its matching action index as the only argument, instead
     * of the generic dismiss command.
     */
    private         UiEnum.EUnitCommand m_ePositiveCommand;
    private         UiEnum.EUnitCommand m_eNeutralCommand;
    private         UiEnum.EUnitCommand m_eNegativeCommand;
    /**
     * Starts null, which makes a cancel behave like the negative button.
     */
    private         UiEnum.EUnitCommand m_eCancelCommand   = null;

    private         int                 m_nPositiveActionIndex;
    private         int                 m_nNeutralActionIndex;
    private         int                 m_nNegativeActionIndex;
    private         int                 m_nCancelActionIndex;

    private         String              mPositiveButtonText;
    private         String              mNeutralButtonText;
    private         String              mNegativeButtonText;


    /* Native Dialog
     * Button texts are chosen by the given button style.
     */
    public UiMessageDialog(final Activity      activity
                         , final CharSequence  szTitle
                         , final CharSequence  szMessage
                         , final UiEnum.EUnitStyle sButton
    ) {
        mActivity   = activity;
        m_szTitle   = szTitle;
        m_szMessage = szMessage;
        m_usButton  = sButton;

        setButtonText();
    }

    public void createView() {

    }

    /**
     * Fills only the labels the style needs and leaves the rest null, and AlertDialog shows no
     * button for empty text, so eUS_Dialog2Button gives OK and Cancel with no neutral button.
     * Styles not listed leave all three null. m_usButton must be non-null, because switching on a
     * null enum throws NullPointerException.
     */
    private void setButtonText() {
        switch (m_usButton) {
            case eUS_Dialog3Button:
                mPositiveButtonText = mActivity.getString(R.string.string_common_button_ok);
                mNeutralButtonText  = mActivity.getString(R.string.string_common_button_no);
                mNegativeButtonText = mActivity.getString(R.string.string_common_button_cancel);
                break;
            case eUS_Dialog2Button:
                mPositiveButtonText = mActivity.getString(R.string.string_common_button_ok);
                mNegativeButtonText = mActivity.getString(R.string.string_common_button_cancel);
                break;
            case eUS_Dialog1Button:
                mPositiveButtonText = mActivity.getString(R.string.string_common_button_ok);
                break;
            case eUS_Dialog1CancelButton:
                mNegativeButtonText = mActivity.getString(R.string.string_common_button_cancel);
                break;
            case eUS_DialogContextMenuButton:
                mPositiveButtonText = mActivity.getString(R.string.string_common_button_select);
                break;
            case eUS_DialogSpinnerButton:
                mNeutralButtonText = mActivity.getString(R.string.string_common_button_more);
                break;
        }
    }

    private AlertDialog build() {
        // The theme comes from the host's document type through getThemeStyle.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, getThemeStyle());
        builder.setTitle(m_szTitle);
        builder.setMessage(m_szMessage);

        // Captured for the button lambdas, which pass a null sender and the generic dismiss
        // command, with no extra arguments, into onCommand.
        UiMessageDialog dialog = this;

        // positive button
        builder.setPositiveButton(mPositiveButtonText, (dialogInterface, i) ->
                dialog.onCommand(null, UiEnum.EUnitCommand.eUC_DialogPositiveDismiss));

        // negative button
        builder.setNegativeButton(mNegativeButtonText, (dialogInterface, i) ->
                dialog.onCommand(null, UiEnum.EUnitCommand.eUC_DialogNegativeDismiss));

        // neutral button
        builder.setNeutralButton(mNeutralButtonText, (dialogInterface, i) ->
                dialog.onCommand(null, UiEnum.EUnitCommand.eUC_DialogNeutralDismiss));

        // create
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(mSetCanceledOnTouchOutside);

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // On show, an office host activity is told to remove focus from the document.
                if( mActivity instanceof UxOfficeBaseActivity)
                    ((UxOfficeBaseActivity)mActivity).removeFocusFromDocument();
            }
        });


        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether from a button, a cancel or show(false). A
                // viewer host makes its surface view focusable again and requests focus, and an
                // editor host gets message -268 on its handler; both checks run, so a host of both
                // types gets both.
                if( mActivity instanceof UxDocViewerBase) {
                    ((UxDocViewerBase) mActivity).getSurfaceView().setFocusable(true);
                    ((UxDocViewerBase) mActivity).getSurfaceView().setFocusableInTouchMode(true);
                    ((UxDocViewerBase) mActivity).getSurfaceView().requestFocus();
                }
                if( mActivity instanceof UxDocEditorBase) {
                    ((UxDocEditorBase)mActivity).m_oHandler.sendEmptyMessage(-268);
                }
            }
        });

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Does nothing without a listener. A preset cancel command goes straight to the
                // listener with its index and skips onCommand. Otherwise the cancel becomes a
                // negative dismiss with true as its argument. For example, with no negative
                // override the listener receives eUC_DialogNegativeDismiss with argv [true], while
                // the Cancel button sends an empty argv, so the listener can tell the two apart.
                if( m_oCommandListener != null){
                    if(m_eCancelCommand != null)
                        m_oCommandListener.onCommand(null, m_eCancelCommand, m_nCancelActionIndex);
                    else
                        onCommand(null, UiEnum.EUnitCommand.eUC_DialogNegativeDismiss, true);
                }
            }
        });
        return alertDialog;
    }

    /**
     * show(true) replaces mNativeDialog with a freshly built dialog. show(false) dismisses the
     * last built one and does nothing if none exists yet. Any exception from building, showing or
     * dismissing is printed and swallowed, so callers get no failure signal.
     */
    public void show( boolean show ) {
        try {
            if (show) {
                mNativeDialog = build();
                if (mNativeDialog != null) {
                    mNativeDialog.show();
                }
            } else if ((!show) && mNativeDialog!= null) {
                mNativeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInsertSheetNameDialog() {
        if (mNativeDialog!= null)
            mNativeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        show(true);
    }

    public void clearDuplication()    {
        m_bDuplication = false;
    }

    /**
     * Each resource string is read at once but reaches the screen only on the next show(true); a
     * button the style left out appears once it is given text.
     */
    public   void    setPositiveText(int id)    {    mPositiveButtonText = mActivity.getString(id);    }
    public   void    setNeutralText (int id)    {    mNeutralButtonText  = mActivity.getString(id);    }
    public   void    setNegativeText(int id)    {    mNegativeButtonText = mActivity.getString(id);    }


    /* Dialog Close Event */
    public void  setPositiveDismissCommand(UiEnum.EUnitCommand eCommand, int a_nPositiveActionIndex) {
        // This override is used once: onCommand clears it and resets the index to 0 after
        // forwarding it.
        m_ePositiveCommand     = eCommand;
        m_nPositiveActionIndex = a_nPositiveActionIndex;
    }
    public void  setNeutralDismissCommand(UiEnum.EUnitCommand eCommand, int a_nActionIndex) {
        // Unlike the positive and negative overrides, onCommand never clears this one, so it stays
        // in force for later presses.
        m_eNeutralCommand     = eCommand;
        m_nNeutralActionIndex = a_nActionIndex;
    }
    public void  setNegativeDismissCommand(UiEnum.EUnitCommand eCommand, int a_nNegativeActionIndex) {
        m_eNegativeCommand     = eCommand;
        m_nNegativeActionIndex = a_nNegativeActionIndex;
    }
    public void setCancelDismissCommand(UiEnum.EUnitCommand eCommand, int a_nCancelActionIndex) {
        // This override also persists after use, because the cancel listener reads it on every
        // cancel.
        m_eCancelCommand = eCommand;
        m_nCancelActionIndex = a_nCancelActionIndex;
    }
    public void  setTextMessage( final CharSequence     szMessage) {
        // Only stored; a dialog already on screen keeps its old message until the next show(true).
        m_szMessage = szMessage;
    }


    @Override
    public void onCommand(final UiUnitView oSender, final UiEnum.EUnitCommand eCommand, final Object... argv) {
        // Each branch closes the dialog first and then forwards; any other command is ignored.
        // Example: after setPositiveDismissCommand(X, 3), pressing OK sends (null, X, 3) to the
        // listener and resets the override to null and 0, so the next OK press forwards
        // eUC_DialogPositiveDismiss with an empty argv.
        switch( eCommand ) {
            case eUC_DialogPositiveDismiss:     {
                UiMessageDialog.this.show( false );
                if( UiMessageDialog.this.m_oCommandListener != null ) {
                    if( UiMessageDialog.this.m_ePositiveCommand != null ) {
                        UiMessageDialog.this.m_oCommandListener.onCommand(oSender, UiMessageDialog.this.m_ePositiveCommand, m_nPositiveActionIndex );
                        m_nPositiveActionIndex = 0;
                        m_ePositiveCommand     = null;

                        // Using the positive override also drops any negative override, so a later
                        // Cancel press or cancel falls back to the generic negative dismiss.
                        if( UiMessageDialog.this.m_eNegativeCommand != null )  {
                            m_eNegativeCommand     = null;
                        }

                    } else {
                        // Without a positive override, the original command and arguments pass
                        // through unchanged, and any negative override is cleared with its index
                        // reset.
                        UiMessageDialog.this.m_oCommandListener.onCommand(oSender, eCommand, argv);

                        if( UiMessageDialog.this.m_eNegativeCommand != null )  {
                            m_nNegativeActionIndex = 0;
                            m_eNegativeCommand     = null;
                        }
                    }
                }
            } break;
            case eUC_DialogNeutralDismiss:      {
                UiMessageDialog.this.show( false );
                if( UiMessageDialog.this.m_oCommandListener != null ) {
                    if( UiMessageDialog.this.m_eNeutralCommand != null ) {
                        // The neutral override is forwarded with its index and left in place.
                        UiMessageDialog.this.m_oCommandListener.onCommand(oSender, UiMessageDialog.this.m_eNeutralCommand, m_nNeutralActionIndex );
                    } else {
                        UiMessageDialog.this.m_oCommandListener.onCommand(oSender, eCommand, argv);
                    }
                }
            } break;
            case eUC_DialogNegativeDismiss:     {
                UiMessageDialog.this.show( false );
                if( UiMessageDialog.this.m_oCommandListener != null ) {
                    // Mirrors the positive branch: a used negative override is cleared, and any
                    // pending positive override is cleared with it.
                    if( UiMessageDialog.this.m_eNegativeCommand != null )	{
                        UiMessageDialog.this.m_oCommandListener.onCommand(oSender, UiMessageDialog.this.m_eNegativeCommand, m_nNegativeActionIndex );
                        m_nNegativeActionIndex = 0;
                        m_eNegativeCommand     = null;

                        if( UiMessageDialog.this.m_ePositiveCommand != null ) {
                            m_nPositiveActionIndex = 0;
                            m_ePositiveCommand     = null;
                        }
                    } else
                        UiMessageDialog.this.m_oCommandListener.onCommand(oSender, eCommand, argv);
                }
            } break;
        }
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void registerCommandListener(final UiUnitView.OnCommandListener oCommand) {
        m_oCommandListener = oCommand;
    }
    /**
     * False until the first show(true) builds a dialog; after that it reports whether the last
     * built dialog is showing.
     */
    public boolean isVisiable() {
        if (mNativeDialog!= null)
            return mNativeDialog.isShowing();
        return false;
    }


    /**
     * Stores the title for future builds and also updates an already built dialog, so this change
     * shows at once.
     */
    public void setTitle(CharSequence title) {
        m_szTitle = title;
        if (mNativeDialog != null)
            mNativeDialog.setTitle(title);
    }

    public void setCanceledOnTouchOutside( boolean cancel ) {
        mSetCanceledOnTouchOutside = cancel;
    }

    /**
     * Maps the host's document type to a dialog theme: 2 gives green, 3 orange and 5 red; any
     * other type, or a host that is not an office activity, gets blue.
     */
    private int getThemeStyle() {
        if( mActivity instanceof UxOfficeBaseActivity) {
            int docType = ((UxOfficeBaseActivity) mActivity).getDocType();
            switch (docType) {
                case 2:
                    return R.style.Theme_AlertDialog_Green;

                case 3:
                    return R.style.Theme_AlertDialog_Orange;

                case 5:
                    return R.style.Theme_AlertDialog_Red;
            }
        }
        return R.style.Theme_AlertDialog_Blue;
    }
}
