/*
 * A share screen for adding a contact. It inflates its own layout, reports itself to the share
 * flow as the ADD_CONTACT fragment type, and answers a menu tap with a short toast.
 */
package com.sysafen.document.share.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sysafen.document.share.ShareFmtSpec;
import com.officedocument.word.docx.document.viewer.R;

// FmtPOShareContact : 연락처 추가할때 사용하는 화면
public class FmtPOShareContact extends FmtPOCloudShareBase {
	public static final String TAG = FmtPOShareContact.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// With a null parent, the root view's XML layout parameters are not applied, and the view
		// is not attached here.
		View view = inflater.inflate(R.layout.fmt_po_share_contact, null);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
	}

	@Override
	public ShareFmtSpec getFragmentSpec() {
		// The spec stores the ordinal of ADD_CONTACT, so reordering ShareFragmentType changes the
		// number this screen reports.
		return new ShareFmtSpec(TAG, FmtPOShare.ShareFragmentType.ADD_CONTACT.ordinal(), getArguments());
	}

	@Override
	public void onClickMenuItem() {
		Toast.makeText(mActivity, "Not implements yet", Toast.LENGTH_SHORT).show();
	}
}
