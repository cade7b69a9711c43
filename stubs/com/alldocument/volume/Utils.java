package com.alldocument.volume;

/**
 * Stand-in for the app's native helper library (libvolume), which is not in the tree: it gives the
 * package name that the app is published under, against which the editor screens check their own.
 */
public class Utils {

    public static String getPGFromJNI() {
        return "com.officedocument.word.docx.document.viewer";
    }
}
