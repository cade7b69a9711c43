package com.sysafen.document.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/** The home screen's held-back dialogs, in the order they came. */
public class UIHomeDialogQueue {
    private final LinkedList<UIHomeDialog> mQueue = new LinkedList<>();

    public void offer(UIHomeDialog dialog) {
        mQueue.offer(dialog);
    }

    public int size() {
        return mQueue.size();
    }

    /** Walks a copy of the queue, taking the dialogs out of it, so that a dialog shown may queue again. */
    public Iterator<UIHomeDialog> getCloneIterator() {
        ArrayList<UIHomeDialog> copy = new ArrayList<>(mQueue);
        mQueue.clear();
        return copy.iterator();
    }
}
