/*
 * The two folder stacks are lists used as stacks with the innermost folder at the end. One is for
 * the current storage and one for the folder chooser. A storage change snapshots this object
 * through the private copy constructor before clearing the stack, so the listener can compare the
 * old state with the new one. Recreation goes through a Parcel written field by field with enum
 * ordinals. The listener and the resumed flag are not written to it.
 */
package com.sysafen.document.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home screen shows and does: the storage and the folders opened in it, the folder
 * chooser's target storage and folders, the pending file command with its selected files, the
 * sort order and the panel states. It is kept across recreation as a Parcelable; a change of
 * storage is reported to the listener with the status as it was before.
 */
public class UIHomeStatus implements Parcelable {

    public interface UIHomeStatusListener {
        void onCurrentStorageChanged(UIHomeStatus prevStatus);
    }

    /**
     * Home is both the current and the previous storage at start. The target stays Unknown until
     * the chooser sets one.
     */
    private EStorageType mStorageType = EStorageType.Home;
    private EStorageType mPreStorageType = EStorageType.Home;
    private EStorageType mTargetStorageType = EStorageType.Unknown;
    private EFileCommand mCmdType = EFileCommand.NONE;
    private ESortType mSortType = ESortType.Date;
    private ArrayList<FmFileItem> mSelectedFileList = new ArrayList<>();
    private ArrayList<FmFileItem> mStorageStack = new ArrayList<>();
    private ArrayList<FmFileItem> mTargetStorageStack = new ArrayList<>();
    private ArrayList<FmFileItem> mEmailFileList = new ArrayList<>();
    private FmFileItem mReturnToFileInfoItem;
    private FmFileItem mShareVaildateItem;
    private DialogShareSelectListener.SHARETYPE mShareTypeStatus = DialogShareSelectListener.SHARETYPE.NONE;
    private boolean mMessageOpened;
    private boolean mUserinfoCheck;
    private boolean mResumed;
    private boolean mSwichedStarredToPoDrive;
    /**
     * Not written to the parcel, so a restored status has no listener until
     * setUIHomeStatusListener is called again.
     */
    private transient UIHomeStatusListener mListener;

    public UIHomeStatus() {
    }

    /**
     * Copies the lists into new lists, so clearing this status's stack after the snapshot leaves
     * the snapshot's folders intact. The items themselves are shared. Fields not copied here keep
     * their defaults in the snapshot: the share type, the e-mail list and the user-info, resumed
     * and switched flags.
     */
    private UIHomeStatus(UIHomeStatus source) {
        mStorageType = source.mStorageType;
        mPreStorageType = source.mPreStorageType;
        mTargetStorageType = source.mTargetStorageType;
        mCmdType = source.mCmdType;
        mSortType = source.mSortType;
        mSelectedFileList = new ArrayList<>(source.mSelectedFileList);
        mStorageStack = new ArrayList<>(source.mStorageStack);
        mTargetStorageStack = new ArrayList<>(source.mTargetStorageStack);
        mReturnToFileInfoItem = source.mReturnToFileInfoItem;
        mShareVaildateItem = source.mShareVaildateItem;
        mMessageOpened = source.mMessageOpened;
    }

    public void setUIHomeStatusListener(UIHomeStatusListener listener) { mListener = listener; }

    public EStorageType getStorageType() { return mStorageType; }

    /** A new storage starts with no folder opened in it. */
    public void setStorageType(EStorageType type) {
        // Setting the same storage takes no snapshot, keeps the folders and does not call the
        // listener.
        if (type == mStorageType) return;
        // The snapshot is taken before any change, so prev still holds the old type and the old
        // folder stack.
        UIHomeStatus prev = new UIHomeStatus(this);
        mStorageType = type;
        mStorageStack.clear();
        // Called after the change, so this object's getters give the new state while prev gives
        // the old one.
        if (mListener != null) mListener.onCurrentStorageChanged(prev);
    }

    public EStorageType getPreStorageType() { return mPreStorageType; }
    public void setPreStorageType(EStorageType type) { mPreStorageType = type; }

    public EStorageType getTargetStorageType() { return mTargetStorageType; }

    public void setTargetStorageType(EStorageType type) {
        // Clears the chooser's folders only on a real change of target; setting the same type
        // keeps them.
        if (type != mTargetStorageType) mTargetStorageStack.clear();
        mTargetStorageType = type;
    }

    public EFileCommand getCmdType() { return mCmdType; }
    public void setCmdType(EFileCommand cmd) { mCmdType = cmd; }

    public ESortType getSortType() { return mSortType; }
    /** The order of the current storage's list; the storage keeps it as its current sort too. */
    public void setSortType(ESortType sortType) {
        mSortType = sortType;
        // Also passes the sort to whichever storage type is current. Change the storage first when
        // the sort is meant for the new storage.
        mStorageType.setCurrentSortType(sortType);
    }

    /**
     * Returns the live list, so changes made by the caller change this status.
     */
    public ArrayList<FmFileItem> getSelectedFileList() { return mSelectedFileList; }
    public void addSelectedFileList(List<FmFileItem> list) { mSelectedFileList.addAll(list); }
    public void clearSelectedFileList() { mSelectedFileList.clear(); }

    /** The folders opened in the current storage, outermost first. */
    public ArrayList<FmFileItem> getStorageStack() { return mStorageStack; }

    /**
     * Null when no folder is open.
     */
    public FmFileItem getCurrentStorage() { return top(mStorageStack); }

