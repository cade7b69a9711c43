/*
 * Shows one group's shared documents in a swipe-to-refresh list, reading the group id from the
 * argument bundle that MessageStatus holds for this fragment's status code. When the activity is
 * created it shows the list cached in PoLinkMessageManager, then calls requestGroupShareList. The
 * result comes back through onGroupAPIRequestSuccess, which reloads the cached list and stops the
 * refresh spinner. Deletion starts either from a long-click menu, shown only for shares owned by
 * the current user, or from the adapter's delete callback. Each list update reports the new count
 * to an optional listener.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.push.PoLinkHttpPushData;
import com.sysafen.document.adapter.FmtShareListAdapter;
import com.sysafen.document.base.FmtMessageBase;
import com.sysafen.document.messaging.FragmentSpec;
import com.sysafen.document.messaging.MessageStatus;
import com.sysafen.filemanager.polink.friend.PoFriendPref;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;
import com.sysafen.filemanager.polink.message.UIShareData;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class FmtMessageGroupInfoShareDoc extends FmtMessageBase implements FmtShareListAdapter.OnShareClickListener {

    public static final String TAG = "FmtMessageGroupInfoShareDoc";

    private View				mView;
    private RelativeLayout		mRlEmpty;
    private SwipeRefreshLayout	mSrlShareList;
    private ListView 			mPtrShareList;
    private FmtShareListAdapter mAdapter;

    public static final int REQ_SHARE_MENU = 100;
    public static final int REQ_SHARE_GUIDE_MENU = 101;

    public interface FmtMessageGroupInfoShareDocListener {
        public void onShareDocListUpdated(int count);
    }

    /**
     * Stays 0 when no argument bundle is found in onCreate, and is then used as-is for every
     * share-list lookup and request.
     */
    private long mGroupId;
    private FmtMessageGroupInfoShareDocListener mListener;

    public void setFmtMessageGroupInfoShareDocListener(FmtMessageGroupInfoShareDocListener listener) {
        mListener = listener;
    }

    /**
     * The same list object is handed to the adapter, so updates change its contents and never
     * replace the object.
     */
    protected ArrayList<UIShareData> mShareList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookup key is getStatus(), which is 102, so the arguments must have been stored
        // under that status before this fragment is created.
        FragmentSpec messageStatus = MessageStatus.getInstance().findMessageStatus(getStatus());

        Bundle args = null;
        if (messageStatus != null) {
            args = messageStatus.getArgument();
        }

        if (args != null) {
            // Bundle.getLong returns 0 when the key is absent.
            mGroupId = args.getLong("KEY_GROUP_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate( R.layout.fmt_message_group_info_share_doc, null);

        mRlEmpty		 = (RelativeLayout) mView.findViewById(R.id.rlEmpty);
        mSrlShareList    = (SwipeRefreshLayout) mView.findViewById(R.id.srlShareList);
        mPtrShareList  	 = (ListView) mView.findViewById(R.id.lvShareList);

        /** Refresh Coloring */
        mSrlShareList.setColorSchemeColors(
                getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_blue_normal),
                getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_green_normal),
                getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_orange_normal),
                getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_grey_normal));

        // A pull re-requests the list, and the spinner is turned off only by the success or
        // failure callbacks below.
        mSrlShareList.setOnRefreshListener(new SwipeRefreshLayout.
                OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestGroupShareList(mGroupId);
            }

        });

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cached copy is shown first so the list is not blank while the network request is
        // pending.
        updateShareList(PoLinkMessageManager.getInstance().getData().getGroupShareList(mGroupId));
        requestGroupShareList(mGroupId);
    }

    /**
     * Copies the given list into mShareList. A null argument makes addAll throw. The adapter and
     * both click listeners are created only on the first call, and later calls just notify the
     * existing adapter.
     */
    public void updateShareList(ArrayList<UIShareData> list) {
        if (mShareList == null) {
            mShareList = new ArrayList<>();
        }

        mShareList.clear();
        mShareList.addAll(list);

        if (mAdapter == null) {
            mAdapter = new FmtShareListAdapter(getActivity(), R.layout.message_sharelist_layout_item, mShareList);
            // The owner id given to the adapter is the current user's id, read once when the
            // adapter is built.
            mAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
            mAdapter.setOnShareClickListener(this);
            mPtrShareList.setAdapter(mAdapter);
            mPtrShareList.setOnItemClickListener(mShareItemClickListener);
            mPtrShareList.setOnItemLongClickListener(mShareItemLongClickListener);
        }

        mAdapter.notifyDataSetChanged();
        // Must run after the list is filled, because it decides visibility from mShareList's size.
        updateEmptyLayout();

        if (mListener != null) {
            mListener.onShareDocListUpdated(mShareList.size());
        }
    }

    /**
     * A null or empty list shows the placeholder and hides the ListView. Any other list does the
     * reverse, so exactly one of the two is visible.
     */
    public void updateEmptyLayout() {
        if (mShareList != null && mShareList.size() > 0) {
            mRlEmpty.setVisibility(View.GONE);
            mPtrShareList.setVisibility(View.VISIBLE);
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
            mPtrShareList.setVisibility(View.GONE);
        }
    }

    /** Click Event */
    AdapterView.OnItemClickListener mShareItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The click position is used directly as an index into mShareList, which backs the
            // adapter.
            UIShareData sharelist = mShareList.get(position);
            sendShareItemClicked(sharelist);
        }
    };

    /** LongClick - offers deletion for shares owned by the current user */
    UIShareData mShareData;
    AdapterView.OnItemLongClickListener mShareItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {

            final UIShareData shareData = mShareList.get(position);

            // Only shares whose owner id equals the current user's id get the menu. Other shares
            // show nothing, but the long-click is still consumed.
            if (shareData.getOwnerId().equals(PoLinkUserInfo.getInstance().getUserData().userId)) {
                DlgFactory.createShareDocMenu(getActivity(), shareData.getFileName(), new DialogListener () {
                    @Override
                    public void onClickDialogItem(boolean isCheck, boolean isCheck2, boolean isCheck3, int viewId) {
                        // Only viewId 0 triggers a delete, and any other menu item is ignored.
                        if (viewId == 0) {
                            requestSharesDelete(shareData.getShareId(), shareData.getFileId());
                        }
                    }
                }).show();
            }

            // Returning true consumes the long-click on every item, whether or not a menu was
            // shown.
            return true;
        }
    };

    @Override
    /** 삭제 버튼 */
    public void onClickShareDelete(UIShareData shareData) {
        // Unlike the long-click path, no ownership check is made here before the delete request.
        requestSharesDelete(shareData.getShareId(), shareData.getFileId());
    }

    @Override
    public void onGroupAPIRequestSuccess(PoLinkMessageReqData _reqData, PoLinkMessageResData _resData) {
        // Only resultCode 0 is handled as success. Code 161 only shows a warning toast, and other
        // codes fall through to the spinner reset below.
        if (_resData.getResult().resultCode == 0) {
            if (_reqData.getAPICategory() == 18) {
                // group drive share list
                if (_reqData.getSubAPICategory() == 12) {
                    // The adapter is refreshed only while the fragment is visible, but the spinner
                    // is stopped in either case.
                    if (isVisible()) {
                        updateShareList(PoLinkMessageManager.getInstance().getData().getGroupShareList(mGroupId));
                    }
                    if (mSrlShareList != null) {
                        mSrlShareList.setRefreshing(false);
                    }
                }
            } else if (_reqData.getAPICategory() == 19) {
                // group drive cancel share
                if (_reqData.getSubAPICategory() == 4) {
                    // The toast and re-request happen only when the response says an update is
                    // needed, while the status broadcast below runs for every successful cancel.
                    if (_resData.isUpdateNeed()) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.cancel_share), Toast.LENGTH_SHORT).show();
                        requestGroupShareList(mGroupId);
                    }
                    sendUpdatedStatus(getStatus());
                }
            }
        } else if (_resData.getResult().resultCode == 161) {
            String warningMessage = getActivity().getString(R.string.string_team_share_warning);
            Toast.makeText(getActivity(), warningMessage, Toast.LENGTH_SHORT).show();
        }
        // Any non-zero result for the list request, including 161, still has to end the
        // pull-to-refresh animation.
        if (_resData.getResult().resultCode != 0 && _reqData.getAPICategory() == 18
                && _reqData.getSubAPICategory() == 12 && mSrlShareList != null) {
            mSrlShareList.setRefreshing(false);
        }
    }

    @Override
    public void onGroupAPIRequestFail(PoLinkMessageReqData _reqData, PoLinkMessageResData _resData) {
        // Any failed request stops the spinner, not only the list request.
        if (mSrlShareList != null) {
            mSrlShareList.setRefreshing(false);
        }
    }

    /**
     * Pushes are ignored, and the list changes only through the requests above.
     */
    @Override
    public void onGroupPushReceived(PoLinkHttpPushData _pushData) {
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Selecting this page clears the stored search-add-friend preference for the application
        // context.
        PoFriendPref.removeSearchAddFriend(CommonContext.getApplicationContext());
    }

    @Override
    public int getStatus() {
        // The same code keys the argument lookup in onCreate and is passed to sendUpdatedStatus
        // after a cancel.
        return 102;
    }

    /**
     * The account callbacks below are not used by this screen and do nothing.
     */
    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType data) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data) {

    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist data) {

    }
}
