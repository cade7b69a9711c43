/*
 * Shows two rows of storage icons (primary and secondary), plus a home view, and reports taps on
 * them. setPrimaryStorageData and setSecondaryStorageData grow or shrink each HeaderLinearLayout's
 * non-header children to match the list, then attach each UIStorageInfo to the StorageIconHolder
 * kept in that child's tag. updateStorageList reads those holders back to set each icon image, its
 * selected state and its click handlers. updateSelectState changes the selection flags on the
 * shared UIStorageInfo objects and then calls updateStorageList. Both lists must be set before
 * updateSelectState, which iterates them without null checks.
 */
package com.sysafen.document.component;

import android.app.Activity;
import android.support.design.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIStorageInfo;
import com.sysafen.filemanager.webstorage.Account;

import java.util.ArrayList;

public class NavigatorMiniListViewController {
	private final Activity mActivity;
	private final ViewGroup mContainer;
	/**
	 * Held by reference, so the selection flags that updateSelectState writes land on the caller's
	 * UIStorageInfo objects too.
	 */
	private ArrayList<UIStorageInfo> mPrimaryStorageData;
	private ArrayList<UIStorageInfo> mSecondaryStorageData;
	/**
	 * Every child except the header view must carry a StorageIconHolder tag; updateStorageList and
	 * setupStorageLayout cast getTag() without checking.
	 */
	private HeaderLinearLayout mPrimaryStorage;
	private HeaderLinearLayout mSecondaryStorage;
	/**
	 * The home view's selection is toggled directly in updateSelectState rather than through a
	 * holder.
	 */
	private View mHome;

	private OnStorageIconClickListener mStorageClickListener;
	private OnStorageIconLongClickListener mStorageLongClickListener;
	
	/**
	 * Per-icon holder, set as the tag of both the row view and its ImageButton so the shared click
	 * handlers can get back to mStorageInfo from whichever view was clicked.
	 */
	public class StorageIconHolder
	{	
		public View mView;
		public UIStorageInfo mStorageInfo;
		public ImageButton mIbIcon;
	}

    public interface OnStorageIconClickListener
    {
    	void onStorageIconClick( UIStorageInfo info );
    }
    
    /**
     * Rebinding right away reattaches the shared handlers to icons that already exist; the handler
     * itself reads mStorageClickListener at click time.
     */
    public void setStorageIconClickListener( OnStorageIconClickListener listener )
    {
    	mStorageClickListener = listener;    	
    	this.updateStorageList();
    }
    
    public interface OnStorageIconLongClickListener
    {	
    	/**
    	 * The return value becomes onLongClick's result, so true marks the long press as consumed.
    	 */
    	boolean onStorageIconLongClick( UIStorageInfo info );
    }
    
    public void setStorageIconLongClickListener( OnStorageIconLongClickListener listener )
    {
    	mStorageLongClickListener = listener;
    	this.updateStorageList();
    }

	public NavigatorMiniListViewController(Activity act, ViewGroup parent) {
		mActivity = act;
		mContainer = parent;		

		mHome = mContainer.findViewById(R.id.home);		
		mPrimaryStorage = (HeaderLinearLayout) mContainer.findViewById(com.officedocument.word.docx.document.viewer.R.id.llPrimaryStorage);
		mSecondaryStorage = (HeaderLinearLayout) mContainer.findViewById(com.officedocument.word.docx.document.viewer.R.id.llSecondaryStorage);
	}
	
    /**
     * Only resizes the row and reassigns data to holders; icon images and selection are not
     * redrawn until updateStorageList or updateSelectState runs.
     */
    public void setPrimaryStorageData(ArrayList<UIStorageInfo> primaryStorageDatas) {
		this.mPrimaryStorageData = primaryStorageDatas;

        setupStorageLayout(mPrimaryStorageData, mPrimaryStorage);
	}

	public void setSecondaryStorageData(ArrayList<UIStorageInfo> secondaryStorageDatas) {
		this.mSecondaryStorageData = secondaryStorageDatas;

        setupStorageLayout(mSecondaryStorageData, mSecondaryStorage);
	}
	
