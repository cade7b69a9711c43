package com.fenvidor.android.common.spopup;

import android.view.View;

/** A tab of the tabbed popup that makes its own content when the tab is chosen. */
public interface TabContent {
    View getContentView();
}
