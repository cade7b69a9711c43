package com.fenvidor.android.manager.file;

import java.io.File;

/**
 * A storage volume that the file manager lists at its root: its folder, its label and whether it
 * is removable.
 */
public class TFStorageVolume {
    public File file;
    public String label;
    public boolean external;
}
