package com.fenvidor.android.write.ni.ui;

/** The handles of a selected table, by kind (TableTrackerInfo$HandlerType). */
public class TableTrackerInfo {
}
