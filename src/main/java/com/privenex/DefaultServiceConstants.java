package com.privenex;

/**
 * Constants that each build of the app (documentConstants) takes over: which kind of build it is.
 */
public class DefaultServiceConstants {
    public enum Type { GLOBAL, LGE, AMAZON, ACER, CHINA }
}
