/*
 * Lets the user choose whether a shared link grants view or edit access. onCreate builds a two-row
 * adapter and registers this fragment as the cowork listener on the POShareMgr singleton.
 * onCreateView reuses the common share layout and sends list clicks back to onItemClick, and
 * onFragmentResume fades the main container in. A click first checks the network. If the link's
 * current public authority already matches the chosen row, it shows the app chooser for that link;
 * otherwise it asks POShareMgr to create a link with the chosen authority and shows progress
 * through the share channel.
 */
package com.sysafen.document.share.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.util.DeviceUtil;
import com.sysafen.document.fragment.FmtFileInfo;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.ShareFmtSpec;
import com.sysafen.document.share.adapter.ShareMenuLinkAdapter;
import com.sysafen.filemanager.FmFileItem;
import com.officedocument.word.docx.document.viewer.R;

// FmtPOShareLink : 링크 공유 시 보기/편집 권한을 선택할 때 사용되는 화면.
public class FmtPOShareLink extends FmtPOShareMain {
	public static final String TAG = FmtPOShareLink.class.getSimpleName();
	/**
	 * Result code set on the host activity when this screen was opened from FmtFileInfo and a new
	 * link was requested.
	 */
	public static final int LINK_RESULT_OK = 100;

	/**
	 * Simple class name of the opening screen, read from the "caller" argument. It is compared
	 * with FmtFileInfo at the end of onItemClick.
	 */
	private String caller;
	private ShareMenuLinkAdapter linkAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order of these labels and icons fixes list positions 0 (view) and 1 (edit), which
		// onItemClick switches on.
		String[] arrString = { getActivity().getString(R.string.enableView), getActivity().getString(R.string.enableEdit) };
		Integer[] arrIcon = { R.drawable.share_ico_view, R.drawable.share_ico_edit };
		// Arguments must be set before onCreate. A missing "caller" key yields an empty string, so
		// the later equals call cannot see null.
		this.caller = getArguments().getString("caller", "");
		POShareMgr.getInstance().needUpdateCoworkInfo = false;					// 협업 정보를 전부 업데이트 해야하는 케이스를 확인하는데 사용된다.
		POShareMgr.getInstance().setCoworkListener(this);

		linkAdapter = new ShareMenuLinkAdapter(getActivity(), arrString, arrIcon);

		// The page-creation log is written only on a first creation, not when the fragment is
		// recreated.
		if( mRecreate == false ) {
			updatePageCreateLog("ShareSetting", "LinkRoleSetting");
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// 공통적으로 act_po_share에 포함되고, Fragment 만 전환되도록 한다.
		View view = inflater.inflate(R.layout.act_po_share, container, false);

		// These inherited containers must be bound here, because onFragmentResume makes them
		// visible and animates them.
		mRlMainContainer = (RelativeLayout) view.findViewById(R.id.rlMainView);
		mRlPoFormat = (RelativeLayout) view.findViewById(R.id.rlPoFormat);

		// 공유 설명 부분
		TextView tvDescription = (TextView)view.findViewById(R.id.tvDescription);
		String desc = getString(R.string.share_link_type);
		tvDescription.setText(desc);

		// Link 공유 리스트
		ListView lvShareLinkList = (ListView) view.findViewById(R.id.lvShareList);
        lvShareLinkList.setAdapter(linkAdapter);
        lvShareLinkList.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onFragmentResume() {
		FmFileItem fileItem = POShareMgr.getInstance().getFileItem();
		// The PO-format section is only ever made visible here, so for other file types it keeps
		// the visibility given by the layout.
		if(fileItem.isPOFormatFileType())
		{
			mRlPoFormat.setVisibility(View.VISIBLE);
		}

		Animation show = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
		mRlMainContainer.setVisibility(View.VISIBLE);
		mRlMainContainer.startAnimation(show);

		recordPageEvent();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// 아이템을 클릭 시 네트워크 상태를 확인하여 네트워크가 해제 된 상태에서는 동작하지 않고 Toast message로 알림
		if( DeviceUtil.isNetworkEnable( getContext() ) == false )
		{
			Toast.makeText( getContext(), getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT ).show();
			return;
		}

		// Public authority codes: 1 for view-only and 2 for editable. They are compared with
		// mCoworkInfo.work.publicAuthority and sent with the link request.
		final int viewEnable = 1;
		final int editEnable = 2;
		FmFileItem fileItem = POShareMgr.getInstance().getFileItem();
		// Without a current file there is nothing to share, so the click is dropped before any
		// logging or progress.
		if( fileItem == null ) { return; }

		switch (position) {
            case 0:
				// Example: the link is already view-only (1) and row 0 is tapped, so the existing
				// link is reused and the chooser opens at once. Tapping row 1 instead requests a
				// new link with authority 2. The early return also skips the setResult call below.
				if ( isValidCoworkInfo(mCoworkInfo) && mCoworkInfo.work.publicAuthority == viewEnable ) {
					// 이미 viewEnable 권한이면 링크를 새로 만들지 않고 앱 목록을 보여준다.
					POShareMgr.getInstance().showShareLinkAppList(fileItem, callback, mCoworkInfo.work.publicAuthority);
					return;
				}

				// Click events are numbered 2 for the view row and 3 for the edit row.
				recordClickEvent(null, "setting", 2);
				// Progress is shown only when a share channel is attached.
				if (mShareChannel != null) {
					String strReqProgress = getString(R.string.share_main_create_link);
					mShareChannel.requestShowProgress(strReqProgress);
				}

				// publicAuthority 값을 넘겨 준다.
				POShareMgr.getInstance().requestCoworkWebLink(TAG, fileItem.getFileId(), viewEnable, true, false );
                break;
            case 1:
				if ( isValidCoworkInfo(mCoworkInfo) && mCoworkInfo.work.publicAuthority == editEnable ) {
					// 이미 editEnable 권한이면 링크를 새로 만들지 않고 앱 목록을 보여준다.
					POShareMgr.getInstance().showShareLinkAppList(fileItem, callback, mCoworkInfo.work.publicAuthority);
					return;
				}

				recordClickEvent(null, "setting", 3);
				if (mShareChannel != null) {
					String strReqProgress = getString(R.string.share_main_create_link);
					mShareChannel.requestShowProgress(strReqProgress);
				}

				// publicAuthority 값을 넘겨 준다.
				POShareMgr.getInstance().requestCoworkWebLink(TAG, fileItem.getFileId(), editEnable, true, false);
                break;
            default:
                break;
        }

		// Reached after a new link request, or for an unknown position through the default branch.
		// The result is set only when the caller is FmtFileInfo.
		if(caller.equals(FmtFileInfo.class.getSimpleName()))
		{
			getActivity().setResult(LINK_RESULT_OK);
		}
	}

	@Override
	public ShareFmtSpec getFragmentSpec() {
		// Identifies this screen by the LINK ordinal, together with its tag and arguments.
		return new ShareFmtSpec(TAG, FmtPOShare.ShareFragmentType.LINK.ordinal(), getArguments());
	}
}
