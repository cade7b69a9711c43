package com.fenvidor.android.common.widget.contextmenu;

/** The popup of a table's edit commands that a context-menu button opens instead of running an action. */
public interface TableEditMenu {
}
