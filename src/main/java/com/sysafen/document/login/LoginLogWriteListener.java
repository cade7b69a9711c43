package com.sysafen.document.login;

import com.privenex.common.PermissionInfo;

/** Hears the sign-in start screen's permission questions, for its log: shown, hidden, not asked again. */
public interface LoginLogWriteListener {
    void onPermissionDlgShow(PermissionInfo permissionInfo, int dlgId);

    void onPermissionDlgHide(PermissionInfo permissionInfo, int dlgId, boolean isClick);

    void onPermissionDontRedmand(PermissionInfo permissionInfo, int dlgId);
}
