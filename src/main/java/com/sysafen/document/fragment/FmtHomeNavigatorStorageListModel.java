/*
 * Holds the two storage lists behind the navigator and rebuilds them for the current user. Each
 * load clears its list, refills it, and then calls back through the presenter so the view can
 * redraw. The constructor runs both loads, so the presenter receives these callbacks before its
 * own construction finishes. The lists are created once and reused, so references returned by the
 * getters stay current across reloads.
 */
package com.sysafen.document.fragment;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIStorageInfo;
import com.sysafen.filemanager.FmFileUtil;

import java.util.ArrayList;

public class FmtHomeNavigatorStorageListModel {

    private FmtHomeNavigatorStorageListPresenter mPresenter;
    private ArrayList<UIStorageInfo> mPrimaryStorageList;
    private ArrayList<UIStorageInfo> mSecondaryStorageList;


    public ArrayList<UIStorageInfo> getPrimaryStorageList() {
        return mPrimaryStorageList;
    }

    public ArrayList<UIStorageInfo> getSecondaryStorageList() {
        return mSecondaryStorageList;
    }


    public FmtHomeNavigatorStorageListModel(FmtHomeNavigatorStorageListPresenter presenter) {
        mPresenter = presenter;

        this.initListData();
    }

    private void initListData() {
        mPrimaryStorageList = new ArrayList<UIStorageInfo>();
        mSecondaryStorageList = new ArrayList<UIStorageInfo>();

        loadPrimaryStorageData();
        loadSecondaryStorageData();
    }

    /**
     * Guest users get SDCard as their only primary entry. Other users get FileBrowser unless they
     * are Orange Pro users, who get an empty primary list. A guest check comes first, so a guest
     * always gets SDCard.
     */
    public void loadPrimaryStorageData() {
        mPrimaryStorageList.clear();

        //게스트의 경우 앱에서 접근하는 stroage의 기준이 기기의 sd-ard이다.(외부저장소(External Storage) 접근불가능) 따라서 browser가 sd-card로 지정되어야 한다.
        if(PoLinkUserInfo.getInstance().isGuestUser()) {
            mPrimaryStorageList.add(new UIStorageInfo(EStorageType.SDCard));
        } else if(!PoLinkUserInfo.getInstance().isOrangeProUser()) {
            mPrimaryStorageList.add(new UIStorageInfo(EStorageType.FileBrowser));  // 저장소
        }
        new UIStorageInfo(EStorageType.Recent);
        if(!PoLinkUserInfo.getInstance().isOrangeProUser()) {
        }

        mPresenter.onLoadPrimaryStorageList();
    }

    /**
     * The first entry mirrors the primary choice: guests get FileBrowser here and everyone else
     * gets SDCard. ExtSdcard and USB are added only when present, so a non-guest with both sees
     * SDCard, ExtSdcard, USB in that order.
     */
    public void loadSecondaryStorageData() {
        mSecondaryStorageList.clear();

        if(PoLinkUserInfo.getInstance().isGuestUser()) {
            mSecondaryStorageList.add(new UIStorageInfo(EStorageType.FileBrowser));
        } else {
            mSecondaryStorageList.add(new UIStorageInfo(EStorageType.SDCard));	// sd-card
        }
        if( FmFileUtil.isExistSDCard())
            mSecondaryStorageList.add(new UIStorageInfo(EStorageType.ExtSdcard));	// extsdcard
        if( FmFileUtil.isExistUSB())
            mSecondaryStorageList.add(new UIStorageInfo(EStorageType.USB));		//usb

        if(!PoLinkUserInfo.getInstance().isOrangeProUser()) {
            addCloudStorage();
        }
        mPresenter.onLoadSecondaryStorageList();
    }

    private void addCloudStorage() {
    }
}
