package com.fenvidor.android.calc;

/**
 * The adapter of a list of the sheets of a workbook.
 */
public class SheetAdapter {
}
