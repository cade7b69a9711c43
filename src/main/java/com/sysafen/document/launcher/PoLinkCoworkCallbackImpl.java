/*
 * Registered with PoLinkCoworkManager as a one-shot callback that waits for one co-work get
 * result. When a request with category 33 and sub-category 4 succeeds, it passes the
 * PoResultCoworkGet to the listener and then removes itself from the manager. If that request
 * fails, it only removes itself and the listener hears nothing. Results for any other request are
 * ignored and the callback stays registered.
 */
package com.sysafen.document.launcher;

import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkResData;

public class PoLinkCoworkCallbackImpl implements PoLinkCoworkManager.PoLinkCoworkCallback {

    public interface PoCoworkListener {
        void onShareFileItemEvent(PoResultCoworkGet poResultCoworkGet);
    }

    /**
     * May be null; results are then dropped, but the callback still removes itself.
     */
    private PoCoworkListener listener;

    public PoLinkCoworkCallbackImpl(PoCoworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData) {

    }

    @Override
    public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData) {

    }

    @Override
    public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        switch (reqData.getAPICategory()) {
            // cowork category
            case 33:
                switch (reqData.getSubAPICategory()) {
                    // cowork get
                    case 4:
                        PoResultCoworkGet shareItem = resData.getCoworkGet();
                        if (this.listener != null) {
                            this.listener.onShareFileItemEvent(shareItem);
                        }
                        // Removing after delivery keeps later co-work get results from reaching
                        // this listener a second time.
                        PoLinkCoworkManager.getInstance().removeCallback(this);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        switch (reqData.getAPICategory()) {
            // cowork category
            case 33:
                switch (reqData.getSubAPICategory()) {
                    // cowork get
                    case 4:
                        // Removal without a listener call means the caller gets no failure event
                        // and must not wait for one.
                        PoLinkCoworkManager.getInstance().removeCallback(this);
                        break;
                }
                break;
        }
    }
}
