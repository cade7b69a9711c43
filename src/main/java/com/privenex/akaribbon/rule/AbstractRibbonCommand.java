package com.privenex.akaribbon.rule;

/**
 * A ribbon command whose panel reports its state to one listener; subclasses give the category,
 * state and action of each event.
 */
public abstract class AbstractRibbonCommand implements RibbonCommand {
    protected RibbonExecuteStatusListener mExecuteStatusListener;

    @Override
    public void registerExecuteStatusListener(RibbonExecuteStatusListener listener) {
        mExecuteStatusListener = listener;
    }

    @Override
    public void unRegisterExecuteStatusListener(RibbonExecuteStatusListener listener) {
        if (mExecuteStatusListener == listener)
            mExecuteStatusListener = null;
    }
}
