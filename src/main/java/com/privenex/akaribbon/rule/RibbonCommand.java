package com.privenex.akaribbon.rule;

/** A handler of ribbon commands: its category, state, texts and action for each event. */
public interface RibbonCommand {
    RibbonCommandCategory getCommandCategory(RibbonCommandEvent event);

    boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params);

    boolean isEnable(RibbonCommandEvent event);

    boolean isChecked(RibbonCommandEvent event);

    String getTitle(RibbonCommandEvent event);

    String getDescription(RibbonCommandEvent event);

    void registerExecuteStatusListener(RibbonExecuteStatusListener listener);

    void unRegisterExecuteStatusListener(RibbonExecuteStatusListener listener);
}