	/**
	 * A row is skipped while its list is still null, so calling this before the data setters does
	 * nothing for that row.
	 */
	public void updateStorageList() {
		if (mPrimaryStorage != null && mPrimaryStorageData != null) {
			int childCount = mPrimaryStorage.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mPrimaryStorage.getChildAt(i);
                if (child.equals(mPrimaryStorage.getHeaderView()))
                    continue;

                StorageIconHolder holder = (StorageIconHolder) child.getTag();
                bindStorageIcon(holder);
            }
		}
		
		if (mSecondaryStorage != null && mSecondaryStorageData != null) {
			int childCount = mSecondaryStorage.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mSecondaryStorage.getChildAt(i);
                if (child.equals(mSecondaryStorage.getHeaderView()))
                    continue;

                StorageIconHolder holder = (StorageIconHolder) child.getTag();
                bindStorageIcon(holder);
            }
		}
	}
	
	/**
	 * Takes the icon from the storage type and the highlight from the info's selected flag. The
	 * tag is set on the button as well because mClickListener and mLongClickListener look up the
	 * holder through v.getTag().
	 */
	private void bindStorageIcon(StorageIconHolder holder) {
		UIStorageInfo info = holder.mStorageInfo;

        holder.mIbIcon.setImageResource(getStorageIcon(info.getType()));
        holder.mIbIcon.setSelected(info.isSelected());
		
		holder.mIbIcon.setTag(holder);
		holder.mIbIcon.setOnClickListener(mClickListener);
		holder.mIbIcon.setOnLongClickListener(mLongClickListener);
	}
	
	/**
	 * Clears every flag, then selects at most one entry per list. Example: for SDCard, the local
	 * branch selects the first SDCard entry in the primary list and the first in the secondary
	 * list, and the home view is deselected.
	 */
	public void updateSelectState(EStorageType type) {
        for (UIStorageInfo info : mPrimaryStorageData)
            info.setSelected(false);
        for (UIStorageInfo info : mSecondaryStorageData)
            info.setSelected(false);

        // For Home, no list entry stays selected; only the home view is highlighted.
        if (type.equals(EStorageType.Home)) { // Home
            ImageButton ibHome =  (ImageButton)mHome.findViewById(com.officedocument.word.docx.document.viewer.R.id.ibIcon);
            ibHome.setImageResource(getStorageIcon(EStorageType.Home));
            mHome.setSelected(true);
        } else {
            {
                ImageButton ibHome =  (ImageButton)mHome.findViewById(com.officedocument.word.docx.document.viewer.R.id.ibIcon);
                ibHome.setImageResource(getStorageIcon(EStorageType.Home));
                mHome.setSelected(false);
            }

            // Cloud entries match by account id and account type, and only the secondary list is
            // searched; an entry whose id is empty never matches.
            if (type.isCloudDriveType()) { // Cloud
                Account cloudAccount = type.getCloudAccount();
                for (UIStorageInfo info : mSecondaryStorageData) {
                    Account storageAccount = info.getAccount();
                    if (storageAccount != null && cloudAccount != null) {
                        if (!TextUtils.isEmpty(storageAccount.getId()) &&
                                storageAccount.getId().equals(cloudAccount.getId()) &&
                                storageAccount.getType() == cloudAccount.getType()) {
                            info.setSelected(true);
                            break;
                        }
                    }
                }
            } else if (type.isLocalStorageType()) { // Local
                for (UIStorageInfo info : mPrimaryStorageData) {
                    if (info.getType().equals(type)) {
                        info.setSelected(true);
                        break;
                    }
                }

                for (UIStorageInfo info : mSecondaryStorageData) {
                    if (info.getType().equals(type)) {
                        info.setSelected(true);
                        break;
                    }
                }
            } else {
                for (UIStorageInfo info : mPrimaryStorageData) {
                    if (info.getType().equals(type)) {
                        info.setSelected(true);
                        break;
                    }
                }

                for (UIStorageInfo info : mSecondaryStorageData) {
                    if (info.getType().equals(type)) {
                        info.setSelected(true);
                        break;
                    }
                }
            }
        }

        // Pushes the new flags to the icon views.
        updateStorageList();
	}
	
   	/**
   	 * Example: with 3 non-header children and 5 storages, 2 new icons are added; with 5 children
   	 * and 2 storages, removeViewsWithoutHeader(3) is called. Data is then handed out in child
   	 * order.
   	 */
   	private void setupStorageLayout(ArrayList<UIStorageInfo> storageList, HeaderLinearLayout container) {
   		int storageCount = storageList.size();
   		int roomCount = container.getChildCountWithoutHeader();

        if (roomCount != storageCount) {
            if (roomCount < storageCount) {
                for (int i = 0; i < (storageCount - roomCount) ; ++i) {
                    // Created with null data; the loop below fills mStorageInfo.
                    StorageIconHolder holder = makeStorage(null);
                    holder.mView.setTag(holder);
                    container.addView(holder.mView);
                    holder.mView.setFocusable(true);
                    holder.mView.setBackgroundResource(com.officedocument.word.docx.document.viewer.R.drawable.navi_focus_background);
                    // Row taps go through the same handler as icon taps, which works because the
                    // row view carries the holder tag set above.
                    holder.mView.setOnClickListener(mClickListener);
                }
            } else {
                container.removeViewsWithoutHeader(roomCount - storageCount);
            }
        }

        //view 재활용
        int storageIndex = 0;
        // This count includes the header, so the loop skips the header and advances storageIndex
        // only on icon children, giving the i-th icon the i-th storage.
        int roomLeft = container.getChildCount();
        for (int i = 0; i < roomLeft; i++) {
            View view = container.getChildAt(i);
            if (view.equals(container.getHeaderView()))
                continue;

            UIStorageInfo info = storageList.get(storageIndex++);

            StorageIconHolder holder = (StorageIconHolder) view.getTag();
            holder.mStorageInfo = info;
        }
   	}
   	
   	/**
   	 * Inflated with a null parent, so the view gets its layout params when addView attaches it.
   	 */
   	private StorageIconHolder makeStorage(final UIStorageInfo storageInfo) {
		final StorageIconHolder holder = new StorageIconHolder();
		holder.mView = LayoutInflater.from(mActivity).inflate(com.officedocument.word.docx.document.viewer.R.layout.list_item_navigator_icon, null);
		holder.mStorageInfo = storageInfo;
		
		holder.mIbIcon = (ImageButton)holder.mView.findViewById(com.officedocument.word.docx.document.viewer.R.id.ibIcon);
		
		return holder;
	}

    /**
     * Public, so other code can attach the same tap routing; nothing happens while no click
     * listener is registered.
     */
    public View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mStorageClickListener != null) {
                UIStorageInfo info = ((StorageIconHolder) v.getTag()).mStorageInfo;
                mStorageClickListener.onStorageIconClick(info);
            }
        }
    };

    private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Stays false when no long-click listener is set, leaving the long press unconsumed.
            boolean retValue = false;
            if (mStorageLongClickListener != null) {
                UIStorageInfo info = ((StorageIconHolder) v.getTag()).mStorageInfo;
                retValue = mStorageLongClickListener.onStorageIconLongClick(info);
            }
            return retValue;
        }
    };

    /**
     * The FileBrowser icon depends on a flag from the PoLinkUserInfo singleton. CoworkShare and
     * NewShare share one drawable, and any type without its own case falls back to the OneDrive
     * drawable.
     */
    private int getStorageIcon(EStorageType type) {
        int resId;
        switch (type) {
            case Home:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_home;
                break;

            case Recent:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_recent;
                break;

            case FileBrowser:
                if (PoLinkUserInfo.getInstance().isOrangeUser())
                    resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_document;
                else
                    resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_polaris;
                break;

            case CoworkShare:
            case NewShare:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_shared;
                break;

            case Favorite:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_starred;
                break;

            case SDCard:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_local;
                break;

            case ExtSdcard:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_sdcard;
                break;
            case USB:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_usb;
                break;

            case DropBox:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_dropbox;
                break;

            case Box:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_boxnet;
                break;

            case GoogleDrive:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_google;
                break;

            case ucloud:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_ucloud;
                break;

            case WebDAV:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_webdav;
                break;

            case OneDrive:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_onedrive;
                break;

            case SugarSync:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_sugarsync;
                break;

            case Frontia:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.sidnavi_ico_frontia;
                break;

            case Vdisk:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.sidnavi_ico_vdisk;
                break;

            case AmazonCloud:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_amazon;
                break;

            default:
                resId = com.officedocument.word.docx.document.viewer.R.drawable.navi_ico_onedrive;
                break;
        }

        return resId;
    }
}
