/*
 * Works out which storage locations may be chosen as the destination of a file command and shows
 * them in a spinner. The list is built once in the constructor from three inputs: the current
 * storage, the command, and the selected files. Each entry appears at most once, so an entry's
 * type ordinal works as its id. getView draws the closed spinner with the storage name.
 * getDropDownView draws each choice with a name and an icon, and uses the account id for cloud
 * storage when one is set.
 */
package com.sysafen.document.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface.PoServiceStorageData;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.util.DeviceUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class FmtFolderStorageSelectAdapter extends BaseAdapter {

    private ArrayList<PoServiceStorageData> mAvailableStorageTypes;
    private EFileCommand mCurrentCMD = EFileCommand.NONE;
    private ArrayList<FmFileItem> mSelectFileList = null;

    /**
     * The command and the file list must be assigned before initStorageType runs, because it reads
     * both fields.
     */
    public FmtFolderStorageSelectAdapter (EStorageType currentStorage, EFileCommand currentCMD, ArrayList<FmFileItem> selectFileList) {
        mCurrentCMD = currentCMD;
        mSelectFileList = selectFileList;
        mAvailableStorageTypes = initStorageType(currentStorage);
    }

    public ArrayList<PoServiceStorageData> getAvailableStorageTypes() {
        return mAvailableStorageTypes;
    }

    private ArrayList<PoServiceStorageData> initStorageType(EStorageType currentStorage) {

        ArrayList<PoServiceStorageData> arrStorageType = new ArrayList<PoServiceStorageData>();

        // Files held in the current PoDrive-type storage can go anywhere only if every selected
        // file is local; otherwise the only choice offered is PoLink.
        if (currentStorage.isPoDriveType()) {
            boolean isLocalStorage = true;
            // In this branch the selection must be non-null; a single non-local file is enough to
            // stop the loop.
            for (FmFileItem item : mSelectFileList) {
                if (!item.mStorageType.isLocalStorageType()) {
                    isLocalStorage = false;
                    break;
                }
            }

            if (isLocalStorage) {
                // A copy offers PoLink (not for guests), local storage, then an SD card (not on
                // KitKat) and USB when they exist. Any other command keeps the files on the
                // storage of the first selected file.
                if (mCurrentCMD.equals(EFileCommand.COPY)) {
                    if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                        arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
                    }
                    arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
                    if (!DeviceUtil.isKitkat() && FmFileUtil.isExistSDCard()) {
                        arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
                    }
                    if (FmFileUtil.isExistUSB()) {
                        arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.USB));
                    }
                } else {
                    // Only the first file is checked, so this branch needs a non-empty selection.
                    if (mSelectFileList.get(0).mStorageType == FmStorageType.EXT_SDCARD_SHORTCUT) {
                        arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
                    } else if (mSelectFileList.get(0).mStorageType == FmStorageType.USB_SHORTCUT) {
                        arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.USB));
                    } else {
                        arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
                    }
                }
            } else {
                arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
            }
        } else if (currentStorage.isLocalStorageType()) {
            if (mCurrentCMD.equals(EFileCommand.COPY)) {
                if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                    arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
                }
                arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
                if (!DeviceUtil.isKitkat() && FmFileUtil.isExistSDCard()) {
                    arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
                }
                if (FmFileUtil.isExistUSB()) {
                    arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.USB));
                }
            } else {
                // For commands other than copy, the only choice is the storage the files are
                // already on.
                if (EStorageType.ExtSdcard == currentStorage) {
                    arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
                } else if (EStorageType.USB == currentStorage) {
                    arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.USB));
                } else {
                    arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
                }
            }
        } else if (currentStorage.isCloudDriveType()) {
            if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
            }
        } else {
            if (!PoLinkUserInfo.getInstance().isGuestUser()) {
                arrStorageType.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
            }
        }

        return arrStorageType;
    }

    @Override
    public int getCount() {
        return mAvailableStorageTypes.size();
    }

    @Override
    public PoServiceStorageData getItem(int position) {
        return mAvailableStorageTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ordinal is unique within the list because no branch adds the same type twice.
        return mAvailableStorageTypes.get(position).getServiceStorageType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(null == convertView) {
            // Inflated through the application context, so the adapter needs no Context of its
            // own.
            convertView = ((LayoutInflater)CommonContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.storage_spinner_select_view, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.tvStorage);
        int stringId = mAvailableStorageTypes.get(position).getServiceStorageType().getStrId();
        tv.setText(stringId);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;

        if(null == convertView) {
            view = ((LayoutInflater)CommonContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.storage_spinner_item, parent, false);
        } else {
            view = convertView;
        }

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        PoServiceStorageType poServiceStorageType = getItem(position).getServiceStorageType();
        // A cloud entry without an account id falls back to the generic storage name, the same as
        // non-cloud entries.
        if (poServiceStorageType.isCloudStorage()) {
            PoServiceStorageData storageData = mAvailableStorageTypes.get(position);
            String accountId =  storageData.getStorageAccountId();
            if (!TextUtils.isEmpty(accountId)) {
                tvTitle.setText(accountId);
            } else {
                tvTitle.setText(poServiceStorageType.getStrId());
            }
        } else {
            tvTitle.setText(poServiceStorageType.getStrId());
        }

        ImageView premium = (ImageView) view.findViewById(R.id.premium);
        // Hidden on every bind, including recycled views.
        premium.setVisibility(View.GONE);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        ivIcon.setImageResource(poServiceStorageType.getDrawableId());

        return view;
    }

    public interface OnStorageSelectListener {
        public void onStorageSelect (PoServiceStorageData psd);
    }
}
