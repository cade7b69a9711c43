/*
 * Keeps a process-wide stack of FragmentSpec entries and a Mode, reached through getInstance. The
 * last list element is the current scene: addMessageStatus pushes there, removeBackStack pops it,
 * and the result setters write into it. Lookups return null on an empty stack.
 */
package com.sysafen.document.messaging;

import android.os.Bundle;

import java.util.LinkedList;

public class MessageStatus {
    private static volatile MessageStatus mInstance = null;
    public enum Mode {
        NORMAL,
        SHARE
    }

    /**
     * Starts as NORMAL; nothing in this class changes it.
     */
    Mode mMode = Mode.NORMAL;
    /**
     * getStack returns this same list, so edits through it change the stack directly.
     */
    LinkedList<FragmentSpec> mStatusStack = new LinkedList<>();

    private MessageStatus() {
    }

    public static MessageStatus getInstance() {
        if(mInstance == null) {
            mInstance = new MessageStatus();
        }
        return mInstance;
    }

    public Mode getMessageMode() {
        return mMode;
    }

    public void clearStack() {
        mStatusStack.clear();
    }

    /**
     * On an empty stack any idx gives null; otherwise idx must be 0 to size-1, or LinkedList.get
     * throws IndexOutOfBoundsException.
     */
    public FragmentSpec getStatus(int idx) {
        FragmentSpec spec = null;

        if (mStatusStack.isEmpty() == false) {
            spec = mStatusStack.get(idx);
        }

        return spec;
    }

    public FragmentSpec getCurrentStatus() {
        FragmentSpec spec = null;

        if (mStatusStack.isEmpty() == false) {
            spec = mStatusStack.get(mStatusStack.size() - 1);
        }

        return spec;
    }

    public LinkedList<FragmentSpec> getStack() {
        return mStatusStack;
    }

    public int getSize() {
        return mStatusStack.size();
    }

    public FragmentSpec removeBackStack() {
        FragmentSpec spec = null;

        if(mStatusStack.size() > 0) {
            spec = mStatusStack.remove(mStatusStack.size() - 1);
        }

        return spec;
    }

    /**
     * Returns the earliest pushed match: with statuses 100, 101, 100 it yields index 0.
     */
    public FragmentSpec findMessageStatus(int statusCode) {
        FragmentSpec spec = null;

        for (FragmentSpec statusSpec : mStatusStack) {
            if (statusSpec.getStatus() == statusCode) {
                spec = statusSpec;
                break;
            }
        }

        return spec;
    }

    /**
     * 같은 상태의 Spec 이 이미 들어있으면 그 자리의 Spec 을 교체한다.
     * 없으면 아무것도 하지 않는다.
     */
    public void updateMessageStatus(FragmentSpec spec) {
        int c = mStatusStack.size();
        int idx = -1;

        for(int i = 0; i < c; i++) {
            FragmentSpec itemSpec = mStatusStack.get(i);
            if(itemSpec.getStatus() == spec.getStatus()) {
                idx = i;
                break;
            }
        }

        // Removing then inserting at idx keeps stack order: in [100, 101, 105] a new 101 spec
        // lands at index 1, and only the first match is replaced.
        if(idx != -1) {
            mStatusStack.remove(idx);
            mStatusStack.add(idx, spec);
        }
    }

    public void addMessageStatus(FragmentSpec spec) {
        mStatusStack.add(spec);
    }

    public void setResultCode(int resultCode) {
        FragmentSpec spec = getCurrentStatus();

        if(spec != null) {
            spec.setResultCode(resultCode);
        }
    }

    /**
     * With an empty stack this and setResultCode do nothing.
     */
    public void setResult(int resultCode, Bundle resultData) {
        FragmentSpec spec = getCurrentStatus();

        if(spec != null) {
            spec.setResultCode(resultCode);
            spec.setResultData(resultData);
        }
    }
}