    /** Leaves the innermost folder; false when no folder is left to go back to. */
    public boolean onBackStorageStack() { return pop(mStorageStack); }

    /**
     * Reads the same element as getCurrentStorage, the last one in the stack.
     */
    public FmFileItem getUpperStorage() { return top(mStorageStack); }

    public void clearStorageStack() { mStorageStack.clear(); }

    /** The folders opened in the folder chooser, outermost first. */
    public ArrayList<FmFileItem> getTargetStorageStack() { return mTargetStorageStack; }

    public FmFileItem getCurrentTargetStorage() { return top(mTargetStorageStack); }

    /**
     * Follows the same rule as onBackStorageStack: the outermost folder is never removed.
     */
    public boolean onBackTargetStorageStack() { return pop(mTargetStorageStack); }

    public FmFileItem getUpperTargetStorage() { return top(mTargetStorageStack); }

    private static FmFileItem top(ArrayList<FmFileItem> stack) {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private static boolean pop(ArrayList<FmFileItem> stack) {
        // At least one folder stays. For example, [root, A] drops A and returns true, then [root]
        // returns false and keeps root.
        if (stack.size() <= 1) return false;
        stack.remove(stack.size() - 1);
        return true;
    }

    public FmFileItem getReturnToFileInfoItem() { return mReturnToFileInfoItem; }
    public void setReturnToFileInfoItem(FmFileItem item) { mReturnToFileInfoItem = item; }

    public FmFileItem getShareVaildateItem() { return mShareVaildateItem; }
    public void setShareVaildateItem(FmFileItem item) { mShareVaildateItem = item; }

    public void setShareTypeStatus(DialogShareSelectListener.SHARETYPE type) { mShareTypeStatus = type; }
    public void clearEmailFileList() { mEmailFileList.clear(); }

    public boolean isMessageOpened() { return mMessageOpened; }
    public void setMessageOpened() { mMessageOpened = true; }
    public void setMessageClosed() { mMessageOpened = false; }

    public boolean isUserinfoCheck() { return mUserinfoCheck; }
    public void setUserinfocheck(boolean check) { mUserinfoCheck = check; }

    public boolean IsResumed() { return mResumed; }
    public void setIsResume(boolean resumed) { mResumed = resumed; }

    public boolean isSwichedStarredToPoDrive() { return mSwichedStarredToPoDrive; }
    public void setIsSwichedStarredToPoDrive(boolean switched) { mSwichedStarredToPoDrive = switched; }

    @Override
    public String toString() {
        return "UIHomeStatus{storage=" + mStorageType + ", target=" + mTargetStorageType + ", cmd=" + mCmdType
                + ", folders=" + mStorageStack.size() + "}";
    }

    protected UIHomeStatus(Parcel in) {
        // Ordinals index values(), so each enum's constant order must be the same when the parcel
        // is written and when it is read. A wrong order maps to another constant or throws.
        mStorageType = EStorageType.values()[in.readInt()];
        mPreStorageType = EStorageType.values()[in.readInt()];
        mTargetStorageType = EStorageType.values()[in.readInt()];
        mCmdType = EFileCommand.values()[in.readInt()];
        mSortType = ESortType.values()[in.readInt()];
        mShareTypeStatus = DialogShareSelectListener.SHARETYPE.values()[in.readInt()];
        // Fills the lists created by the field initializers, which run before this constructor
        // body.
        in.readTypedList(mSelectedFileList, FmFileItem.CREATOR);
        in.readTypedList(mStorageStack, FmFileItem.CREATOR);
        in.readTypedList(mTargetStorageStack, FmFileItem.CREATOR);
        in.readTypedList(mEmailFileList, FmFileItem.CREATOR);
        // Null items survive the round trip, because writeTypedObject and readTypedObject both
        // mark null.
        mReturnToFileInfoItem = in.readTypedObject(FmFileItem.CREATOR);
        mShareVaildateItem = in.readTypedObject(FmFileItem.CREATOR);
        // Booleans are stored as 1 or 0. mResumed is not stored, so it is false after a restore.
        mMessageOpened = in.readInt() != 0;
        mUserinfoCheck = in.readInt() != 0;
        mSwichedStarredToPoDrive = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the Parcel constructor reads back. A field
        // added here must be read at the same place there.
        dest.writeInt(mStorageType.ordinal());
        dest.writeInt(mPreStorageType.ordinal());
        dest.writeInt(mTargetStorageType.ordinal());
        dest.writeInt(mCmdType.ordinal());
        dest.writeInt(mSortType.ordinal());
        dest.writeInt(mShareTypeStatus.ordinal());
        dest.writeTypedList(mSelectedFileList);
        dest.writeTypedList(mStorageStack);
        dest.writeTypedList(mTargetStorageStack);
        dest.writeTypedList(mEmailFileList);
        dest.writeTypedObject(mReturnToFileInfoItem, flags);
        dest.writeTypedObject(mShareVaildateItem, flags);
        // The three flags follow the items in the same order the reader expects. mResumed is not
        // among them.
        dest.writeInt(mMessageOpened ? 1 : 0);
        dest.writeInt(mUserinfoCheck ? 1 : 0);
        dest.writeInt(mSwichedStarredToPoDrive ? 1 : 0);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<UIHomeStatus> CREATOR = new Creator<UIHomeStatus>() {
        @Override
        public UIHomeStatus createFromParcel(Parcel in) { return new UIHomeStatus(in); }

        @Override
        public UIHomeStatus[] newArray(int size) { return new UIHomeStatus[size]; }
    };
}
