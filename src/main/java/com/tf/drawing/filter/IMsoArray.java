package com.tf.drawing.filter;

import java.util.Iterator;

/**
 * The elements of an array-valued shape property.
 */
public interface IMsoArray {

    boolean isEmpty();

    int getCount();

    /** The element at index, or null when there is none. */
    Object getPoint(int index);

    Iterator iterator();
}
