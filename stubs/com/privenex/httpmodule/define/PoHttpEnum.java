package com.privenex.httpmodule.define;

/**
 * Stand-in for the account server client's report values.
 */
public class PoHttpEnum {
    public enum FileOpenLevel { UNSIGNED, FREE, PAID1, B2B }

    public enum FileOpenPosition { UNKNOWN, DEVICE_LOCAL, MYDOC, SHARE_DOC, OUTSIDE_APP, OUTSIDE_CLOUD }

    /** Whether a file is to be starred or unstarred. */
    public enum Favorite { SET, RELEASE }

    /** Whether a drive entry is a file or a folder. */
    public enum FileType { FILE, DIR, ALL }

    /** Which files a drive list asks for, by their state. */
    public enum FileStatus { ALL }

    /** What a drive file's revision records (the version list keeps additions and updates). */
    public enum FileEventType { FILEADD, UPDATE }

    /** A revision's hidden state, as the drive reports it. */
    public enum Hide { }
}
