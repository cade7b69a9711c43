/*
 * Contract that the home screen controller offers to other components. It covers the toolbar,
 * right panel, queued dialogs and action mode, yes/no queries about which overlays or modes are
 * active, access to drives by storage type, UI status and drive properties, and requests to
 * refresh storage or to load file, share and account information.
 */
package com.sysafen.document.inf;

import androidx.appcompat.widget.Toolbar;

import com.privenex.common.constants.EStorageType;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.drive.PODrive;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.PoLinkFileProperty;

import java.util.ArrayList;

public interface UIHomeControllerChannel {

    void showQueuedDialogs();
    
    void updateToolbar();
    Toolbar getToolbar();
    void closeRightPanel();
    
    void onActionModeAttached();
    void onActionModeDetached();
    
    
    void makeFolderChooserList(EStorageType storageType);
    void excuteFileItem(Object target, FmFileItem item);
    
    boolean isNavigationShow();
    boolean isMessageShow();
    boolean isMessagePanelFullMode();
    boolean isRightPanelShow();
    boolean isTutorialShow();
    boolean willTutorialShow();
    boolean isActionMode();
    boolean isChromeCastActivated();
    
    PODrive getDrive(EStorageType eType);
    UIHomeStatus getUIStatus();
    PoLinkFileProperty getDriveProperty();
    
    void refreshCurrentStorage(boolean onlyContent);
    
    void getFileInfoProperty(ArrayList<FmFileItem> result);
    void getShareInfoProperty(FmFileItem targetItem);
    
    void requestPoAccountInfo();
}
