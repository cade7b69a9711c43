// Stand-in for the com.artifex document SDK (native, served by no registry): the document view on
// screen, as the UI reaches it (its session), and the listener types that it declares.
package com.artifex.sonui.editor;

public class NUIDocView {
    private static NUIDocView current;
    private final SODocSession session;

    NUIDocView(SODocSession session) { this.session = session; }

    /** The document opened last, or null before one opens. */
    public static NUIDocView currentNUIDocView() { return current; }

    static void setCurrent(NUIDocView view) { current = view; }

    public SODocSession getSession() { return session; }

    public interface ChangePageListener {
        void onPage(int i);
    }

    public interface GoBackHandler {
        boolean handleGoBack();
    }

    /** Where a signed PDF is saved, and what follows the signing. */
    public interface SigningHandler {
        void saveAsHandler(String filename, SOSaveAsComplete complete);
        void signingDone();
    }
}
