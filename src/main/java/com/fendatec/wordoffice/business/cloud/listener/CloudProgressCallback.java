/*
 * Single-method callback that receives progress as a boxed Double.
 */
package com.fendatec.wordoffice.business.cloud.listener;

public interface CloudProgressCallback {
    void onProcess(Double progress);
}
