package com.privenex.common.base;

/**
 * A screen's controller as its fragments hold it: the fragment gets it when it binds itself to
 * the screen, and casts it to the channel of the screen that it knows.
 */
public interface UIControllerChannel {
}
