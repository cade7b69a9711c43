package com.sysafen.document.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.push.PoLinkHttpPushData;
import com.sysafen.document.messaging.IMessageFragmentInterface;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.filemanager.polink.message.UIShareData;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;

/**
 * Base of the messaging panel's scenes (main list, chat, group info, notice). Each scene names its
 * status (IMessageFragmentInterface.STATUS), the key of its entry in MessageStatus, hears the
 * message server's answers, and tells the panel that holds it when its content changed.
 */
public abstract class FmtMessageBase extends Fragment implements PoLinkMessageManager.PoLinkMessageCallback {

    /** The scene's status code, the key of its entry in MessageStatus. */
    public abstract int getStatus();

    public abstract void OnAccountResultDeviceExist(PoAccountResultDeviceExist data);

    public abstract void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data);

    public abstract void OnAccountResultLandingType(PoAccountResultLandingType data);

    /** The panel's pager shows this scene's page. */
    public void onPageSelected(int position) {
    }

    /** Tells the panel holding this scene that the scene of the given status changed. */
    protected void sendUpdatedStatus(int status) {
        if (getParentFragment() instanceof IMessageFragmentInterface
                && ((IMessageFragmentInterface) getParentFragment()).getCurrentSceneStatus() == status)
            ((IMessageFragmentInterface) getParentFragment()).updateCurrentScene();
    }

    /** The panel that holds this scene and keeps its scene stack. */
    protected IMessageFragmentInterface getMessageContainerFragment() {
        return (IMessageFragmentInterface) getParentFragment();
    }

    /** The result of a scene that this scene pushed with a request code, once that scene is done. */
    public void OnFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Asks the message server for a group's attendees; the answer comes to this scene. */
    protected void requestGroupAttendeeList(int groupId) {
        PoLinkMessageReqData reqData = new PoLinkMessageReqData(18, 6);
        reqData.addParam("id", (long) groupId);
        sendGroupRequest(reqData);
    }

    /** Asks the message server to mail a group's invitation to an attendee again. */
    protected void requestGroupAttendeeReinvite(long groupId, PoMessagingAttendeeData attendee) {
        PoLinkMessageReqData reqData = new PoLinkMessageReqData(18, 13);
        reqData.addParam("id", groupId);
        reqData.addParam("attendee", attendee);
        sendGroupRequest(reqData);
    }

    /** Asks the message server for the documents shared in a group; the answer comes to this scene. */
    protected void requestGroupShareList(long groupId) {
        PoLinkMessageReqData reqData = new PoLinkMessageReqData(18, 12);
        reqData.addParam("groupId", groupId);
        sendGroupRequest(reqData);
    }

    /** Asks the message server to cancel a share of a document; the answer comes to this scene. */
    protected void requestSharesDelete(long shareId, String fileId) {
        PoLinkMessageReqData reqData = new PoLinkMessageReqData(19, 4);
        reqData.addParam("shareId", shareId);
        reqData.addParam("fileId", fileId);
        sendGroupRequest(reqData);
    }

    /** Sends a request to the message server; its answer comes to this scene. */
    private void sendGroupRequest(PoLinkMessageReqData reqData) {
        PoLinkMessageManager.getInstance().setPoLinkMessageCallback(this);
        PoLinkMessageManager.getInstance().requestGroupAPI(reqData);
    }

    /** Hands a tapped shared document to the panel's host. */
    protected void sendShareItemClicked(UIShareData shareData) {
        if (getParentFragment() instanceof PoMessagingContainerFragment) {
            PoMessagingContainerFragment container = (PoMessagingContainerFragment) getParentFragment();
            if (container.getMessageContainerChannel() != null)
                container.getMessageContainerChannel().onMessageShareItemClick(container, shareData);
        }
    }

    /** A push of the server about the scene's group. */
    public void onGroupPushReceived(PoLinkHttpPushData pushData) {
    }

    @Override
    public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
    }

    @Override
    public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
    }

    @Override
    public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
    }

    @Override
    public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
    }
}
