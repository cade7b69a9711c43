/*
 * Home-screen controller that changes a few behaviours of UIHomeController: drive syncing and
 * usage upload run only when online, the default storage is Recent, sharing goes out as a mail
 * attachment, and the delete prompt and the file-sending list are tailored. All other commands
 * fall through to the parent.
 */
package com.sysafen.document.controller;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.drive.PODrive;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UIOrangeHomeController extends UIHomeController {

    /***************************************************************
     * Constructure
     ***************************************************************/

    public UIOrangeHomeController(AppCompatActivity activity, Bundle savedInstanceState)
    {
        super(activity, savedInstanceState);
    }

    public UIOrangeHomeController(AppCompatActivity activity, Bundle savedInstanceState, UIOuterAppData outerData)
    {
        super(activity, savedInstanceState, outerData);
    }

    /**
     * Only delegates; kept as an override point.
     */
    protected void initialize(Bundle savedInstanceState, UIOuterAppData outerData){
        super.initialize(savedInstanceState, outerData);
    }

    @Override
    protected void requestPoDriveData()
    {
        // Offline, the drive, recent and cowork syncs and the usage upload are all skipped
        // together.
        if (DeviceUtil.isNetworkEnable(mActivity))
        {
            PoLinkDriveUtil.synchronizePoDrive(mActivity);
            PoLinkDriveUtil.syncronizeRecent(mActivity);
            PoLinkDriveUtil.syncronizeCowork(mActivity);

            IPoUsageManager.getInstance().requestUploadUsageData();
        }
    }

    @Override
    protected void initDefaultStorageType(UIOuterAppData outerData)
    {
        mStatus.setStorageType(EStorageType.Recent);
    }

    @Override
    public void onClickCmd(ArrayList<FmFileItem> arrTarget, EFileCommand type)
    {
        // The list must be non-null and non-empty; otherwise an exception is thrown before any UI
        // state changes.
        if (arrTarget == null)
        {
            throw new NullPointerException("file list is NULL");
        }

        if (arrTarget.size() == 0)
        {
            throw new IllegalStateException("file list size 0 ");
        }

        // Resets the command to NONE and clears the old selection before storing the new type and
        // files, so no earlier selection leaks into this command.
        getUIStatus().setCmdType(EFileCommand.NONE);
        getUIStatus().clearSelectedFileList();
        getUIStatus().setCmdType(type);
        getUIStatus().addSelectedFileList(arrTarget);

        switch (type)
        {
            // Share is handled here as a mail attachment and does not reach super.onClickCmd.
            case SHARE:
            {
                onClickShareItem(DialogShareSelectListener.SHARETYPE.MAILATTACH, arrTarget);
            }
            break;

            default:
                super.onClickCmd(arrTarget, type);
                break;
        }
    }

    @Override
    protected String getDeleteMessage(ArrayList<FmFileItem> arrTarget){
        int sharedFlag = 0;
        String strMessage = "";
        String fullFileName = "";


        if (arrTarget.size() == 1 )
        {
            fullFileName = arrTarget.get(0).getFullFileName();
            // Long names are cut for the prompt: a 20-character name becomes its first 15
            // characters plus "...".
            if(fullFileName.length() > 15)
                fullFileName = fullFileName.substring(0, 15) + "...";
            strMessage =  mActivity.getResources().getString(R.string.message_delete_one, fullFileName)+"\n";
        }
        else
        {
            int fileCount = 0;


            // fileCount ends equal to the list size, and sharedFlag records whether any item is a
            // received shared file.
            for (FmFileItem item : arrTarget)
            {
                fileCount++;
                if (item.isShareReceivedFile())
                {
                    sharedFlag =1;
                }
            }

            if (sharedFlag == 1)
            {
                // With a received shared file and no network, a network message is returned at
                // once and the drive suffix below is not added.
                if (!DeviceUtil.isNetworkEnable(mActivity))
                {
                    strMessage =  mActivity.getResources().getString(R.string.message_delete_network_available);
                    return strMessage;
                }
            }

            strMessage =  mActivity.getResources().getString(R.string.message_delete_one_more, fileCount)+"\n";
        }

        // Drive-type storage adds an extra confirmation line to either message.
        if (mStatus.getStorageType().isPoDriveType())
        {
            strMessage += mActivity.getResources().getString(R.string.orange_pro_delete_file_confirm);
        }

        return strMessage;
    }

    @Override
    public void sendFileList(PODrive drive, ArrayList<FmFileItem> arrTarget)
    {
        // The loop walks a copy so that removing items from arrTarget does not break the
        // iteration; the caller's list is changed in place.
        ArrayList<FmFileItem> arrArrangeFiles = new ArrayList<>(arrTarget);
        for (FmFileItem f : arrArrangeFiles)
        {
            // extension type 23 is excluded from sending
            if (f.m_nExtType == 23)
            {
                arrTarget.remove(f);
            }
        }

        // The parent receives the already filtered list.
        super.sendFileList(drive, arrTarget);
    }
}
