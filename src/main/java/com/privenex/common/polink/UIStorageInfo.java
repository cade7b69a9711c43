/*
 * Holds the display state of one storage entry: its storage type, a "has new" flag, a selection
 * flag and an optional account. Both flags start false and the account stays null until setAccount
 * is called. isLocalStorageType defers to the stored type.
 */
package com.privenex.common.polink;

import com.privenex.common.constants.EStorageType;
import com.sysafen.filemanager.webstorage.Account;

public class UIStorageInfo {

    private EStorageType mType;
    private boolean mHasNew;
    private boolean mIsSelected;
    private Account mAccount;

    /**
     * The type passed here is stored unchecked; a null type is accepted but makes
     * isLocalStorageType throw.
     */
    public UIStorageInfo(EStorageType type) {
        mHasNew = false;
        mIsSelected = false;
        mType = type;
    }

    public EStorageType getType() {
        return mType;
    }

    public void setType(EStorageType type) {
        this.mType = type;
    }

    public boolean hasNew() {
        return mHasNew;
    }

    public void setHasNew(boolean hasAction) {
        this.mHasNew = hasAction;
    }

    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setAccount(Account user) {
        this.mAccount = user;
    }

    public Account getAccount() {
        return this.mAccount;
    }

    /**
     * Returns exactly what the type's own isLocalStorageType reports. It throws
     * NullPointerException when the type is null.
     */
    public boolean isLocalStorageType() {
        if(getType().isLocalStorageType()) {
            return true;
        } else {
            return false;
        }
    }
}
