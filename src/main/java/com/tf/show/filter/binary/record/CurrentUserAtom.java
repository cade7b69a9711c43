package com.tf.show.filter.binary.record;

/**
 * The current user atom of a presentation's "Current User" stream: its size, the header token
 * (plain or encrypted document), the offset of the last edit, the user name's length and the
 * file version.
 */
public class CurrentUserAtom {

    public long Size;
    public int Magic;
    public long OffsettoCurrentEdit;
    public int LenUserName;
    public int DocFileVersion;
}
