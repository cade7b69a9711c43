package com.fenvidor.android.write.ni.action;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

/** Runs the viewer's commands by their ids, from its menu, its buttons and its find bar. */
public interface IWriteActionManager extends View.OnClickListener, MenuItem.OnMenuItemClickListener {
    void performAction(int actionId);

    void performAction(int actionId, Object obj);

    void updateStatus(int actionId);

    Object getFinderViewAction(int actionId);

    FindContext getFindContext();

    TtsHelper getTtsHelper();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void sendOriginalDocument();
}
