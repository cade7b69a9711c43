/*
 * Sits between a file screen, its drives and the fragments bound to it: the constructor makes it
 * the listener of the shared UIHomeStatus and gives it to a new PODriveHelper, and fragments get
 * their channel from onFragmentBinded. Opening a folder moves the drive of the current storage
 * type, records the folder in the status's storage stack and passes the drive's list on through
 * sendFileList. Copy, move and extract take two steps: openFolderChooser stores the command and
 * selection in the status, then the chooser callbacks walk a second, target drive and stack until
 * onClickFolderChooserDone applies the command and refreshes.
 */
package com.privenex.common.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.*;
import com.sysafen.document.base.UIFragmentBinder;
import com.sysafen.document.component.CustomDrawerLayout;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.drive.PODriveHelper;
import com.sysafen.document.fragment.FmtFileInfo;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeFolderChooser;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.filemanager.FmFileExtension;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmZipManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.privenex.util.DeviceUtil;
import com.privenex.material.fragment.FmtPOMFileVersion;

/**
 * Base of the controllers of the file screens (home, search): it holds the screen's status, its
 * drives and the fragments bound to it; it opens a folder into the list and a document in its
 * editor, runs the file commands (copy and move through the folder chooser, delete, rename,
 * favourite, info in the right panel), and shows the progress, error and upgrade dialogs.
 * The screen finds its own views in setupLayout, which the base calls once it is made.
 */
