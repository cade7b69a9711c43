/*
 * One callback that receives a single untyped payload when an action fires.
 */
package com.fendatec.wordoffice.listener;

public interface SingleActionCallback {
  void onAction(Object data);
}
