package com.fenvidor.android.common.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * The entries that FileUtils.zip writes, made one at a time; a null stream leaves an entry out.
 */
public interface ZipEntrySource {
    String getName(int index);

    InputStream getInputStream(int index) throws IOException;

    int getCount();
}
