package com.fenvidor.android.calc;

/**
 * The viewer's state as CalcViewerActivity.createCalcState makes it.
 */
public class CalcStateImpl implements CalcState {
}
