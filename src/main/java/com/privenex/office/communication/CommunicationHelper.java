/*
 * Downloads files shared with the user and reports their progress, errors and permission failures.
 * A share or system message is first turned into an FmFileItem. fileDownload or coWorkFileDownload
 * then hands it to a lazily created file operator, and the operator's onSelect code picks the next
 * step in handleExecuteResult. Later results arrive through onEvent and the PO format callbacks,
 * which update or hide the progress dialog and may select the item again. Progress goes through
 * static FmFileProgress calls bound to the dialog built in the constructor.
 */
package com.privenex.office.communication;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileProgress;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.UiListProgressDialog;
import com.sysafen.filemanager.operator.FmFileOperator;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;
import com.sysafen.filemanager.polink.message.UIShareData;
import com.sysafen.filemanager.polink.message.UISystemMessageData;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class CommunicationHelper implements FmFileOperator.IEventListener, FmFileOperator.OnPoFormatResultListener, UiUnitView.OnCommandListener {

    /**
     * Optional; when set, it lets a validation event for the file already open here close the
     * message fragment.
     */
    private CommunicationMessage mCommunicationMessage;

    private Context mContext;
    private UiListProgressDialog m_oTransferProgressDialog;

    private FmFileOperator mPolOperator;

    /**
     * The file already open here, compared by file id in onEvent's validation branch.
     */
    private FmFileItem mCurrentFileItem;

    /**
     * The context is cast to Activity when the progress dialog is built, so it must be an
     * Activity.
     */
    public CommunicationHelper(Context context) {
        mContext = context;
        createProgressDialog();
    }

    public CommunicationHelper(Context context, CommunicationMessage communicationMessage) {
        this(context);
        mCommunicationMessage = communicationMessage;
    }

    public void setCurrentFileItem(FmFileItem fmFileItem) {
        mCurrentFileItem = fmFileItem;
    }

    public FmFileItem convertSystemMessageDataToFileItem(UISystemMessageData uiSystemMessageData) {
        String myUserId = PoLinkUserInfo.getInstance().getUserData().userId;
        String actorId = uiSystemMessageData.getActorId();

        FmFileItem fmFileItem = new FmFileItem();
        fmFileItem.shared = true;
        // The share id arrives as text; Long.parseLong throws NumberFormatException if it is not a
        // decimal number.
        fmFileItem.shareId = Long.parseLong(uiSystemMessageData.getShareId());
        fmFileItem.m_strName = uiSystemMessageData.getFileName();
        // The item counts as the user's own when the actor id equals the signed-in user's id; the
        // file type is then derived from the file name.
        fmFileItem.isMyFile = myUserId.equals(actorId);
        fmFileItem.m_strFileId = uiSystemMessageData.getFileId();
        fmFileItem.m_nSize = uiSystemMessageData.getFileSize();
        fmFileItem.lastRevision = uiSystemMessageData.getLastRevision();
        fmFileItem.m_nUpdateTime = uiSystemMessageData.getLastModifiedTime();
        fmFileItem.m_nExtType = FmFileUtil.getExtType(fmFileItem.m_strName);
        fmFileItem.m_bIsFolder = false;

        return fmFileItem;
    }

    public FmFileItem convertShareDataToFileItem(UIShareData uiShareData) {
        String myUserId = PoLinkUserInfo.getInstance().getUserData().userId;
        String actorId = uiShareData.getOwnerId();

        FmFileItem fmFileItem = new FmFileItem();
        fmFileItem.shared = true;
        fmFileItem.shareId = uiShareData.getShareId();
        fmFileItem.m_strName = uiShareData.getFileName();
        fmFileItem.isMyFile = myUserId.equals(actorId);
        fmFileItem.m_strFileId = uiShareData.getFileId();
        fmFileItem.m_nSize = uiShareData.getFileSize();
        fmFileItem.lastRevision = uiShareData.getFileLastRevision();
        fmFileItem.m_nUpdateTime = uiShareData.getFileLastModifiedTime();
        fmFileItem.m_nExtType = FmFileUtil.getExtType(fmFileItem.m_strName);
        fmFileItem.m_bIsFolder = false;

        return fmFileItem;
    }

    public void fileDownload(final FmFileItem fmFileItem) {
        // Whichever of fileDownload or coWorkFileDownload runs first sets the operator's mode for
        // the life of this helper, because later calls reuse mPolOperator. Only the NewShare path
        // registers the PO format listener.
        if (mPolOperator == null) {
            mPolOperator = FmFileDomain.instance().createOperator(mContext, FmOperationMode.NewShare);
            mPolOperator.setEventListener(this);
            mPolOperator.setPoFormatResultListener(this);
        }
        int result = mPolOperator.onSelect(fmFileItem);
        handleExecuteResult(fmFileItem, result);
    }

    public void coWorkFileDownload(FmFileItem fmFileItem) {
        if (mPolOperator == null) {
            mPolOperator = FmFileDomain.instance().createOperator(mContext, FmOperationMode.CoworkShare);
            mPolOperator.setEventListener(this);
        }
        int result = mPolOperator.onSelect(fmFileItem);
        handleExecuteResult(fmFileItem, result);
    }

    protected void createProgressDialog() {
        // The dialog and this helper are registered with FmFileProgress, the static holder that
        // setProgress and the other progress helpers work through.
        m_oTransferProgressDialog = new UiListProgressDialog((Activity)mContext);
        m_oTransferProgressDialog.createView("");

        m_oTransferProgressDialog.setCanceledOnTouchOutside(true);
        FmFileProgress.setTransferProgress(m_oTransferProgressDialog);
        FmFileProgress.registerCommandListener(this);
    }

    protected void updateDownloadProgress(String fileName, long percent) {
        // A percentage is applied only while the pending async command is a file download; it is
        // narrowed to int.
        UiEnum.EUnitCommand command = FmFileOperatorStatus.getAsyncOperationCommand();
        if(command == UiEnum.EUnitCommand.eUC_FileDownload) {
            FmFileProgress.setTransferProgress((int)percent);
        }
    }

    private void setProgress(FmFileItem item) {
        FmFileProgress.showTransferProgress(R.string.string_filemanager_web_downloading_files);
        FmFileProgress.addTransfer(item);
        // The counts and size come from FmFileOperatorStatus, so the dialog shows the operator's
        // overall state rather than values for this item alone.
        FmFileProgress.setCurrentProgressCount(FmFileOperatorStatus.getSuccessCount(), FmFileOperatorStatus.getTotalCount());
        FmFileProgress.setTransferProgress((int) FmFileOperatorStatus.getProgressSize());
        FmFileProgress.registerCommandListener(this);
    }

    private void showValidationProgress(FmFileItem item) {
        // Validation progress is indeterminate and cannot be dismissed by touching outside, unlike
        // the dialog's default set in createProgressDialog.
        FmFileProgress.showTransferProgress(R.string.po_format_validation);
        FmFileProgress.addTransfer(item);
        FmFileProgress.setIndeterminateProgress(true);
        FmFileProgress.setCanceledOnTouchOutside(false);
    }

    private void showNotAuthorityPopup() {
        // The two messages are joined with a space; the no-op listener means the confirm button
        // only closes the dialog.
        String msg = mContext.getString(R.string.failCancelShareOrDeletedDoc) + " "
                + mContext.getString(R.string.requestAuthorityToOwner);
        DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.noAuthority), 0, msg,
                mContext.getString(R.string.confirm), "",  "", false, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean isChecked, boolean isOnKeyBack, boolean isPositive, int arg) {
            }
        }).show();
    }

    public void showAlreadyDeletedPopup() {
        String msg = mContext.getString(R.string.string_error_already_deleted);
        DlgFactory.createDefaultDialog(mContext, mContext.getString(com.privenex.link.R.string.app_name), 0, msg,
                mContext.getString(R.string.confirm), "",  "", false, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean isChecked, boolean isOnKeyBack, boolean isPositive, int arg) {
            }
        }).show();
    }

    private void hideProgress() {
        if(m_oTransferProgressDialog != null)
            m_oTransferProgressDialog.show(false);
    }

    @Override
    public void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... result) {
        switch (command) {
            case eUC_ProgressCancel:
                if(m_oTransferProgressDialog != null) {
                    m_oTransferProgressDialog.show(false);
                }
                mPolOperator.cancelAction();
                break;
            default:
                break;
        }
    }

    private void handleExecuteResult(FmFileItem fmFileItem, int result) {
        // Codes 13 and 18 show progress and then fall through to errorResult, which has no case
        // for them, so only the progress appears.
        if(result == 13 || result == 18) {
            setProgress(fmFileItem);
        }

        // Code 20 hides the progress and downloads the single item, showing progress again only if
        // download returns 13.
        if(result == 20) {
            hideProgress();
            ArrayList<FmFileItem> targetList = new ArrayList<>();
            targetList.add(fmFileItem);
            if ( mPolOperator.download(targetList, null) == 13 ) {
                setProgress(fmFileItem);
            }
        } else if (result == 28) {
            showValidationProgress(fmFileItem);
        } else if (result == 30) {
            showNotAuthorityPopup();
        } else if(result == 12) {
            hideProgress();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
        } else if(result == 34) {
            // Codes 34 and 35 differ only in the flag passed to downloadPoVMemoSeedFile.
            if ( mPolOperator.downloadPoVMemoSeedFile(fmFileItem, true) == 13 ) {
                setProgress(fmFileItem);
            }
        } else if(result == 35) {
            if( mPolOperator.downloadPoVMemoSeedFile(fmFileItem, false) == 13) {
                setProgress(fmFileItem);
            }
        } else if(result == 36) {
            if( mPolOperator.checkVMemoConvertText(fmFileItem) == 13 ) {
                setProgress(fmFileItem);
            }
        } else {
            // Any code not matched above goes to errorResult, which stays silent for codes it does
            // not list.
            errorResult(result);
        }
    }

    /**
     * Public entry point; its case 12 is reached only from direct callers, since
     * handleExecuteResult handles 12 itself.
     */
    public void errorResult(int result) {
        switch (result) {
            case 1:
                Toast.makeText(mContext, "Fail", Toast.LENGTH_SHORT).show();
                break;
            // Codes -34 and 8 show the same unsupported-format dialog; -37 uses the PO-format
            // message instead.
            case -34:
            case 8:
                DlgFactory.createCustomDialog(mContext,
                        mContext.getString(R.string.notSupportFormat),
                        R.drawable.popup_ico_warning,
                        mContext.getString(R.string.notSupportSelectFormat_noti ),
                        mContext.getString(R.string.cm_btn_ok),
                        null,
                        null,
                        true,
                        null).show();
                break;
            case 12:
                Toast.makeText(mContext, mContext.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                break;
            case -18:
                Toast.makeText(mContext, mContext.getResources().getString(R.string.filemanager_file_name_max_error), Toast.LENGTH_SHORT).show();
                break;
            case -37:
                DlgFactory.createCustomDialog(mContext,
                        mContext.getString(R.string.notSupportFormat),
                        R.drawable.popup_ico_warning,
                        mContext.getString(R.string.notSupportSelectPoFormat),
                        mContext.getString(R.string.cm_btn_ok),
                        null,
                        null,
                        true,
                        null).show();
                break;
            case 14:
                Toast.makeText(mContext, mContext.getResources().getString(R.string.err_needs_synchronize), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onPoFormatValidateResult(int subCode, FmFileItem fmFileItem) {
        // Code -39 downloads the PO format seed file; 30, -9 and -38 hide progress before their
        // message, and any other code leaves the progress as it is.
        if (subCode == -39) {
            if(mPolOperator.downloadPoFormatSeedFile(fmFileItem) == 13) {
                setProgress(fmFileItem);
            }
        } else if (subCode == 30) {
            hideProgress();
            showNotAuthorityPopup();
        } else if (subCode == -9) {
            hideProgress();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.cm_err_network_fail), Toast.LENGTH_SHORT).show();
        } else if (subCode == -38) {
            hideProgress();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.failRequestAuthority), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoFormatSeedDownloadResult(int result, FmFileItem fmFileItem, String fileName) {
        // Only code -41 hides progress and runs the downloaded seed file; other results are
        // ignored here.
        if(result == -41) {
            hideProgress();
            mPolOperator.executePoFormatSeedFile(fmFileItem);
        }
    }

    @Override
    public void onPoFormatSeedDownloadProgress(FmFileItem fmFileItem, String fileName, long percent) {
        updateDownloadProgress(fileName, percent);
    }

    @Override
    public void onEvent(FmOperationMode mode, int subCode, int result, Object object) {
        // The event's meaning is keyed on subCode; for 2097186 the result argument carries the
        // download percentage and object the file name.
        switch (subCode) {
            case 2097186:
                updateDownloadProgress((String)object, result);
                break;

            case 8:
            case 10:
                hideProgress();
                DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.noAuthority), 0, mContext.getString(R.string.failCancelShareOrDeletedDoc), mContext.getString(android.R.string.ok), null, null, false, null).show();
                break;
            // The item is selected again and its new code goes back through handleExecuteResult,
            // as in fileDownload.
            case 2097193:
                hideProgress();
                FmFileItem fmFileItem = (FmFileItem) object;
                handleExecuteResult(fmFileItem, mPolOperator.onSelect(fmFileItem));
                break;
            case 2228224:
                FmFileItem validateItem = (FmFileItem) object;
                // The file already opened here only closes the message screen
                if (mCurrentFileItem != null && mCurrentFileItem.getFileId() != null
                        && mCurrentFileItem.getFileId().equals(validateItem.getFileId())) {
                    if (mCommunicationMessage != null) {
                        mCommunicationMessage.closeMessageFragment();
                    }
                    hideProgress();
                } else if (mPolOperator != null) {
                    handleExecuteResult(validateItem, mPolOperator.onSelect(validateItem));
                }
                // For items that are not of the PO format type, progress is hidden after either
                // branch, including any progress handleExecuteResult has just shown.
                if(!validateItem.isPOFormatFileType()) {
                    hideProgress();
                }
                break;
            case 17:
                hideProgress();
                DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.noAuthority), 0, mContext.getString(R.string.failCancelShareOrDeletedDoc), mContext.getString(android.R.string.ok), null, null, false, null).show();
                // Unlike cases 8 and 10, this one also stops the static transfer progress.
                FmFileProgress.stopTransferProgress();
                break;
        }
    }
}
