/*
 * Steps an index from 0 through an IMsoArray, asking getPoint for each element.
 */
package com.tf.drawing.filter;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the elements of an array property in order.
 */
public class ArrayIterator implements Iterator {

    private final IMsoArray array;
    private int index;

    public ArrayIterator(IMsoArray array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        // The count is read on each call rather than once at construction.
        return index < array.getCount();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return array.getPoint(index++);
    }
}
