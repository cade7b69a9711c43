/*
 * Dialog fragment that hosts the share flow. Child screens are stacked by ShareFragmentMgr in the
 * main container, and the toolbar, menu and progress overlay are shared with them through
 * IFmtShareChannel. onCreate builds the manager from any saved status. onCreateView binds views
 * and sets up the toolbar, then onActivityCreated either opens the first screen chosen by
 * KEY_SHARE_MODE or rebuilds the saved stack. Back presses go first to the top child, then pop the
 * child back stack, then close the dialog on tablets. onSaveInstanceState stores the manager's
 * status so the stack can be rebuilt later.
 */
package com.sysafen.document.share.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.DialogFragmentBase;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.share.ShareFmtSpec;
import com.sysafen.document.share.ShareFmtStatus;
import com.sysafen.document.share.ShareFragmentMgr;
import com.officedocument.word.docx.document.viewer.R;

public class FmtPOShare extends DialogFragmentBase implements FmtPOCloudShareBase.IFmtShareChannel{
	/**
	 * Restoring maps a saved spec.fmtType through values(), so reordering these constants changes
	 * which screens come back after recreation.
	 */
	public enum ShareFragmentType {
		MAIN,
		LINK,
		INVITATION,
		SHARE_INFO,
		ADD_CONTACT,
		SEND_ANYWHERE
	}

	public static final String TAG = "FmtPOShare";

	/**
	 * Values read from KEY_SHARE_MODE in init; SHARE_FILE and any unlisted value open MAIN.
	 */
	public static final int SHARE_FILE = 0;
	public static final int SHARE_LINK = 1;
	public static final int SHARE_INVITATION = 2;
	public static final int SHARE_INFO = 3;
	public static final int SHARE_ADD_CONTACT = 4;
	public static final int SHARE_SEND_ANYWHERE = 5;

	public static final int B2B_SHARE_POSSIBLE = 0;
	public static final int B2B_SHARE_DENIED_TEAM_FILE = 1;
	public static final int B2B_SHARE_DENIED_PRIVATE_FILE = 2;
	public static final int B2B_SHARE_DENIED_OTHER_TEAM_OR_USER = 3;
	public static final int B2B_SHARE_NOT_EXTERNAL_FILE_PERMISSION = 4;

	public static final String KEY_SHARE_MODE = "KEY_SHARE_MODE";
	public static final String KEY_FILE_ITEM = "KEY_FILE_ITEM";
	public static final String KEY_SHARE_STATUS = "KEY_SHARE_STATUS";
	public static final String KEY_INVITATION_LIST = "KEY_INVITATION_LIST";
	public static final String KEY_NEED_REFRESH = "KEY_NEED_REFRESH";

	private RelativeLayout mProgressContainer;
	private RelativeLayout mProgress;
	private ProgressBar mProgressBar;
	private TextView mTvAuthDescription;
	private FrameLayout mMainContainer;

	private Toolbar mToolbar;
	private Menu mMenu;
	private ShareFragmentMgr mShareMgr;

	private MaterialMenuDrawable mToolbarNaviIcon;

	/**
	 * init sets this false on a fresh start and true after rebuilding a saved stack; children read
	 * it through isRecreated.
	 */
	private boolean isRecreate = true;
	/**
	 * Set when a back-stack pop throws, so onResume retries the pop.
	 */
	private boolean needBackStack = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null on first creation, giving the manager an empty status; after recreation it receives
		// the saved stack.
		ShareFmtStatus status = null;
		if (savedInstanceState != null) {
			status = savedInstanceState.getParcelable(KEY_SHARE_STATUS);
		}

