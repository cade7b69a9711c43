package com.tf.cvcalc.doc;

/**
 * A column of an auto filter that groups with the filtered column after it.
 */
public interface AutoFilterGroup {
}
