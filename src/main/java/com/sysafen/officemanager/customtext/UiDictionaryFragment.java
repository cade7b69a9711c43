package com.sysafen.officemanager.customtext;

import android.app.Fragment;
import android.view.View;

/**
 * The dictionary panel of a selected word. An editor hides it when a document's screen changes.
 */
public class UiDictionaryFragment extends Fragment {

    public boolean isShown() {
        return isVisible();
    }

    public void showDictionary(boolean show) {
        View view = getView();
        if (view != null)
            view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
