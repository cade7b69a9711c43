/*
 * Shows the attendee list of one messaging group and lets the user add people, resend invitations
 * and add attendees as contacts. For a group that already exists on the server, onActivityCreated
 * first shows the attendees cached in PoLinkMessageManager, then calls requestGroupAttendeeList;
 * onGroupAPIRequestSuccess later re-reads the cache and rebuilds the list. For a group with id -1,
 * the rows are built locally from three parallel id, name and email lists taken from the fragment
 * argument, and those lists grow when the add-people screen returns with request code 104. Tapping
 * "add to contacts" registers this fragment as a PoFriendOperator callback, which onDestroy
 * removes, and friend events trigger a refresh.
 */
package com.sysafen.document.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeAddData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.sysafen.document.base.FmtMessageBase;
import com.sysafen.document.messaging.FragmentSpec;
import com.sysafen.document.messaging.MessageStatus;
import com.sysafen.document.messaging.address.AttendeeListViewAdapter;
import com.sysafen.filemanager.polink.friend.PoFriendOperator;
import com.sysafen.filemanager.polink.friend.PoFriendPref;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.message.PoLinkMessageResData;
import com.sysafen.filemanager.polink.message.UIAttendeeData;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as the click listener for the add-people row, the callback for PoFriendOperator friend
 * events and the listener for the attendee adapter's per-row actions.
 */
public class FmtMessageGroupInfoAttendee extends FmtMessageBase implements View.OnClickListener, PoFriendOperator.PoFriendOperatorCallback, AttendeeListViewAdapter.OnAttendeeListListener {
    public static final String TAG = "FmtMessageGroupInfoAttendee";

    private View mView;
    private RelativeLayout mRlTop;
    private LinearLayout mLlAddPeople;
    private SwipeRefreshLayout mSrlAttendee;
    private ListView mPtrLvAttendee;

    /**
     * Besides -1 for a group being created, -2 hides the top section in onCreateView, and only ids
     * above 0 allow an invitation resend; it stays 0 when no argument is found.
     */
    private long mGroupId;
    private AttendeeListViewAdapter mAttendeeListAdapter;
    /**
     * The same list object is handed to each new adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    protected ArrayList<UIAttendeeData> mAttendeeList = new ArrayList<>();

    private FmtMessageGroupInfoAttendeeListener mListener;
    public void setFmtMessageGroupInfoAttendeeListener(FmtMessageGroupInfoAttendeeListener lstn) {
        mListener = lstn;
    }

    /**
     * Parallel lists where index i of each describes the same pending attendee; the loops index
     * all three by the email list's size, so the id and name lists must be at least as long, and
     * OnFragmentResult appends to all three together.
     */
    private ArrayList<String> mCreateUserIdList;
    private ArrayList<String> mCreateUserNameList;
    private ArrayList<String> mCreateUserEmailList;

    private TextView mTvAttendeeCount;

    @Override
    public int getStatus() {
        return 102;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = null;

        // Arguments come from the MessageStatus registry rather than getArguments(); with no spec
        // or no argument the group id stays 0 and the three create lists stay null.
        FragmentSpec spec = MessageStatus.getInstance().findMessageStatus(getStatus());
        if (spec != null) {
            arg = spec.getArgument();
        }

        if (arg != null) {
            mGroupId = arg.getLong("KEY_GROUP_ID");
            mCreateUserIdList = arg.getStringArrayList("KEY_GROUP_CREATE_USER_ID");
            mCreateUserNameList = arg.getStringArrayList("KEY_GROUP_CREATE_USER_NAME");
            mCreateUserEmailList = arg.getStringArrayList("KEY_GROUP_CREATE_USER_EMAIL");
        }
    }

