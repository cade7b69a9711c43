/*
 * Reports an outcome as either an error message or a result of type T.
 */
package com.fendatec.wordoffice.business.cloud.listener;

public interface CloudSimpleCallback<T> {
    void onError(String error);

    void onSuccess(T result);
}
