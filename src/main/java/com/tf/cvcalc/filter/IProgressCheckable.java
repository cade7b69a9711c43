package com.tf.cvcalc.filter;

/**
 * A loader that tells how far it has come.
 */
public interface IProgressCheckable {

    int getProgressMax();

    int getProgressMin();

    int getProgressValue();
}
