/*
 * Each attendee gets a new row view on every getView call, built from the list passed to the
 * constructor. The row shows at most one action button, chosen from the attendee's id, the owner
 * id given to setOwnerId and the friend list. A tap on that button is passed to the listener given
 * to setOnAttendeeListClickListener.
 */
package com.sysafen.document.messaging.address;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.filemanager.polink.message.UIAttendeeData;

import java.util.ArrayList;

/**
 * The rows of a message group's attendees: name and mail address; an invited person who has not
 * joined yet (no account id) gets a button to mail the invitation again, and a member who is
 * neither the owner nor a friend a button to add as a contact.
 */
public class AttendeeListViewAdapter extends BaseAdapter {

    public interface OnAttendeeListListener {
        void onClickResendEmail(UIAttendeeData item);
        void onClickAddContacts(UIAttendeeData item);
    }

    private final Activity mActivity;
    private final ArrayList<UIAttendeeData> mList;
    /**
     * The friend list is checked with contains against the attendee's mail address, so it must
     * hold addresses that equals can match; its element type is left open.
     */
    private final ArrayList<?> mFriendList;
    private OnAttendeeListListener mListener;
    /**
     * The owner id is text and is matched against Long.toString of the attendee's id: "42" matches
     * id 42, but "042" does not.
     */
    private String mOwnerId;

    public AttendeeListViewAdapter(Activity activity, ArrayList<UIAttendeeData> list, ArrayList<?> friendList) {
        mActivity = activity;
        mList = list;
        mFriendList = friendList;
    }

    public void setOnAttendeeListClickListener(OnAttendeeListListener listener) {
        mListener = listener;
    }

    public void setOwnerId(String ownerId) {
        mOwnerId = ownerId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIAttendeeData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UIAttendeeData item = getItem(position);
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(mActivity);
        name.setText(item.getAttendeeName());
        row.addView(name);
        TextView email = new TextView(mActivity);
        email.setText(item.getEmail());
        row.addView(email);

        // If no owner id is set, isOwner is false, so every joined attendee who is not a friend
        // gets the add button.
        boolean isOwner = mOwnerId != null && mOwnerId.equals(Long.toString(item.getId()));
        // An id of zero or less comes first, so an attendee who has not joined only ever gets the
        // resend button, even one whose address is in the friend list.
        if (item.getId() <= 0) {
            Button resend = new Button(mActivity);
            resend.setText(R.string.invite_email_resend);
            // The listener is read at tap time, so one set after the rows were drawn still gets
            // the tap; with no listener the tap does nothing.
            resend.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.onClickResendEmail(item);
            });
            row.addView(resend);
        } else if (!isOwner && !mFriendList.contains(item.getEmail())) {
            Button add = new Button(mActivity);
            add.setText(R.string.string_contextmenu_object_addcontact);
            add.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.onClickAddContacts(item);
            });
            row.addView(add);
        }
        return row;
    }
}
