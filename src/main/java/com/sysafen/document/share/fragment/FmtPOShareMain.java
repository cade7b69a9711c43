package com.sysafen.document.share.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.ShareFmtSpec;
import com.sysafen.document.share.adapter.ShareMenuAdapter;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkResData;

import java.io.File;
import java.util.ArrayList;

/**
 * The share dialog's main screen: the ways of sharing the file (a web link, an e-mail
 * attachment, an invitation, Send Anywhere). The link and the invitation open their screens;
 * the attachment goes to a mail app. It hears the co-work server's answers: a refused request
 * hides the progress and says so. Its subclasses (the link screen) reuse the same layout.
 */
public class FmtPOShareMain extends FmtPOCloudShareBase implements AdapterView.OnItemClickListener,
        PoLinkCoworkManager.PoLinkCoworkCallback {
    public static final String TAG = FmtPOShareMain.class.getSimpleName();

    /** A row of the menu: its icon, its text and whether the user's plan limits it. */
    public static class ShareMenuListItem {
        public int iconRes;
        public String text;
        public boolean isLimited;

        public ShareMenuListItem(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }
    }

    protected boolean mRecreate;
    protected RelativeLayout mRlMainContainer;
    protected RelativeLayout mRlPoFormat;
    /** The server's co-work record of the file, once it came; null before. */
    protected PoResultCoworkGet mCoworkInfo;
    /** Hears which app the link was sent with; the screen closes then. */
    protected final POShareMgr.ShareLinkAppListCallback callback = () -> {
        if (mShareChannel != null)
            mShareChannel.requestDismiss();
    };

    private ShareMenuAdapter mMenuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecreate = savedInstanceState != null;
        POShareMgr.getInstance().setCoworkListener(this);
        if (!mRecreate)
            updatePageCreateLog("ShareSetting", "ShareMain");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_po_share, container, false);
        mRlMainContainer = (RelativeLayout) view.findViewById(R.id.rlMainView);
        mRlPoFormat = (RelativeLayout) view.findViewById(R.id.rlPoFormat);
        ((TextView) view.findViewById(R.id.tvDescription)).setText(getString(R.string.share));
        ArrayList<ShareMenuListItem> items = new ArrayList<>();
        items.add(new ShareMenuListItem(R.drawable.share_ico_link, getString(R.string.share_main_send_link)));
        items.add(new ShareMenuListItem(R.drawable.share_ico_notification, getString(R.string.share_main_attach_mail)));
        items.add(new ShareMenuListItem(R.drawable.share_info_invite, getString(R.string.share_main_invite)));
        items.add(new ShareMenuListItem(R.drawable.share_ico_edit, getString(R.string.share_main_send_anywhere)));
        mMenuAdapter = new ShareMenuAdapter(getActivity(), items);
        ListView list = (ListView) view.findViewById(R.id.lvShareList);
        list.setAdapter(mMenuAdapter);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        PoLinkCoworkManager.getInstance().removeCallback(this);
        super.onDestroy();
    }

    @Override
    public void onFragmentResume() {
        mRlMainContainer.setVisibility(View.VISIBLE);
        mRlMainContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fadein));
        recordPageEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FmFileItem fileItem = POShareMgr.getInstance().getFileItem();
        if (fileItem == null || mShareChannel == null)
            return;
        switch (position) {
            case ShareMenuAdapter.SHARE_LINK:
                recordClickEvent(null, "link", position);
                mShareChannel.requestAddFragment(FmtPOShare.ShareFragmentType.LINK, getArguments(), false);
                break;
            case ShareMenuAdapter.SHARE_ATTACH_MAIL:
                recordClickEvent(null, "mail", position);
                Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                        .putExtra(Intent.EXTRA_STREAM, FmFileUtil.getUriFromFile(getActivity(), new File(fileItem.getAbsolutePath())))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(mail, null));
                mShareChannel.requestDismiss();
                break;
            case ShareMenuAdapter.SHARE_ADD_USER:
                recordClickEvent(null, "invite", position);
                mShareChannel.requestAddFragment(FmtPOShare.ShareFragmentType.INVITATION, getArguments(), false);
                break;
            default:
                break;
        }
    }

    /** Logs a tap on the screen's row (the row's position is the label's suffix). */
    protected void recordClickEvent(String docPage, String eventLabel, int position) {
        recordClickEvent(eventLabel + position);
    }

    @Override
    public ShareFmtSpec getFragmentSpec() {
        return new ShareFmtSpec(TAG, FmtPOShare.ShareFragmentType.MAIN.ordinal(), getArguments());
    }

    @Override
    public void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData) {
    }

    @Override
    public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData) {
        if (mShareChannel != null)
            mShareChannel.requestHideProgress();
    }

    @Override
    public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        if (mShareChannel != null)
            mShareChannel.requestHideProgress();
        if (resData.getCoworkGet() != null)
            mCoworkInfo = resData.getCoworkGet();
    }

    /** A refused request: the progress goes and a toast tells that the server could not do it. */
    @Override
    public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
        if (mShareChannel != null)
            mShareChannel.requestHideProgress();
        if (getActivity() != null)
            Toast.makeText(getActivity(), R.string.string_err_network_connect, Toast.LENGTH_SHORT).show();
    }
}
