/*
 * Enumerates the default-app options: PDF, HWP, or none.
 */
package com.fendatec.wordoffice.business.dialog;

public enum SetAppDefaultType {
    PDF,
    HWP,
    NONE;

    SetAppDefaultType()
    {}
}
