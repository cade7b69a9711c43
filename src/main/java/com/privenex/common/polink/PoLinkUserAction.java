package com.privenex.common.polink;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;

import java.util.ArrayList;

/**
 * The user's pending actions that the account server keeps (an upgrade by payment, coupon or
 * preload to confirm). The server refuses every request (no one is signed in): the listeners hear
 * a failed answer with no actions.
 */
public class PoLinkUserAction {

    public interface PoLinkUserActionListener {
        void OnAccountResultUserAction(PoAccountResultUserActionData data);
    }

    private static PoLinkUserAction sInstance;
    private final ArrayList<PoLinkUserActionListener> mListeners = new ArrayList<>();

    public static synchronized PoLinkUserAction getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkUserAction();
        return sInstance;
    }

    public void addLinkUserActionListener(PoLinkUserActionListener listener) {
        if (listener != null && !mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void removeLinkUserActionListener(PoLinkUserActionListener listener) {
        mListeners.remove(listener);
    }

    /** Request 1 asks for the actions, request 2 deletes one. */
    private void answer(int subCategory) {
        PoAccountResultUserActionData data = new PoAccountResultUserActionData();
        data.requestData = new PoHttpRequestData();
        data.requestData.subCategoryCode = subCategory;
        data.resultCode = -1;
        for (PoLinkUserActionListener listener : new ArrayList<>(mListeners))
            listener.OnAccountResultUserAction(data);
    }

    public void requestUserAction() {
        answer(1);
    }

    public void requestDeleteUserAction(String clickType) {
        answer(2);
    }
}
