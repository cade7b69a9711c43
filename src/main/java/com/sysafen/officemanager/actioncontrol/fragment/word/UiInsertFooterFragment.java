package com.sysafen.officemanager.actioncontrol.fragment.word;

/** Word's footer list: the header list's rows for the page's footer. */
public class UiInsertFooterFragment extends UiInsertHeaderFragment {

    @Override
    protected int getPosition() {
        return 1;
    }
}