		mShareMgr = new ShareFragmentMgr(status);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fmt_po_share_main, container, false);

		// progress  초기화
		mMainContainer = (FrameLayout) view.findViewById(R.id.flNewShareMain);
		mProgressContainer = (RelativeLayout) view.findViewById(R.id.rlProgressContainer);
		mProgress = (RelativeLayout) view.findViewById(R.id.rlShareProgressContainer);
		mProgressBar = (ProgressBar) view.findViewById(R.id.pbShareProgress);
		mTvAuthDescription = (TextView) view.findViewById(R.id.tvPublicAuthDesc);

		mToolbar = (Toolbar) view.findViewById(R.id.tbShareMain);

		mShareMgr.init(this, mMainContainer);

		setupToolbar();

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs here rather than in onCreate because adding fragments needs the container bound in
		// onCreateView.
		init();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature must run before the dialog's content is set, so it is done right after
		// creation.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		// Not cancelable, so back presses reach the key listener, which routes them through
		// onBackPressed.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				// Acting only on ACTION_UP makes one press trigger one back step; other keys
				// return false and keep default handling.
				if(event.getAction() == KeyEvent.ACTION_UP) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							onBackPressed();
							return true;
						default:
							break;
					}
				}

				return false;
			}
		});

		return dialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the fragment stack description that onCreate hands back to the manager.
		outState.putParcelable(KEY_SHARE_STATUS, mShareMgr.mStatus);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Completes a pop that threw inside onBackPressed.
		if (needBackStack) {
			getChildFragmentManager().popBackStackImmediate();
			needBackStack = false;
		}
	}

	private void init() {

		ShareFragmentType type = ShareFragmentType.MAIN;

		// An empty list means a fresh start; a non-empty one is a stack restored from saved
		// status.
		if (mShareMgr.mStatus.mFragmentList.size() == 0) {

			Bundle bundle = getArguments();

			if (bundle != null) {
				// Missing key defaults to SHARE_FILE, which like any unlisted mode leaves MAIN.
				int shareMode = bundle.getInt(KEY_SHARE_MODE, SHARE_FILE);
				switch (shareMode) {
					case SHARE_INVITATION:
						type = ShareFragmentType.INVITATION;
						break;
					case SHARE_LINK:
						type = ShareFragmentType.LINK;
						break;
					case SHARE_INFO:
						type = ShareFragmentType.SHARE_INFO;
						break;
					case SHARE_ADD_CONTACT:
						type = ShareFragmentType.ADD_CONTACT;
						break;
					case SHARE_SEND_ANYWHERE:
						type = ShareFragmentType.SEND_ANYWHERE;
						break;
				}
			}
			requestAddFragment(type, getArguments(), false);
			isRecreate = false;
		} else {
			// Restore path: pop every child back-stack entry, snapshot the saved types, clear the
			// list, then re-add in order. Clearing first lets requestAddFragment rebuild the specs
			// instead of appending to stale ones. Example: saved [MAIN, LINK] pops all entries,
			// re-adds MAIN then LINK, and leaves LINK on top.
			FragmentManager fm = getChildFragmentManager();
			final int count = fm.getBackStackEntryCount();
			for (int i = 0; i < count; ++i) {
				fm.popBackStackImmediate();
			}

			int size = mShareMgr.mStatus.mFragmentList.size();
			ShareFragmentType[] array = new ShareFragmentType[size];

			for (int i = 0; i < size; i++) {
				ShareFmtSpec spec = mShareMgr.mStatus.mFragmentList.get(i);
				array[i] = ShareFragmentType.values()[spec.fmtType];
			}

			mShareMgr.mStatus.mFragmentList.clear();

			for (int i = 0; i < array.length; i++) {
				requestAddFragment(array[i], getArguments(), false);
			}

			isRecreate = true;
		}
	}

	public void setupToolbar() {
		// Tablets show an X icon and phones an arrow; a tap on it is forwarded to the activity's
		// back handling.
		mToolbarNaviIcon = new MaterialMenuDrawable(getActivity(), Color.WHITE,
				MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);

		if(DeviceUtil.isTablet(getActivity())){
			mToolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.X);
		}
		else{
			mToolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);
		}

		mToolbar.setTitleTextColor(Color.WHITE);
		mToolbar.setNavigationIcon(mToolbarNaviIcon);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
			}
		});
		mToolbar.inflateMenu(R.menu.fmt_po_share);


		mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

			// MenuItem 클릭 시.
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Menu clicks go to the child found by tag: addUser to the invitation screen,
				// addContact to the contact screen.
				FragmentManager fm = getChildFragmentManager();

				int itemId = item.getItemId();
				if (itemId == R.id.addUser) {
					((FmtPOCloudShareBase) fm.findFragmentByTag(FmtPOShareInvitation.TAG)).onClickMenuItem();
				} else if (itemId == R.id.addContact) {
					((FmtPOCloudShareBase) fm.findFragmentByTag(FmtPOShareContact.TAG)).onClickMenuItem();
				}

				return false;
			}
		});

		mMenu = mToolbar.getMenu();
	}

	@Override
	public boolean onBackPressed() {
		FragmentManager fm = getChildFragmentManager();
		// The top child, found by the manager's last spec tag, gets the first chance to consume
		// the press.
		FmtPOCloudShareBase fmt = (FmtPOCloudShareBase) fm.findFragmentByTag(mShareMgr.getLastFmtSpec().tag);

		if(fmt != null && fmt.onBackPressed()){
			return true;
		}

		try {
			int count = fm.getBackStackEntryCount();

			// With more than one entry the top screen is unbound and popped, and the toolbar is
			// refreshed. Otherwise tablets close the dialog and finish the activity, while phones
			// pop and return false so the caller goes on with default handling.
			if (count > 1) {
				mShareMgr.unBindFragment();
				fm.popBackStackImmediate();
				updateToolbar();
				return true;
			}
			// tablet : Fragment & Dialog Fragment dismiss.
			else if (DeviceUtil.isTablet(this.getActivity())) {
				dismiss();
				getActivity().finish();

			} else {
				fm.popBackStackImmediate();
			}
		} catch (Exception e) {
			// A pop that throws is retried in onResume, and the press still counts as handled.
			needBackStack = true;
			return true;
		}

		return false;
	}

	public void updateToolbar() {
		ShareFragmentType nowFragment = mShareMgr.getLastFmtType();
		String title = "";

		// Both menu items are hidden first, so no screen keeps another screen's items.
		mMenu.findItem(R.id.addUser).setVisible(false);
		mMenu.findItem(R.id.addContact).setVisible(false);

		// ADD_CONTACT and SEND_ANYWHERE fall to default, getting an empty title and the arrow
		// icon.
		switch (nowFragment) {
			case MAIN:
				title = getString(R.string.string_common_share);
				if(DeviceUtil.isTablet(getActivity())){
					mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.X, false);
				} else {
					mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
				}
				break;
			case LINK:
				title = getString(R.string.weblinkshare);
				mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
				break;
			case INVITATION:
				title = getString(R.string.inviteUser);
				mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
				break;
			case SHARE_INFO:
				title = getString(R.string.share_info_toolbar_title);
				mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
				break;
			default:
				mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
				break;
		}


		mToolbar.setTitle(title);
	}

	@Override
	public ShareFragmentMgr getShareFragmentMgr() {
		// Returns null once detached from the activity.
		if (getActivity() == null || mShareMgr == null) {
			return null;
		}
		return mShareMgr;
	}

	@Override
	public void requestAddFragment(ShareFragmentType fragmentType, Bundle bundle, boolean isClearStack) {

		// A repeat of the top type is skipped only when more than one screen is already stacked;
		// with one screen the same type can still be added.
		if (mShareMgr.mStatus.getFragmentSize() > 1) {
			if (mShareMgr.getLastFmtType().ordinal() == fragmentType.ordinal()) {
				return;
			}
		}

		// Clearing replaces the current top screen: it is unbound and popped before the new one is
		// created and bound.
		if (isClearStack) {
			mShareMgr.unBindFragment();
			getChildFragmentManager().popBackStackImmediate();
		}

		FmtPOCloudShareBase fragment = mShareMgr.createShareFragment(fragmentType, bundle);
		mShareMgr.bindFragment(fragment, false);
	}

	@Override
	public void requestBackPressed() {
		getActivity().onBackPressed();
	}


	@Override
	public void requestUpdateToolbarTitle(String title) {
		mToolbar.setTitle(title);
	}


	@Override
	public void requestEnableMenu(ShareFragmentType fragmentType, boolean isEnable) {
		// Only INVITATION has a menu item here; other types are ignored.
		switch (fragmentType) {
			case INVITATION:
				mMenu.findItem(R.id.addUser).setEnabled(isEnable);
				break;
		}
	}

	@Override
	public void requestShowProgress() {
		// Plain overlay with default spinner color, no text and a transparent background.
		mProgress.setVisibility(View.VISIBLE);
		mProgressBar.getIndeterminateDrawable().clearColorFilter();
		mTvAuthDescription.setVisibility(View.GONE);
		mProgressContainer.setBackgroundResource(android.R.color.transparent);
	}

	@Override
	public void requestShowProgress(String text) {
		mProgress.setVisibility(View.VISIBLE);
		// Text overlay with a white-tinted spinner, the toast background at 0.8 alpha and white
		// text.
		mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		mProgressContainer.setBackgroundResource(R.drawable.toast_bg);
		mProgressContainer.setAlpha(0.8F);
		mTvAuthDescription.setVisibility(View.VISIBLE);
		mTvAuthDescription.setText(text);
		mTvAuthDescription.setTextColor(Color.WHITE);
	}

	@Override
	public void requestHideProgress() {
		// isShown also checks ancestors, so this only hides the overlay when it is actually on
		// screen.
		if(mProgress.isShown())
			mProgress.setVisibility(View.GONE);
	}

	@Override
	public void requestDismiss() {
		// Allowing state loss lets the dialog close even after instance state is saved; the host
		// activity is then finished when still attached.
		dismissAllowingStateLoss();
		if (getActivity() != null)
			getActivity().finish();
	}

	@Override
	public boolean isProgressShown() {
		return mProgress.isShown();
	}

	@Override
	public Toolbar getToolbar() {
		return mToolbar;
	}

	@Override
	public Menu getMenu() {
		return mMenu;
	}

	@Override
	public boolean isRecreated() {
		return this.isRecreate;
	}

	@Override
	public void setRecreated(boolean isRecreated) {
		this.isRecreate = isRecreated;
	}
}
