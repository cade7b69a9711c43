package com.tf.io.custom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file-like object, local or remote, that files can live in and that is read and written
 * through streams.
 */
public interface FileObjectParent {

    String getAbsolutePath();

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;
}
