package com.privenex.akaribbon.rule;

/** Told when a ribbon command's panel becomes active or inactive. */
public interface RibbonExecuteStatusListener {
    void OnChangeStatus(boolean isActive);
}
