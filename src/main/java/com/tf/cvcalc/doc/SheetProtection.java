package com.tf.cvcalc.doc;

/**
 * Whether a sheet is protected, its password, and what stays allowed.
 */
public class SheetProtection {

    private boolean protectedSheet;
    private String password;
    private boolean hasPassword;
    private int permissions;

    public boolean isProtected() {
        return protectedSheet;
    }

    public void setProtected(boolean protectedSheet) {
        this.protectedSheet = protectedSheet;
    }

    /** @param hasPassword whether the sheet has a password (the file keeps only its hash) */
    public void setPassword(String password, boolean hasPassword) {
        this.password = password;
        this.hasPassword = hasPassword;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    /** The flags of the actions that stay allowed while the sheet is protected. */
    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    /** Whether the action of the flag stays allowed (1024 selecting locked cells, 16384 unlocked ones). */
    public boolean isAllowed(int flag) {
        return (permissions & flag) == flag;
    }
}
