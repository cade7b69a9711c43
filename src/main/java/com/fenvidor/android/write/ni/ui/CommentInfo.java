package com.fenvidor.android.write.ni.ui;

/** One comment (memo) of the document: its text, author and place among all the comments. */
public class CommentInfo {
    public String data;
    public String author;
    public String initial;
    public int index;
    public int total;
}
