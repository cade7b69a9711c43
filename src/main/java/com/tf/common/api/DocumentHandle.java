package com.tf.common.api;

import com.tf.common.framework.context.DocumentContext;

/**
 * A document that a viewer holds open: what it was loaded from and how it may be used is kept in
 * its context.
 */
public interface DocumentHandle {

    DocumentContext getContext();
}
