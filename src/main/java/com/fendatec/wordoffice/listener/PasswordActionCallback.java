package com.fendatec.wordoffice.listener;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface PasswordActionCallback {
}
