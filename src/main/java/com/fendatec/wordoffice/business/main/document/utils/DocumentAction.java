/*
 * Declares a fixed set of action kinds as a plain enum with no fields or behavior.
 */
package com.fendatec.wordoffice.business.main.document.utils;

public enum DocumentAction {
    ACTION_LOAD, ACTION_REMOVE, ACTION_FAVORITE, ACTION_RECENT, ACTION_SORT, ACTION_ADD, ACTION_NONE, ACTION_CHANGE, ACTION_DELETE, ACTION_RESTORE, OPEN_FILE, OPEN_OPTION
}
