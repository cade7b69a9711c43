/*
 * Reports an action's outcome, passing an untyped payload on success or failure.
 */
package com.fendatec.wordoffice.listener;

public interface SimpleActionCallback {
  void onSuccess(Object data);
  void onFailure(Object data);
}
