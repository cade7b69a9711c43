package com.fenvidor.android.show;

import com.fenvidor.android.show.doc.DocumentSession;

/**
 * Holds the open presentation's session for the viewer's slide state; null before a file is read
 * and after the viewer is closed.
 */
public class DocumentHolder {

    public DocumentSession session;
}
