package com.privenex.akaribbon.rule;

/** A ribbon command that takes a value from the ribbon (a chosen font, size or setting). */
public interface RibbonDataAccessExtension {
    void sendData(RibbonCommandEvent event, Object data);
}
