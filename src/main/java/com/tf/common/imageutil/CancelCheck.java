package com.tf.common.imageutil;

/**
 * Asked while a picture is drawn: whether its drawing has been called off.
 */
public interface CancelCheck {
    boolean isCanceled();
}
