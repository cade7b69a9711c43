package com.fenvidor.android.common.util;

import android.content.Context;

import app.shared.core.ByteSource;

/** Checks a document's bytes before a session is opened on them. */
public final class SessionUtil {
    private SessionUtil() {
    }

    /** 1 when the document has bytes to read, 0 when it has none. */
    public static int checkSession(ByteSource source, String sessionPath, Context context) {
        return source != null && source.length() > 0 ? 1 : 0;
    }
}
