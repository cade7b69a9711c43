package com.privenex.akaribbon.rule;

/** How a ribbon command runs: at once as a function, or by opening its menu. */
public enum RibbonCommandCategory {
    FUNCTION,
    MENU
}