public abstract class IUIController implements UIControllerChannel, UIHomeControllerChannel, PODrive.PODriveListener,
        UIHomeStatus.UIHomeStatusListener, PoLinkUserInfo.PoLinkUserInfoListener,
        FmtHomeFolderChooser.FmtHomeFolderChooserListener, FmtFileInfo.FmtFileInfoListener, DialogShareSelectListener {

    /**
     * The screen this controller drives; dialogs, toasts, intents and the fragment manager all go
     * through it.
     */
    protected AppCompatActivity mActivity;
    /**
     * Shared state of the screen: the current and target storage types, their folder stacks, the
     * pending command and the selected files. It is created with the controller, so it is never
     * null here.
     */
    protected UIHomeStatus mStatus = new UIHomeStatus();
    /**
     * Hands out the PODrive of each storage type; it is given this controller for both of its
     * constructor arguments.
     */
    protected PODriveHelper mHelper;
    /**
     * Holds the fragments bound under their tags; the three getters below cast its lookup by each
     * fragment's TAG, and callers check the result for null.
     */
    protected UIFragmentBinder mFragmentBinder = new UIFragmentBinder();
    /**
     * Host of the file info and folder chooser fragments; while null, showRightPanel does nothing
     * and closeRightPanel only closes the drawer.
     */
    protected FrameLayout mRightPanel;
    /**
     * Drawer whose end edge slides the right panel in and out; it is optional, and each use checks
     * it for null.
     */
    protected CustomDrawerLayout mDrawerLayout;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The files last offered for sharing, set by showSelectShareDlg and showShareActivity.
     */
    protected ArrayList<FmFileItem> mSharefileList;
    /**
     * The last not-supported dialog shown; each showNotSupportFormatDialog call replaces it with a
     * new one.
     */
    protected Dialog mNotSupportFormatDialog;
    /**
     * Created once on first use and reused by every later loading progress; only hideProgress
     * dismisses it.
     */
    private ProgressDialog mProgressDialog;

    public IUIController(AppCompatActivity activity) {
        mActivity = activity;
        mStatus.setUIHomeStatusListener(this);
        mHelper = new PODriveHelper(this, this);
        // Called last, so the status and the drive helper already exist; but it runs inside this
        // constructor, before a subclass's own field initializers and constructor body, so an
        // override sees the subclass's fields still at their defaults.
        setupLayout();
    }

    /** The screen finds its views here. */
    protected void setupLayout() {
    }

    /**
     * Hook for the screen's first set-up with its saved state and the data it was opened with;
     * empty here.
     */
    protected void initialize(Bundle savedInstanceState, UIOuterAppData outerAppData) {
    }

    /**
     * A subclass keeps the fragment under tag and returns the channel that the fragment holds as
     * its controller.
     */
    public abstract UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment);

    public abstract void onFragmentUnbinded(String tag, FmtPOCloudBase fragment);

    protected abstract void showLoading();

    protected abstract void hideLoading();

    public FmtHomeFileBrowser getFileBrowser() {
        return (FmtHomeFileBrowser) mFragmentBinder.getBindingFragment(FmtHomeFileBrowser.TAG);
    }

    public FmtFileInfo getFileInfo() {
        return (FmtFileInfo) mFragmentBinder.getBindingFragment(FmtFileInfo.TAG);
    }

    public FmtHomeFolderChooser getFolderChooser() {
        return (FmtHomeFolderChooser) mFragmentBinder.getBindingFragment(FmtHomeFolderChooser.TAG);
    }

    // ------------------------------------------------------------------ files

    /** A folder opens into the list of its drive; a file opens in its editor. */
    @Override
    public void excuteFileItem(Object target, FmFileItem item) {
        // An explicit PODrive target wins; any other target, null included, falls back to the
        // drive of the current storage type.
        PODrive drive = target instanceof PODrive ? (PODrive) target : mHelper.getDrive(mStatus.getStorageType());
        if (item.isFolder()) {
            // The path before the move, used below as the stack's root entry when the stack is
            // still empty.
            String from = drive.getCurrentPath();
            // 0 means the drive now stands in the folder; any other value is an error code handed
            // to errorResult.
            int result = drive.requestExcute(mActivity, item);
            if (result == 0) {
                // The stack holds the storage's root first (the title and the path pop-up show it so),
                // then each folder opened; a folder already in it (the one above, on back) ends it again.
                ArrayList<FmFileItem> stack = mStatus.getStorageStack();
                // On the first folder opened into an empty stack, the folder just left becomes the
                // bottom entry, marked by m_bisRoot; with no previous path no root is added.
                if (stack.isEmpty() && from != null) {
                    FmFileItem root = FmFileUtil.makeFileItem(new File(from));
                    root.m_bisRoot = true;
                    stack.add(root);
                }
                // Searches from the top for the folder being opened. Example: stack [/a (root),
                // /a/b, /a/b/c]; opening /a/b stops at at=2 and cuts /a/b/c off, leaving /a/b on
                // top, while opening /a/b/c/d matches nothing, ends at 0 and is pushed.
                int at = stack.size();
                while (at > 0 && !stack.get(at - 1).getAbsolutePath().equals(item.getAbsolutePath()))
                    at--;
                if (at > 0)
                    stack.subList(at, stack.size()).clear();
                else
                    stack.add(item);
                // The drive's list after the move goes to the screen through sendFileList.
                sendFileList(drive, drive.getFileList());
            } else {
                errorResult(result);
            }
            return;
        }
        // Lower-cased with a leading dot, e.g. m_strExt "DOCX" becomes ".docx", the form passed to
        // each FmFileExtension lookup below.
        String ext = "." + item.m_strExt.toLowerCase();
        int fileType = FmFileExtension.getFileTypeByExtension(ext);
        // An editor is looked up only for a known type (fileType above -1) that is supported and
        // not PC-only; otherwise editor stays null and the not-supported dialog shows.
        Class<?> editor = fileType > -1 && FmFileExtension.isSupportFileTypeEv(ext) && !FmFileExtension.isOnlyPCSupportFile(ext)
                ? FmFileExtension.getActivityClassByExtension(ext) : null;
        if (editor == null) {
            showNotSupportFormatDialog();
            return;
        }
        File file = new File(item.getAbsolutePath());
        // Checked after the format, so a vanished file of an unsupported type still gets the
        // format dialog.
        if (!file.exists()) {
            showAlreadyDeletedPopup();
            return;
        }
        // Added to the recent list only once an editor is found and the file exists.
        new StorageUtils(mActivity).addRecent(mActivity, file);
        Intent intent = new Intent(mActivity, editor);
        // Extras handed to the editor: the full path, the type number found above, and open mode
        // 0.
        intent.putExtra("key_filename", file.getAbsolutePath());
        intent.putExtra("file_type", fileType);
        intent.putExtra("Doc_open_mode", 0);
        mActivity.startActivity(intent);
    }

    /** Runs a file command on the selected files. */
    public void onClickCmd(ArrayList<FmFileItem> items, EFileCommand cmd) {
        // A null or empty selection does nothing; otherwise item is the first selected file, which
        // the single-file commands (info, rename, favourite, version) act on.
        if (items == null || items.isEmpty())
            return;
        FmFileItem item = items.get(0);
        switch (cmd) {
            case COPY:
            case MOVE:
            case ZIPEXTRACT:
                openFolderChooser(items, cmd);
                break;
            case INFO:
                openFileInfo(item);
                break;
            case SHARE:
                showSelectShareDlg(items);
                break;
            case DELETE:
                // Asks first; on OK each selected path is deleted in turn and the storage is
                // refreshed once at the end.
                DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.delete), 0,
                        getDeleteMessage(items),
                        mActivity.getString(android.R.string.ok), mActivity.getString(android.R.string.cancel), null, true,
                        (isPositive, isCheck, isCheck2, button) -> {
                            if (!isPositive) return;
                            for (FmFileItem target : items) FmFileUtil.deleteFile(target.getAbsolutePath());
                            refreshCurrentStorage(true);
                        }).show();
                break;
            case RENAME:
                showNameDialog(R.string.string_filemanager_context_rename, item.getFileName(), name -> {
                    File from = new File(item.getAbsolutePath());
                    // A folder or a file with no extension takes the typed name as is; otherwise
                    // the old extension is appended, e.g. typing "notes" for a file with m_strExt
                    // "txt" gives notes.txt in the same folder.
                    String ext = item.isFolder() || item.m_strExt.isEmpty() ? "" : "." + item.m_strExt;
                    // An invalid name and a failed rename both give error code 1; renameTo is only
                    // tried once the name passes the check.
                    if (!FmFileUtil.isAvailableFilename(name) || !from.renameTo(new File(from.getParentFile(), name + ext))) {
                        errorResult(1);
                        return;
                    }
                    refreshCurrentStorage(true);
                });
                break;
            case SET_FAVORITE:
                new StorageUtils(mActivity).addBookmark(mActivity, new File(item.getAbsolutePath()));
                showSaveDriveSnackBar(true);
                break;
            case FILE_VERSION:
                Bundle version = new Bundle();
                version.putParcelable(FmtPOMFileVersion.KEY_FILE_ITEM, item);
                // Opens the version screen through the wrapper with the item in its fragment
                // bundle, in mode 1 on tablets and 0 otherwise.
                mActivity.startActivity(new ActPOWrapper.Builder(mActivity, 3).setMode(DeviceUtil.isTablet(mActivity) ? 1 : 0)
                        .setFragmentBundle(version).createIntent());
                break;
            default:
                break;
        }
    }

    /** The question that the delete dialog asks about the files. */
    protected String getDeleteMessage(ArrayList<FmFileItem> arrTarget) {
        // The same question whatever the number of files; a subclass may word it per selection.
        return mActivity.getString(R.string.string_filemanager_context_delete_confirm);
    }

    /** Offers the ways of sharing the files; the one picked comes back to onClickShareItem. */
    protected void showSelectShareDlg(ArrayList<FmFileItem> items) {
        // Kept before the dialog opens; the way that is picked comes back to onClickShareItem with
        // its own item list.
        mSharefileList = items;
        POShareMgr.getInstance().requestShowShareDlg(mActivity, FmtPOShare.ShareFragmentType.MAIN, items, this);
    }

    /**
     * Shares the files the way that was picked: a mail attachment or the platform's share sheet.
     * The ways through the account's drive need a signed-in user, and sign-in is not rebuilt.
     */
    @Override
    public void onClickShareItem(DialogShareSelectListener.SHARETYPE type, ArrayList<FmFileItem> items) {
        switch (type) {
            case MAILATTACH:
                // Each file becomes a content URI, and the read grant flag lets the receiving app
                // open them.
                ArrayList<android.net.Uri> uris = new ArrayList<>();
                for (FmFileItem item : items)
                    uris.add(FmFileUtil.getUriFromFile(mActivity, new File(item.getAbsolutePath())));
                // Typed as a mail message and sent through the platform's chooser with no title.
                Intent mail = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("message/rfc822")
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivity(Intent.createChooser(mail, null));
                break;
            case IMPROVEDSHARE:
                // Improved share passes mode 0 and send-link mode 1 to showShareActivity; any
                // other way does nothing here.
                showShareActivity(items, 0, 0);
                break;
            case SENDLINK:
                showShareActivity(items, 1, 0);
                break;
            default:
                break;
        }
    }

    /** The file's details in the right panel. */
    protected void openFileInfo(FmFileItem item) {
        // A new info fragment on each call, with the item in its arguments, replaces whatever the
        // right panel held.
        FmtFileInfo info = new FmtFileInfo();
        Bundle args = new Bundle();
        args.putParcelable(FmtFileInfo.KEY_FILE_ITEM, item);
        info.setArguments(args);
        showRightPanel(info, FmtFileInfo.TAG);
    }

    /** Adds the item that the file info panel shows to result. */
    @Override
    public void getFileInfoProperty(ArrayList<FmFileItem> result) {
        // Nothing is added when no info panel is bound or it holds no item.
        if (getFileInfo() != null && getFileInfo().getFileItem() != null)
            result.add(getFileInfo().getFileItem());
    }

    /** Shows the share state of the item in the file info panel again. */
    @Override
    public void getShareInfoProperty(FmFileItem targetItem) {
        // Only when targetItem equals the panel's own item, so news about other files leaves the
        // panel alone.
        if (getFileInfo() != null && targetItem != null && targetItem.equals(getFileInfo().getFileItem()))
            getFileInfo().refreshShareInfo();
    }

    /** The folder chooser in the right panel, for the command on the selected files. */
    protected void openFolderChooser(ArrayList<FmFileItem> items, EFileCommand command) {
        // The command and the selection go into the status before the panel opens, because
        // onClickFolderChooserDone reads them back from there; the target stack starts empty.
        mStatus.setCmdType(command);
        mStatus.clearSelectedFileList();
        if (items != null)
            mStatus.addSelectedFileList(items);
        mStatus.getTargetStorageStack().clear();
        FmtHomeFolderChooser chooser = new FmtHomeFolderChooser();
        Bundle args = new Bundle();
        // The chooser gets its mode as the enum constant's name, e.g. "MOVE".
        args.putString(FmtHomeFolderChooser.KEY_FOLDER_CHOOSER_MODE, command.toString());
        chooser.setArguments(args);
        showRightPanel(chooser, FmtHomeFolderChooser.TAG);
    }

    private void showRightPanel(Fragment fragment, String tag) {
        if (mRightPanel == null)
            return;
        // commitAllowingStateLoss lets the panel change even after the screen saved its state, at
        // the cost that the change is lost if the screen is then restored.
        mActivity.getSupportFragmentManager().beginTransaction().replace(mRightPanel.getId(), fragment, tag).commitAllowingStateLoss();
        if (mDrawerLayout != null)
            mDrawerLayout.openDrawer(Gravity.END);
    }

    /** Closes the right panel and drops the file info or the folder chooser in it. */
    @Override
    public void closeRightPanel() {
        // The drawer closes first; the pending command is reset to NONE only when a right panel
        // exists.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.END))
            mDrawerLayout.closeDrawer(Gravity.END);
        if (mRightPanel == null)
            return;
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(mRightPanel.getId());
        if (fragment != null)
            mActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        mStatus.setCmdType(EFileCommand.NONE);
    }

    /** Lists the root of the storage that the folder chooser targets. */
    @Override
    public void makeFolderChooserList(EStorageType storageType) {
        // Picking a target storage restarts its stack; the chooser is updated only when the
        // drive's listing with a null argument returns 0.
        mStatus.setTargetStorageType(storageType);
        mStatus.getTargetStorageStack().clear();
        PODrive drive = mHelper.getDrive(storageType);
        if (drive.requestFileList(null) == 0 && getFolderChooser() != null)
            getFolderChooser().updateFileList(drive.getFileList(), drive.getCurrentPath());
    }

    @Override
    public void onClickFolderChooserItem(FmFileItem item) {
        // A folder tapped in the chooser moves the target drive; only on result 0 is it pushed on
        // the target stack, which grows here and is cleared by makeFolderChooserList and
        // openFolderChooser.
        PODrive drive = mHelper.getDrive(mStatus.getTargetStorageType());
        int result = drive.requestExcute(mActivity, item);
        if (result != 0) {
            errorResult(result);
            return;
        }
        mStatus.getTargetStorageStack().add(item);
        if (getFolderChooser() != null)
            getFolderChooser().updateFileList(drive.getFileList(), drive.getCurrentPath());
    }

    /** Copies, moves or extracts the selected files into the chosen folder. */
    @Override
    public void onClickFolderChooserDone() {
        // The destination is where the target drive stands now, i.e. the last folder opened in the
        // chooser.
        String target = mHelper.getDrive(mStatus.getTargetStorageType()).getCurrentPath();
        EFileCommand cmd = mStatus.getCmdType();
        int result = 0;
        for (FmFileItem item : mStatus.getSelectedFileList()) {
            File src = new File(item.getAbsolutePath());
            File dst = new File(target, item.getFullFileName());
            // Extract writes into the target folder itself, turning true or false into 0 or 1;
            // move and copy write a file of the same full name under the target.
            int r = cmd == EFileCommand.ZIPEXTRACT ? (FmZipManager.instance().extract(src.getPath(), target, null) ? 0 : 1)
                    : cmd == EFileCommand.MOVE ? FmFileUtil.moveFile(src, dst) : FmFileUtil.copyFile(src, dst, null);
            // Every file is tried; result keeps the last non-zero code, e.g. codes 0, 3, 0, 2
            // leave 2.
            if (r != 0) result = r;
        }
        // Selection and panel are cleared before the error toast, and the storage refreshes even
        // when some file failed.
        mStatus.clearSelectedFileList();
        closeRightPanel();
        if (result != 0)
            errorResult(result);
        refreshCurrentStorage(true);
    }

    @Override
    public void onClickFolderChooserAddFolder() {
        // Same name checks as onClickAddFolder, but the parent is the target drive's folder and
        // the chooser, not the storage, is listed again.
        showNameDialog(R.string.string_filemanager_context_new_folder, "", name -> {
            String parent = mHelper.getDrive(mStatus.getTargetStorageType()).getCurrentPath();
            // mkdirs returns false when the folder already exists, so a duplicate name also gives
            // error 1.
            if (!FmFileUtil.isAvailableFilename(name) || !new File(parent, name).mkdirs()) {
                errorResult(1);
                return;
            }
            onChooserFolderCreated(parent);
        });
    }

    /** The add-folder button of the home's tool bar: a folder of the name given, where the storage shows. */
    public void onClickAddFolder() {
        showNameDialog(R.string.string_filemanager_context_new_folder, "", name -> {
            String parent = mHelper.getDrive(mStatus.getStorageType()).getCurrentPath();
            if (!FmFileUtil.isAvailableFilename(name) || !new File(parent, name).mkdirs()) {
                errorResult(1);
                return;
            }
            refreshCurrentStorage(false);
        });
    }

    /** The folder chooser lists its folder again after one was made in it. */
    public void onChooserFolderCreated(String path) {
        PODrive drive = mHelper.getDrive(mStatus.getTargetStorageType());
        // The target drive reads its current folder again; the chooser shows the new list only on
        // result 0.
        if (drive.requestRefresh(mActivity) == 0 && getFolderChooser() != null)
            getFolderChooser().updateFileList(drive.getFileList(), drive.getCurrentPath());
    }

    private interface NameListener {
        void onName(String name);
    }

    private void showNameDialog(int titleRes, String name, NameListener listener) {
        EditText edit = new EditText(mActivity);
        edit.setText(name);
        DlgFactory.createDefaultDialogWithView(mActivity, mActivity.getString(titleRes), 0, null,
                mActivity.getString(android.R.string.ok), mActivity.getString(android.R.string.cancel), null, edit, true,
                (isPositive, isCheck, isCheck2, button) -> {
                    // The typed text is trimmed before the listener gets it; cancel calls nothing.
                    if (isPositive) listener.onName(edit.getText().toString().trim());
                }).show();
    }

    /**
     * Sets the current storage type and roots that drive at targetFolderItem; nothing is listed
     * until the caller asks for it.
     */
    protected void switchPoDriveTargetFolder(EStorageType newStorageType, FmFileItem targetFolderItem) {
        mStatus.setStorageType(newStorageType);
        mHelper.getDrive(newStorageType).setRootItem(targetFolderItem);
    }

    /** A file moved to the favourites (bStarred) or back to the drive. */
    protected void showSaveDriveSnackBar(boolean bStarred) {
        // A short toast naming the favourites or the storage, chosen by bStarred.
        Toast.makeText(mActivity, bStarred ? R.string.favorite : R.string.storage, Toast.LENGTH_SHORT).show();
    }

    protected void closeMessage() {
    }

    // ------------------------------------------------------------------ drive messages

    /** Messages that the screens leave to the base: an encrypted zip that is not read. */
    @Override
    public void sendDriveMsg(PODrive drive, int msgType, Object obj) {
        // Only message type 1011 gets a toast here; every other type is ignored unless a subclass
        // overrides this.
        if (msgType == 1011)
            Toast.makeText(mActivity, R.string.string_errmsg_unsupported_encryption, Toast.LENGTH_SHORT).show();
    }

    /** A request that failed: its error toast. */
    protected void errorResult(int errCode) {
        // One generic toast; errCode does not change the text here.
        Toast.makeText(mActivity, R.string.string_common_msg_dialog_message_error, Toast.LENGTH_SHORT).show();
    }

    // ------------------------------------------------------------------ dialogs

    public void createProgressDialog() {
        // Built once with the default alert style and the loading text, and not cancellable by the
        // user; later calls reuse it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity, DlgFactory.getDefaultAlertDialogStyle(mActivity));
            mProgressDialog.setMessage(mActivity.getString(R.string.string_progress_loading));
            mProgressDialog.setCancelable(false);
        }
    }

    public void showLoadingProgress() {
        createProgressDialog();
        if (!mActivity.isFinishing())
            mProgressDialog.show();
    }

    /**
     * Progress while a drive downloads files (its callers show it when requestDownload answers 13). The
     * drives list this device's own files and download none (PODrive.requestDownload), so none is shown.
     */
    protected void showDownloadProgress(PODrive drive) {
    }

    public void showProgress() {
        showLoadingProgress();
    }

    /**
     * Does nothing when no dialog was ever created or it is not showing.
     */
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    protected void showNotSupportFormatDialog() {
        // Created anew on each call and kept in the field; it has no title and only an OK button.
        mNotSupportFormatDialog = DlgFactory.createDefaultDialog(mActivity, null, 0,
                mActivity.getString(R.string.string_err_not_support_format), mActivity.getString(android.R.string.ok),
                null, null, true, null);
        mNotSupportFormatDialog.show();
    }

    protected void showAlreadyDeletedPopup() {
        DlgFactory.createDefaultDialog(mActivity, null, 0, mActivity.getString(R.string.string_nosuchfile),
                mActivity.getString(android.R.string.ok), null, null, true, null).show();
    }

    protected void showNotVerifyDialog() {
        DlgFactory.createVerifyMailDialog(mActivity).show();
    }

    protected void showUsageExceedWarningDialog(boolean bUpgrade) {
        // The second button reads upgrade only when bUpgrade; pressing it (a negative answer)
        // opens the Smart payment page through moveUpgradePage(false).
        DlgFactory.createDefaultDialog(mActivity, null, 0, mActivity.getString(R.string.string_usage_exceed),
                mActivity.getString(android.R.string.ok), bUpgrade ? mActivity.getString(R.string.string_info_account_upgrade) : null, null, true,
                (isPositive, isCheck, isCheck2, button) -> {
                    if (!isPositive && bUpgrade) moveUpgradePage(false);
                }).show();
    }

    /** The payment screen, at its Pro page or its Smart page. */
    protected void moveUpgradePage(boolean bPro) {
        // The page argument is 1 for Pro and 0 for Smart.
        PaymentActivityLauncher.startPaymentActivity(mActivity, 200, bPro ? 1 : 0, "Home");
    }

    protected void moveExternalPaymentWebPage() {
        // Leads to the Pro page.
        moveUpgradePage(true);
    }

    /** A mail to the support address. */
    protected void sendInquiry() {
        // A mailto URI with no address and the app name as subject; nothing starts when no app can
        // handle it.
        Intent intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.app_name));
        if (intent.resolveActivity(mActivity.getPackageManager()) != null)
            mActivity.startActivity(intent);
    }

    /** The platform's share sheet for the files. */
    protected void showShareActivity(ArrayList<FmFileItem> items, int shareMode, int shareType) {
        mSharefileList = items;
        ArrayList<android.net.Uri> uris = new ArrayList<>();
        for (FmFileItem item : items)
            uris.add(FmFileUtil.getUriFromFile(mActivity, new File(item.getAbsolutePath())));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        mActivity.startActivity(Intent.createChooser(intent, null));
    }

    // ------------------------------------------------------------------ ads

    /** The screens' interstitial: ads are plain stand-ins here, so none loads or closes. */
    protected void loadInterstitialAd() {
    }

    protected void onNotifyInterstitialAdClosed() {
    }

    // ------------------------------------------------------------------ life cycle

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    // ------------------------------------------------------------------ account

    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData previousData, PoLinkUserInfoData changedData) {}
    /**
     * The account and HTTP callbacks below are all empty here; a screen overrides those it uses.
     */
    @Override
    public void OnAccountResult(PoAccountResultData result) {}
    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data) {}
    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList emailList) {}
    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist) {}
    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData data) {}
    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData data) {}
    @Override
    public void OnAccountResultDownLoadComplete() {}
    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData data) {}
    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType landingType) {}
    @Override
    public void OnAccountResultPasswordCheck(boolean passwordMatched) {}
    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data) {}
    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData data) {}
    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData userInfo) {}
    @Override
    public void OnAccountCreateOneTimeLogin(String onetimeid) {}
    public void OnAccountResendMailAuth(PoAccountResultData resultInfo) {}
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int nReturn, String strResult) {}
}
