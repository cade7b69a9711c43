/*
 * Keeps the host's child back stack and the ShareFmtStatus list in step: bindFragment pushes a
 * screen's spec onto both, unBindFragment pops the list's last spec, and getLastFmtType reads the
 * top screen's type back from its stored ordinal. init must run with the host and its container
 * before createShareFragment or bindFragment, which use both.
 */
package com.sysafen.document.share;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.sysafen.document.share.fragment.FmtPOCloudShareBase;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.document.share.fragment.FmtPOShareContact;
import com.sysafen.document.share.fragment.FmtPOShareInvitation;
import com.sysafen.document.share.fragment.FmtPOShareLink;
import com.sysafen.document.share.fragment.FmtPOShareMain;

/**
 * Keeps the share dialog's screens: it makes the screen of a type, puts it on the dialog's child
 * back stack and records it in the status, and takes the top one off again.
 */
public class ShareFragmentMgr {

    public final ShareFmtStatus mStatus;
    private FmtPOShare mHost;
    private FrameLayout mContainer;

    public ShareFragmentMgr(ShareFmtStatus status) {
        // A status restored from a saved state is reused so the list survives re-creation; null
        // starts an empty list.
        mStatus = status != null ? status : new ShareFmtStatus();
    }

    public void init(FmtPOShare host, FrameLayout container) {
        mHost = host;
        mContainer = container;
    }

    /** The screen of a type: the link, invitation and contact screens, otherwise the main one. */
    public FmtPOCloudShareBase createShareFragment(FmtPOShare.ShareFragmentType type, Bundle bundle) {
        FmtPOCloudShareBase fragment;
        if (type == FmtPOShare.ShareFragmentType.ADD_CONTACT)
            fragment = new FmtPOShareContact();
        else if (type == FmtPOShare.ShareFragmentType.LINK)
            fragment = new FmtPOShareLink();
        else if (type == FmtPOShare.ShareFragmentType.INVITATION)
            fragment = new FmtPOShareInvitation();
        else
            fragment = new FmtPOShareMain();
        fragment.setArguments(bundle);
        fragment.setFmtShareChanel(mHost);
        return fragment;
    }

    public void bindFragment(FmtPOCloudShareBase fragment, boolean allowStateLoss) {
        ShareFmtSpec spec = fragment.getFragmentSpec();
        mStatus.mFragmentList.add(spec);
        androidx.fragment.app.FragmentTransaction transaction = mHost.getChildFragmentManager().beginTransaction()
                .replace(mContainer.getId(), fragment, spec.tag).addToBackStack(spec.tag);
        // commitAllowingStateLoss commits even after the host's state was saved, and the change is
        // then lost if that state is restored.
        if (allowStateLoss)
            transaction.commitAllowingStateLoss();
        else
            transaction.commit();
    }

    public void unBindFragment() {
        // Popping an empty list does nothing.
        if (!mStatus.mFragmentList.isEmpty())
            mStatus.mFragmentList.remove(mStatus.mFragmentList.size() - 1);
    }

    public ShareFmtSpec getLastFmtSpec() {
        // Throws IndexOutOfBoundsException when the list is empty.
        return mStatus.mFragmentList.get(mStatus.mFragmentList.size() - 1);
    }

    public FmtPOShare.ShareFragmentType getLastFmtType() {
        // The type is stored as an ordinal, so reordering the enum's constants changes the type
        // that a saved list maps back to.
        return FmtPOShare.ShareFragmentType.values()[getLastFmtSpec().fmtType];
    }
}
