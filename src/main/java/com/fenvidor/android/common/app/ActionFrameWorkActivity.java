package com.fenvidor.android.common.app;

import android.os.Bundle;

import com.fenvidor.android.common.spopup.ActionPerformer;
import com.fenvidor.android.common.widget.IActionbarManager;

/**
 * Activity with an action bar, the controller of its actions and full-screen handling. Subclasses
 * make the three parts; onCreate builds them in order.
 */
public abstract class ActionFrameWorkActivity extends LordedorActivity {
    public FullScreenController fullScreener;
    public IActionbarManager mActionbarManager;
    private ActionController actionController;
    private StateUpdater stateUpdater;

    public abstract ActionController createActionController();

    public abstract StateUpdater createStateUpdater();

    public abstract void createActionbarManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreener = new FullScreenController(this);
        createActionbarManager();
        actionController = createActionController();
        stateUpdater = createStateUpdater();
    }

    /** What runs the commands of the activity's tabbed popup; null where it shows none. */
    public ActionPerformer getActionPerformer() {
        return null;
    }

    public ActionController getActionController() {
        return actionController;
    }

    public IActionbarManager getActionbarManager() {
        return mActionbarManager;
    }

    public void updateState() {
        if (stateUpdater != null) {
            stateUpdater.updateState();
        }
    }

    /** The viewer's action for an item's id; a viewer that keeps actions by id returns them. */
    public ItemAction getAction(int actionID) {
        return null;
    }

    public boolean isSDKMode() {
        return mSDKMode;
    }
}
