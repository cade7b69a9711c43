package com.sysafen.filemanager.operator;

/**
 * Which cloud file list an operation API works on: the drive, the recent list, co-work shares or
 * favourites.
 */
public enum FmOperationApiType {
    PoLink, Recent, Share, CoWorkShare, Favorite
}
