/*
 * Callback interface through which a PoMessagingContainerFragment reports chat, group, share and
 * notice item clicks, initialization, scene and mode changes and list updates. Each method except
 * onSwapGuestLogin passes the container fragment that raised it.
 */
package com.sysafen.document.messaging;

import com.sysafen.filemanager.polink.cowork.UIHistory;
import com.sysafen.filemanager.polink.message.UIGroupData;
import com.sysafen.filemanager.polink.message.UIMessageData;
import com.sysafen.filemanager.polink.message.UIShareData;

public interface PoMessagingContainerChannel {
    void onMessageChatItemClick(PoMessagingContainerFragment mainFragment, UIMessageData data);
    void onMessageGroupItemClick(PoMessagingContainerFragment mainFragment, UIGroupData data);
    void onMessageShareItemClick(PoMessagingContainerFragment mainFragment, UIShareData data);
    void onMessageInitialized(PoMessagingContainerFragment mainFragment);
    void onMessageSceneChanged(PoMessagingContainerFragment mainFragment, boolean isPushed);
    void onMessageModeChanged(PoMessagingContainerFragment mainFragment);
    void onNoticeItemClick(PoMessagingContainerFragment mainFragment, UIHistory data);
    void onMessageGroupListUpdated(PoMessagingContainerFragment container);
    void onMessageNoticeListUpdated(PoMessagingContainerFragment container);
    void onMessageSceneUpdated(PoMessagingContainerFragment container);
    /**
     * Takes no arguments, so the receiver gets no fragment reference with this call.
     */
    void onSwapGuestLogin();
}
