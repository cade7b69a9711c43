package com.fendatec.wordoffice.listener;

/**
 * Told the path of the PDF once its password is set.
 */
public interface PasswordActionCallback {
    void onActionDone(String path);
}
