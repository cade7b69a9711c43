/*
 * Contract through which a tapped file is handed to a listener.
 */
package com.sysafen.sub.read_all_file;

import java.io.File;

public interface ItemFileClickListener {
    void onItemClick(File file);
}
