package com.privenex.ppl.sendanywhere;

/**
 * Hears the result of a file transfer received through PplSendAnywhere.
 */
public interface ReceiveResultListener {
}
