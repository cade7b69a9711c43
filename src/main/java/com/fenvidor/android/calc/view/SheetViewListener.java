package com.fenvidor.android.calc.view;

import java.beans.PropertyChangeListener;

/**
 * Receives the events of the sheet panes and their headers.
 */
public interface SheetViewListener extends PropertyChangeListener {
}
