package com.privenex.common.constants;

/** The orders that the file lists sort by. */
public enum ESortType {
    Unknown, Name, Date, Size, DocType, FavoriteDate, ShareOwner, Group
}
