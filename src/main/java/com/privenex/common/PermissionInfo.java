package com.privenex.common;

import com.privenex.common.constants.EStorageType;

/**
 * One runtime permission request: what the caller asked for (what), whether the app's own
 * explanation dialog comes first, the storage it is for, the caller's arguments to carry out once
 * it is granted, and the result (0 granted, 1 denied).
 */
public class PermissionInfo {
    public int what;
    public boolean bUseCustomDlg = true;
    public EStorageType storageType;
    public Object obj1;
    public boolean bArg1;
    public int result = -1;
}