    @Override
    public void onDestroy() {
        // Drops the callback that onClickAddContacts registers, so friend events no longer reach a
        // destroyed fragment.
        PoFriendOperator.getInstance().removePoFriendOperatorCallback(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fmt_message_group_info_attendee, null);

        mRlTop = (RelativeLayout)mView.findViewById(R.id.rlTop);
        mLlAddPeople = (LinearLayout) mView.findViewById(R.id.llAddPeople);
        mSrlAttendee = (SwipeRefreshLayout) mView.findViewById(R.id.srlAttendee);
        mPtrLvAttendee = (ListView) mView.findViewById(R.id.lvAttendee);
        mSrlAttendee.setColorSchemeColors(
                getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_blue_normal),
                getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_green_normal),
                getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_orange_normal),
                getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_grey_normal));

        mSrlAttendee.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A group that is still being created has nothing on the server to fetch, so the
                // spinner is stopped at once; for other ids the id is narrowed to int for the
                // request.
                if (mGroupId != -1L){
                    requestGroupAttendeeList((int) mGroupId);
                } else {
                    mSrlAttendee.setRefreshing(false);
                }
            }
        });

        // -2 hides the top section of the layout.
        if (mGroupId == -2L) {
            mRlTop.setVisibility(View.GONE);
        }

        mLlAddPeople.setOnClickListener(this);

        mTvAttendeeCount = (TextView)mView.findViewById(R.id.tvAttendeeCount);
        mTvAttendeeCount.setVisibility(View.VISIBLE);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A group id of -1 means the group is still being created
        if(mGroupId == -1L){
            updateTempGroupInfoAttendee();
        } else {
            // The cached list fills the screen right away; the fresh request's response goes
            // through onGroupAPIRequestSuccess, which reloads the same cache and redraws.
            ArrayList<UIAttendeeData> attnadeeUpdateList = PoLinkMessageManager.getInstance().getData().getGroupAttendeeList((int) mGroupId);
            updateGroupInfoAttendeeUpdate(attnadeeUpdateList);
            requestGroupAttendeeList((int) mGroupId);
        }
    }

    /**
     * Builds the rows for a group that is still being created: the signed-in user comes first as
     * owner, followed by one row per pending attendee. Long.valueOf throws NumberFormatException
     * if an id string is not numeric.
     */
    private void updateTempGroupInfoAttendee(){
        ArrayList<UIAttendeeData> attendeeList = new ArrayList<>();

        // Add Owner
        UIAttendeeData owner = new UIAttendeeData();
        owner.setAttendeeName(PoLinkUserInfo.getInstance().getUserData().fullName);
        owner.setEmail(
                PoLinkUserInfo.getInstance().getUserData().getEmail()
        );
        owner.setId(Long.valueOf(PoLinkUserInfo.getInstance().getUserData().userId));
        attendeeList.add(owner);

        // Add Temp Group Attendee
        for (int i=0; i<mCreateUserEmailList.size(); i++) {
            UIAttendeeData attendee = new UIAttendeeData();
            attendee.setAttendeeName(mCreateUserNameList.get(i));
            attendee.setEmail(
                    mCreateUserEmailList.get(i)
            );
            // A null or empty id leaves the attendee's id at the UIAttendeeData default instead of
            // failing the parse.
            if(mCreateUserIdList.get(i) != null && !mCreateUserIdList.get(i).isEmpty())
                attendee.setId(Long.valueOf(mCreateUserIdList.get(i)));
            attendeeList.add(attendee);
        }

        updateGroupInfoAttendeeUpdate(attendeeList);
    }

    /**
     * On a null or empty list only the label is reset to its plain text; mAttendeeList and the
     * current adapter are left untouched, so rows shown before stay on screen.
     */
    public void updateGroupInfoAttendeeUpdate(ArrayList<UIAttendeeData> attnadeeUpdateList) {
        if(attnadeeUpdateList == null || attnadeeUpdateList.size() == 0 ) {
            updateTabButtonText(0);
            return;
        }

        if(mAttendeeList == null) {
            mAttendeeList = new ArrayList<>();
        }
        mAttendeeList.clear();

        // Puts the owner first, then entries with id <= 0 ahead of positive ids, and treats all
        // other pairs as equal, so the stable sort keeps their incoming order. Example with owner
        // id 3: ids [5, 0, 3, 7] become [3, 0, 5, 7].
        Collections.sort(attnadeeUpdateList, new Comparator<UIAttendeeData>() {
            @Override
            public int compare(UIAttendeeData data1, UIAttendeeData data2) {
                // The owner id is read from PoLinkUserInfo on every comparison; it is compared as
                // text with the attendee's long id.
                String ownerId = PoLinkUserInfo.getInstance().getUserData().userId;

                if(ownerId.equals(Long.toString(data1.getId()))){
                    return  -1;
                }
                if(ownerId.equals(Long.toString(data2.getId()))){
                    return  1;
                }

                if(data1.getId() <= 0)
                    return  data2.getId() <= 0 ? 0 : -1;
                if(data2.getId() <= 0)
                    return  1;

                return 0;
            }
        });
        mAttendeeList.addAll(attnadeeUpdateList);

        // A new adapter is created on every update, with the friend list loaded again, instead of
        // refreshing the existing one.
        mAttendeeListAdapter = new AttendeeListViewAdapter(getActivity(), mAttendeeList, PoFriendOperator.getInstance().loadFriendList());
        mAttendeeListAdapter.setOnAttendeeListClickListener(this);
        mAttendeeListAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
        mPtrLvAttendee.setAdapter(mAttendeeListAdapter);
        mAttendeeListAdapter.notifyDataSetChanged();
        updateTabButtonText(mAttendeeList.size());
    }

    /**
     * With a positive count the label reads the attendee string, a space and the count, and the
     * count part is colored. Example: "Attendees" with 12 gives "Attendees 12", colored from index
     * 10 to 12. indexOf finds the first match, so if the label already contained the same digits
     * the color would start there.
     */
    private void updateTabButtonText(int count) {
        if(count > 0) {
            String strTap = getActivity().getString(R.string.group_info_attendee) + " " + count;
            Spannable spannable = new SpannableString(strTap);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1d7ff9")), strTap.indexOf("" + count), strTap.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAttendeeCount.setText(spannable);
        } else {
            String strTap = getActivity().getString(R.string.group_info_attendee);
            mTvAttendeeCount.setText(strTap);
        }
    }

    @Override
    public void OnFragmentResult(int requestCode, int resultCode, Bundle data) {
        // 104 is also the code onClick passes to pushBackStack, so this handles the add-people
        // screen's return; only a group that is still being created is updated here.
        if(requestCode == 104
                && resultCode == Activity.RESULT_OK) {
            if(mGroupId == -1L) {
                ArrayList<PoResultTaskListData.TaskListDataUser> list = data.getParcelableArrayList("KEY_ADDRESS_RESULT_DATA");
                for(PoResultTaskListData.TaskListDataUser entry : list) {
                    // All three lists get one entry per returned user in the same order, which
                    // keeps the index pairing the loops rely on.
                    mCreateUserEmailList.add(entry.email);
                    mCreateUserIdList.add(entry.userId);
                    mCreateUserNameList.add(entry.name);
                }
                // The listener receives the same list objects this fragment keeps changing.
                if (mListener != null)
                    mListener.onCreateUserListUpdated(mCreateUserIdList, mCreateUserNameList, mCreateUserEmailList);

                updateTempGroupInfoAttendee();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.equals(mLlAddPeople)) {
            Bundle arg = new Bundle();

            // For a group that is still being created, the add screen receives the pending
            // attendees without the owner row; for other groups it receives only the group id.
            if(mGroupId == -1L) {
                ArrayList<UIAttendeeData> attendeeList = new ArrayList<>();
                // Temp Group Attendee
                for (int i=0; i<mCreateUserEmailList.size(); i++) {
                    UIAttendeeData attendee = new UIAttendeeData();
                    attendee.setAttendeeName(mCreateUserNameList.get(i));
                    attendee.setEmail(
                            mCreateUserEmailList.get(i)
                    );
                    if(mCreateUserIdList.get(i) != null && !mCreateUserIdList.get(i).isEmpty())
                        attendee.setId(Long.valueOf(mCreateUserIdList.get(i)));
                    attendeeList.add(attendee);
                }
                arg.putParcelableArrayList("KEY_GROUP_ATTENDEE", attendeeList);
            }
            arg.putLong("KEY_GROUP_ID", mGroupId);
            getMessageContainerFragment().pushBackStack(104, arg);
        }
    }

    public interface FmtMessageGroupInfoAttendeeListener {
        void onAttendeeListUpdated(int status);
        void onCreateUserListUpdated(ArrayList<String> idList, ArrayList<String> nameList, ArrayList<String> emailList);
    }

    /**
     * 그룹 초대 메일 재전송 클릭
     */
    @Override
    public void onClickResendEmail(UIAttendeeData item) {
        // Resends only for groups that exist on the server; a pending or special id does nothing.
        if(mGroupId > 0) {
            PoMessagingAttendeeData data = new PoMessagingAttendeeData();
            data.attendeeName = item.getAttendeeName();
            data.email = item.getEmail();

            requestGroupAttendeeReinvite(mGroupId, data);
        }
    }

    /**
     * 연락처에 추가 클릭
     */
    @Override
    public void onClickAddContacts(UIAttendeeData item) {
        // Registered before the request so onFriendAdd and onFriendEventFinish reach this
        // fragment.
        PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);
        String mEmail = item.getEmail();
        PoFriendOperator.getInstance().requestAddFriendByEmail(mEmail);
    }

    @Override
    public void onGroupAPIRequestSuccess(PoLinkMessageReqData requestData, PoLinkMessageResData resultData) {
        // Only a result code of 0 takes the branches keyed by category 18 and its sub-category;
        // any other code goes to the else branch below.
        if(resultData.getResult().resultCode == 0) {
            if (requestData.getAPICategory() == 18 && requestData.getSubAPICategory() == 6) {
                if (mSrlAttendee != null) {
                    mSrlAttendee.setRefreshing(false);
                }

                // Responses for other groups are ignored so this screen never shows another
                // group's attendees.
                if(resultData.getGroupAttendeeListData().groupId == mGroupId) {
                    ArrayList<UIAttendeeData> attnadeeUpdateList = PoLinkMessageManager.getInstance().getData().getGroupAttendeeList((int)mGroupId);
                    updateGroupInfoAttendeeUpdate(attnadeeUpdateList);
                }

            } else if (requestData.getAPICategory() == 18 && requestData.getSubAPICategory() == 4) {
                long groupId = resultData.getGroupRenameData().groupId;
                if (groupId == mGroupId) {
                    PoLinkMessageManager.getInstance().getData().getGroupData(groupId);
                    mGroupId = groupId;
                }
            } else if(requestData.getAPICategory() == 18 && requestData.getSubAPICategory() == 13) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.invite_email_success), Toast.LENGTH_SHORT).show();
                // The request's "id" parameter is unboxed as a long and compared with this group
                // before the cached list is reloaded.
                if((long)requestData.getParam("id") == mGroupId) {
                    ArrayList<UIAttendeeData> attnadeeUpdateList = PoLinkMessageManager.getInstance().getData().getGroupAttendeeList((int)mGroupId);
                    updateGroupInfoAttendeeUpdate(attnadeeUpdateList);
                }
            } else if(requestData.getAPICategory() == 18 && requestData.getSubAPICategory() == 7) {
                PoResultGroupAttendeeAddData addAttendeeData = resultData.getGroupAttendeeAddData();

                if (addAttendeeData != null) {
                    // Shows the denial message when either returned list is non-empty.
                    if (addAttendeeData.otherServiceUserList.size() > 0 || addAttendeeData.kt_otherteamMemberList.size() > 0) {
                        Toast.makeText(getContext(), getString(R.string.talk_group_add_attendee_denied_desc_kt_only), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            if(requestData.getAPICategory() == 18 && requestData.getSubAPICategory() == 13) {
                // Even when the attendee was already invited, the list is reloaded from the cache
                // for this group.
                if(resultData.getGroupAttendeeInviteData().resultCode == 902) {// already invited
                    Toast.makeText(getActivity(), getActivity().getString(R.string.invite_email_fail_already_invited), Toast.LENGTH_SHORT).show();
                    if((long)requestData.getParam("id") == mGroupId) {
                        ArrayList<UIAttendeeData> attnadeeUpdateList = PoLinkMessageManager.getInstance().getData().getGroupAttendeeList((int)mGroupId);
                        updateGroupInfoAttendeeUpdate(attnadeeUpdateList);
                    }
                }

            } else if(resultData.getResult().resultCode == 161) {
                String msg = getActivity().getString(R.string.string_team_share_warning);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

            } else if(resultData.getResult().resultCode == 10000) {
                if (PoLinkUserInfo.getInstance().isKTServiceUser()) {
                    // KT 서비스 대상자
                    Toast.makeText(getContext(), getString(R.string.talk_group_add_attendee_denied_desc_kt_only), Toast.LENGTH_SHORT).show();
                }
            }
            // Whatever branch ran above, a non-zero result for category 18, sub-category 6 still
            // stops the pull-to-refresh spinner.
            if (requestData.getAPICategory() == 18 && requestData.getSubAPICategory() == 6 && mSrlAttendee != null) {
                mSrlAttendee.setRefreshing(false);
            }
        }
    }

    @Override
    public void onGroupAPIRequestFail(PoLinkMessageReqData requestData, PoLinkMessageResData resultData) {
        // Any failed group request stops the spinner, whichever request it was.
        if (mSrlAttendee != null) {
            mSrlAttendee.setRefreshing(false);
        }
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType type) {

    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExistData) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList deviceEmailData) {

    }

    @Override
    public void onFriendEventStart(int requestType) {

    }

    @Override
    public void onFriendEventFinish() {
        // For a group that is still being created, the local rows are rebuilt only while the
        // fragment is visible; other groups request their list from the server again.
        if(mGroupId == -1L) {
            if (mSrlAttendee != null) {
                mSrlAttendee.setRefreshing(false);
            }

            if (isVisible()) {
                updateTempGroupInfoAttendee();
            }
        }else {
            requestGroupAttendeeList((int) mGroupId);
        }
    }

    @Override
    public void onFriendAdd() {
        // The toast is skipped when the fragment is not visible.
        if(isVisible()) {
            Toast.makeText(getActivity(), R.string.string_contextmenu_object_addcontact, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Selecting this page clears the search-add-friend value that PoFriendPref keeps in the
        // application context.
        PoFriendPref.removeSearchAddFriend(CommonContext.getApplicationContext());
    }
}
