package com.sysafen.document.share.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.ShareFmtSpec;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

/**
 * The share dialog's invitation screen: the addresses of the people to invite, separated by
 * commas; its tool bar button (onClickMenuItem) asks the co-work server to add them to the
 * file's share with view rights. The main screen hears the server's answer.
 */
public class FmtPOShareInvitation extends FmtPOShareMain {
    public static final String TAG = FmtPOShareInvitation.class.getSimpleName();

    private EditText mEtEmails;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mEtEmails = new EditText(getActivity());
        mEtEmails.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEtEmails.setHint(R.string.share_main_invite);
        return mEtEmails;
    }

    @Override
    public void onFragmentResume() {
        if (mShareChannel != null)
            mShareChannel.requestEnableMenu(FmtPOShare.ShareFragmentType.INVITATION, true);
        recordPageEvent();
    }

    /** Invites each address typed; an empty list sends nothing. */
    @Override
    public void onClickMenuItem() {
        FmFileItem fileItem = POShareMgr.getInstance().getFileItem();
        ArrayList<PoCoworkAttendee> attendees = new ArrayList<>();
        for (String email : mEtEmails.getText().toString().split(",")) {
            if (email.trim().isEmpty())
                continue;
            PoCoworkAttendee attendee = new PoCoworkAttendee();
            attendee.email = email.trim();
            attendee.authority = 1;
            attendees.add(attendee);
        }
        if (fileItem == null || attendees.isEmpty())
            return;
        if (mShareChannel != null)
            mShareChannel.requestShowProgress();
        POShareMgr.getInstance().requestCoworkInvite(fileItem, attendees);
    }

    @Override
    public ShareFmtSpec getFragmentSpec() {
        return new ShareFmtSpec(TAG, FmtPOShare.ShareFragmentType.INVITATION.ordinal(), getArguments());
    }
}
