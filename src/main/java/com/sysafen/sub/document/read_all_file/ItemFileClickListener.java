/*
 * Item-click callback handed to the file list adapter; it receives the chosen File.
 */
package com.sysafen.sub.document.read_all_file;

import java.io.File;

public interface ItemFileClickListener {
    void onItemClick(File file);
}
