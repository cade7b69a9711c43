/*
 * Declares a callback interface that has no methods.
 */
package com.fendatec.wordoffice.business.cloud.listener;

public interface CloudItemCallback {
}
