package com.fenvidor.android.calc;

/**
 * The state of a spreadsheet viewer that outlives one instance of it.
 */
public interface CalcState {
}
