/*
 * Popup that shows a horizontal strip of file actions next to an anchor view. makeMenuItem must
 * run before show, because show builds one view per entry of the list that makeMenuItem produces.
 * show then measures the popup, places it above or below the anchor depending on which side has
 * more room, points the arrow at the anchor, offsets the strip and opens the window. Tapping an
 * entry reports its POP_ITEM id to the listener and closes the popup.
 */
package com.sysafen.document.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.common.FontFitTextView;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmStorageType;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class FileMenuPopupWindow extends CustomPopupWindow implements View.OnClickListener {
	
	/**
	 * Animation choices read by setAnimationStyle. The constructor sets ANIM_AUTO, and nothing
	 * else in this class assigns animStyle.
	 */
	static protected final int ANIM_GROW_FROM_LEFT = 1;
	static protected final int ANIM_GROW_FROM_RIGHT = 2;
	static protected final int ANIM_GROW_FROM_CENTER = 3;
	static protected final int ANIM_AUTO = 4;

	private int animStyle;
	private final LayoutInflater inflater;
	private final Context context;
	private final View root;
	private final ImageView mArrowUp;
	private final ImageView mArrowDown;
	private ViewGroup mTrack;
	private HorizontalScrollView mScroller;

	/**
	 * One menu entry. mEnabled starts true and is cleared only for Move and Copy on files that are
	 * not synchronized.
	 */
	public class FileMenu {
		int mId;
		String mTitle;
		Drawable mIcon;
		boolean mEnabled = true;
		public FileMenu (int id, String title, Drawable icon) {
			mId = id;
			mTitle = title;
			mIcon = icon;
		}
	};

	/**
	 * Ids reported through onClickPopMenu. Each is stored as the tag of its item view and read
	 * back in onClick.
	 */
	public static final int POP_ITEM_SHARE = 0;
	public static final int POP_ITEM_DELETE = 1;
	public static final int POP_ITEM_RENAME = 2;
	public static final int POP_ITEM_MOVE = 3;
	public static final int POP_ITEM_COPY = 4;
	public static final int POP_ITEM_INFO = 5;
	public static final int POP_ITEM_CANCEL_SHARE_GROUP = 6;
	public static final int POP_ITEM_CANCEL_SHARE_FILE = 7;
	public static final int POP_ITEM_FILE_VERSION = 8;
	public static final int POP_ITEM_SET_FAVORITE = 9;
	
	private ArrayList<FileMenu> mMenuList = null;

	private FileMenuPopupListener mListener;
	private boolean mIsOrangeDMFI;

	/**
	 * Inflates the popup layout and keeps the track, scroller and both arrows. The Orange-user
	 * flag is read once here, so later changes to the user's status are not seen by this instance.
	 */
	public FileMenuPopupWindow(View anchor) {
		super(anchor);

		context = anchor.getContext();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = (ViewGroup) inflater.inflate(R.layout.popup_file_menu, null);

		mTrack = (ViewGroup) root.findViewById(R.id.tracks);
		mScroller = (HorizontalScrollView)root.findViewById(R.id.scroller);
		mArrowDown = (ImageView) root.findViewById(com.privenex.uilibrary.R.id.arrow_down);
		mArrowUp = (ImageView) root.findViewById(com.privenex.uilibrary.R.id.arrow_up);
		
		mIsOrangeDMFI = PoLinkUserInfo.getInstance().isOrangeProUser();

		setContentView(root);

		window.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		animStyle = ANIM_AUTO;
	}

	/**
	 * Replaces mMenuList on every call. The order of the add calls is the order the entries appear
	 * in the strip.
	 */
	public ArrayList<FileMenu> makeMenuItem(EStorageType type, FmFileItem file){
		Resources r = context.getResources();
		mMenuList = new ArrayList<FileMenu>();
		
		// Files whose m_nExtType is 50 get only Delete, whatever the storage type.
		if( file.m_nExtType == 50 ) {
			mMenuList.add(new FileMenu(POP_ITEM_DELETE, r.getString(R.string.delete), r.getDrawable(R.drawable.cmd_popup_t1_delete)));
			
		}else {
			switch (type) {
				case Home:
				case FileBrowser:
				case CoworkShare:
				case NewShare:
				case Recent:
				case Search:
				case Favorite:
					if(file.starredTime > 0) {
					}
					
					// Files for which isInBoxFolder holds get only Info under these storage types.
					if(file.isInBoxFolder()) {
						mMenuList.add(new FileMenu(POP_ITEM_INFO, r.getString(R.string.info), r.getDrawable(R.drawable.cmd_popup_t1_info)));
					}
					else {
						// Drive-type files that are not folders get Delete first. They get Move
						// and Copy only when the file is not a received share, the Orange flag is
						// off and the user is not a guest. Share is added unless m_nExtType is 23,
						// isVMemoFileType holds, or the file is a shared-folder child.
						if (file.mStorageType.isPoDriveType() && !file.isFolder()){
							mMenuList.add(new FileMenu(POP_ITEM_DELETE, r.getString(R.string.delete), r.getDrawable(R.drawable.cmd_popup_t1_delete)));
							if(file.isShareReceivedFile() == false && mIsOrangeDMFI == false) {
								if(!PoLinkUserInfo.getInstance().isGuestUser()) {
									mMenuList.add(new FileMenu(POP_ITEM_MOVE, r.getString(R.string.move), r.getDrawable(R.drawable.cmd_popup_t1_move)));
									mMenuList.add(new FileMenu(POP_ITEM_COPY, r.getString(R.string.copy), r.getDrawable(R.drawable.cmd_popup_t1_copy)));
								}
							}
							
							if(mIsOrangeDMFI == false) {
							}
							
							if(file.m_nExtType != 23 
									&& !file.isVMemoFileType() 
									&& !file.isSharedFolderChildItem()) {
								mMenuList.add(new FileMenu(POP_ITEM_SHARE, r.getString(R.string.share), r.getDrawable(R.drawable.cmd_popup_t1_shared)));
							}
				        } else if (file.mStorageType.isLocalShortCutType()) {
                            // The external-SD shortcut on devices where DeviceUtil.isKitkat holds
                            // gets only Copy and Share. No Delete or Move is offered there.
                            if( file.mStorageType==FmStorageType.EXT_SDCARD_SHORTCUT && DeviceUtil.isKitkat() ) {
                                mMenuList.add(new FileMenu(POP_ITEM_COPY, r.getString(R.string.copy), r.getDrawable(R.drawable.cmd_popup_t1_copy)));
                                mMenuList.add(new FileMenu(POP_ITEM_SHARE, r.getString(R.string.share), r.getDrawable(R.drawable.cmd_popup_t1_shared)));
                            } else {
                                if (!file.isFolder())
                                    mMenuList.add(new FileMenu(POP_ITEM_DELETE, r.getString(R.string.delete), r.getDrawable(R.drawable.cmd_popup_t1_delete)));
                                mMenuList.add(new FileMenu(POP_ITEM_MOVE, r.getString(R.string.move), r.getDrawable(R.drawable.cmd_popup_t1_move)));
                                if(!mIsOrangeDMFI) {
                                    mMenuList.add(new FileMenu(POP_ITEM_COPY, r.getString(R.string.copy), r.getDrawable(R.drawable.cmd_popup_t1_copy)));
                                }
                                mMenuList.add(new FileMenu(POP_ITEM_SHARE, r.getString(R.string.share), r.getDrawable(R.drawable.cmd_popup_t1_shared)));
                            }
				        }
						
						
						// Folders get their Delete here. Both branches above add Delete only for
						// non-folders, so each item lists Delete at most once. Example: a
						// local-shortcut folder, off that KitKat case and without the Orange flag,
						// gets Move, Copy, Share, Delete, Info.
						if (file.isFolder()){
				        	mMenuList.add(new FileMenu(POP_ITEM_DELETE, r.getString(R.string.delete), r.getDrawable(R.drawable.cmd_popup_t1_delete)));
				        }
						
						
						// Info is always the last entry on this path.
						mMenuList.add(new FileMenu(POP_ITEM_INFO, r.getString(R.string.info), r.getDrawable(R.drawable.cmd_popup_t1_info)));
					}
					
					// Unsynchronized files keep Move and Copy in the list but disabled. This also
					// runs for in-box files, where only Info exists.
					if(!file.isSynchronized) {
						for (FileMenu fileMenu : mMenuList) {
							if (fileMenu.mId == POP_ITEM_MOVE || fileMenu.mId == POP_ITEM_COPY) {
								fileMenu.mEnabled = false;
							}
						}
					}
					break;

				// Local storages get Delete, except ExtSdcard when isKitkat holds. Non-folders
				// also get Move (same exception), Copy unless the Orange flag is on, and Share
				// with the same extension-type rule. Info comes last. Example: a USB folder shows
				// Delete, Info.
				case SDCard:
				case ExtSdcard:
				case USB:
					if(type.equals(EStorageType.ExtSdcard) && DeviceUtil.isKitkat()) {
						;// no delete for ExtSdcard on KitKat and later
					} else {
						mMenuList.add(new FileMenu(POP_ITEM_DELETE, r.getString(R.string.delete), r.getDrawable(R.drawable.cmd_popup_t1_delete)));
					}

					if (!file.isFolder()){
						if( !mIsOrangeDMFI ) {
							if(type.equals(EStorageType.ExtSdcard) && DeviceUtil.isKitkat()) {
								;// no move for ExtSdcard on KitKat and later
							} else {
								mMenuList.add(new FileMenu(POP_ITEM_MOVE, r.getString(R.string.move), r.getDrawable(R.drawable.cmd_popup_t1_move)));
							}
							mMenuList.add(new FileMenu(POP_ITEM_COPY, r.getString(R.string.copy), r.getDrawable(R.drawable.cmd_popup_t1_copy)));
						}
						if(file.m_nExtType != 23 
								&& file.isVMemoFileType() == false)
							mMenuList.add(new FileMenu(POP_ITEM_SHARE, r.getString(R.string.share), r.getDrawable(R.drawable.cmd_popup_t1_shared)));
					}
					mMenuList.add(new FileMenu(POP_ITEM_INFO, r.getString(R.string.info), r.getDrawable(R.drawable.cmd_popup_t1_info)));

					break;
					
				// Cloud storages always get Delete. Files also get Copy for non-guest users, and
				// Share unless m_nExtType is 23 or isVMemoFileType holds. Info comes last.
				case GoogleDrive:
				case DropBox:
				case ucloud:
				case WebDAV:
				case Box:
				case SugarSync:
				case OneDrive:
				case Frontia:
				case Vdisk:
				case AmazonCloud:
					mMenuList.add(new FileMenu(POP_ITEM_DELETE, r.getString(R.string.delete), r.getDrawable(R.drawable.cmd_popup_t1_delete)));
					if (!file.isFolder()) {
						if(!PoLinkUserInfo.getInstance().isGuestUser()) {
							mMenuList.add(new FileMenu(POP_ITEM_COPY, r.getString(R.string.copy), r.getDrawable(R.drawable.cmd_popup_t1_copy)));
						}
						if(file.m_nExtType != 23
								&& file.isVMemoFileType() == false)
							mMenuList.add(new FileMenu(POP_ITEM_SHARE, r.getString(R.string.share), r.getDrawable(R.drawable.cmd_popup_t1_shared)));
					}
					mMenuList.add(new FileMenu(POP_ITEM_INFO, r.getString(R.string.info), r.getDrawable(R.drawable.cmd_popup_t1_info)));
					break;
					
				case Zip:
		        	mMenuList.add(new FileMenu(POP_ITEM_INFO, r.getString(R.string.info), r.getDrawable(R.drawable.cmd_popup_t1_info)));
					break;
				// Any storage type not listed above gets Share and Info.
				default:
					mMenuList.add(new FileMenu(POP_ITEM_SHARE, r.getString(R.string.share), r.getDrawable(R.drawable.cmd_popup_t1_shared)));
					mMenuList.add(new FileMenu(POP_ITEM_INFO, r.getString(R.string.info), r.getDrawable(R.drawable.cmd_popup_t1_info)));
					break;
			}
		}
		
		return mMenuList;
	}

	public void setFileMenuListener(FileMenuPopupListener menuListener) {
		mListener = menuListener;
	}

	public interface FileMenuPopupListener {
		public void onClickPopMenu(int nItemId);
	}

	public void show() {
		preShow();
		// Item views are added before measuring, so the measured size below includes them.
		int menuCount = createMenuList();

		boolean onTop = true;

		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		// Anchor bounds in window coordinates; every placement decision below is made from this
		// rectangle.
		Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
		Log.w("DEV_LOG", "[FileMenuPopupWindow] anchorRect : " + anchorRect);

		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int rootHeight = root.getMeasuredHeight();

		int rootWidth = root.getMeasuredWidth();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		int xPos = 0;
		int yPos = 0;

		// -- x pos
		if((anchorRect.left + rootWidth) > screenWidth) {
			// If the popup would overflow the right edge, align its right edge with the anchor's.
			// Example: anchor left 900, width 100, popup 300, screen 1080: 1200 > 1080, so xPos =
			// 900 - (300 - 100) = 700, and the popup ends at 1000 like the anchor.
			xPos = anchorRect.left - (rootWidth - anchor.getWidth());
		} else {
			// Otherwise centre the popup on an anchor wider than itself, or left-align it with a
			// narrower one.
			if(anchor.getWidth() > rootWidth){
				xPos = anchorRect.centerX() - (rootWidth/2);
			}else{
				xPos = anchorRect.left;
			}
		}

		// -- y pos
		onTop = (anchorRect.top > (screenHeight - anchorRect.bottom)) ? true : false;
		// Above the anchor when more room lies above than below. Example: screen 1920, anchor top
		// 1500 and bottom 1600, so 1500 > 320 and the popup goes on top.
		if(onTop) {

			// Too tall for the space above: pin the popup near the top at y 15 and cap the
			// scroller height to the anchor top minus the anchor height.
			if(rootHeight > anchorRect.top) {
				yPos = 15;
				int heightCanUse = anchorRect.top - anchor.getHeight();
				mScroller.getLayoutParams().height = heightCanUse;
			} else {
				// Example: height 300 and anchor top 1500 give y = 1500 - 200 = 1300, overlapping
				// the anchor by a third of the popup.
				yPos = anchorRect.top - ((rootHeight * 2) / 3);
			}
		} else {
			// Below the anchor, the popup starts a third of its height above the anchor bottom.
			// The scroller height is capped to the space remaining below.
			yPos = anchorRect.bottom - (rootHeight / 3);
			if(rootHeight > (screenHeight - anchorRect.bottom)) {
				int heightCanUse = screenHeight - anchorRect.bottom;
				mScroller.getLayoutParams().height = heightCanUse;
			}
		}
		// The arrow points back at the anchor: the down arrow when the popup sits above it, the up
		// arrow when below.
		showArrow(((onTop) ? com.privenex.uilibrary.R.id.arrow_down : com.privenex.uilibrary.R.id.arrow_up), anchorRect.centerX());

		showMenuList(menuCount, anchorRect);

		// Picks the upward or downward variant of the animation from onTop.
		setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);

		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	/**
	 * Maps animStyle to the PopUp or PopDown variant of the matching style. Any other animStyle
	 * value leaves the animation unchanged.
	 */
	private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
		int arrowPos = requestedX - mArrowUp.getMeasuredWidth()/2;

		switch (animStyle) {
			case ANIM_GROW_FROM_LEFT:
				setPopupWindowAnimation(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
				break;

			case ANIM_GROW_FROM_RIGHT:
				setPopupWindowAnimation(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
				break;

			case ANIM_GROW_FROM_CENTER:
				setPopupWindowAnimation(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
				break;

			case ANIM_AUTO:
				setPopupWindowAnimation(onTop ? R.style.Animations_PopUpMenu_Auto : R.style.Animations_PopDownMenu_Auto);
				break;
		}
	}

	/**
	 * Inserts each view at index nCreated, so the strip keeps mMenuList order after any children
	 * the track already holds. The returned count sizes the strip in showMenuList.
	 */
	private int createMenuList(){

        int nCreated = 0;

		for (FileMenu fileMenu : mMenuList) {
			View view = getMenuItemView(fileMenu.mTitle, fileMenu.mIcon, fileMenu.mId, fileMenu.mEnabled);

            view.setFocusable(true);
            view.setClickable(true);

            mTrack.addView(view, nCreated);

            nCreated++;
		}

        return nCreated;
	}

	/**
	 * A null title shows empty text, and a null icon leaves the layout's own image. The tag holds
	 * the menu id that onClick reads back. A disabled container does not perform clicks, so
	 * unsynchronized Move and Copy cannot reach onClick.
	 */
	private View getMenuItemView(String title, Drawable icon, int index, boolean enabled) {

		LinearLayout container = (LinearLayout) inflater.inflate(R.layout.popup_file_menu_item, null);

		ImageView img = (ImageView)container.findViewById(R.id.ivIcon);
		FontFitTextView text = (FontFitTextView)container.findViewById(R.id.tvTitle);

		if(title != null) text.setText(title);
		else text.setText("");
		if(icon != null) img.setImageDrawable(icon);

		container.setTag(index);
		container.setOnClickListener(this);
		container.setEnabled(enabled);

		return container;
	}

	@Override
	public void onClick(View v) {

		// The listener is optional; the popup dismisses after any item click either way.
		if(mListener != null)
		{
			int tag = ((Integer) v.getTag());
	        mListener.onClickPopMenu(tag);

		}

		dismiss();
	}

	/**
	 * Centres the chosen arrow on requestedX through its left margin, using mArrowUp's width for
	 * both arrows. The other arrow is made INVISIBLE, which keeps its layout space.
	 */
	private void showArrow(int whichArrow, int requestedX) {
		final View showArrow = (whichArrow == com.privenex.uilibrary.R.id.arrow_up) ? mArrowUp : mArrowDown;
		final View hideArrow = (whichArrow == com.privenex.uilibrary.R.id.arrow_up) ? mArrowDown : mArrowUp;

		final int arrowWidth = mArrowUp.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();

		param.leftMargin = requestedX - arrowWidth / 2;

		hideArrow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Estimates the strip as 46dp per item and sets the scroller's left margin to the anchor
	 * centre minus that width. Example: 3 items at 2 px/dp is 276 px, so an anchor centred at 500
	 * gives a margin of 224. The margin goes negative near the left edge. The cast requires the
	 * scroller's parent to be a RelativeLayout.
	 */
	private void showMenuList(int menuCount, Rect anchorRect) {

		int leftMargin = 0; 
		int popupWidth = (int) ((DeviceUtil.convertDpToPixel(46)) * menuCount);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScroller.getLayoutParams();
		
		leftMargin = anchorRect.centerX() - popupWidth;

		params.leftMargin = leftMargin;

		Log.i("DEV_LOG", "[FileMenuPopupWindow] popup width : " + popupWidth + ", leftMargin : " + params.leftMargin);
		mScroller.setLayoutParams(params);
	}
}
