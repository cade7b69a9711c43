/*
 * Copies text received as Intent.EXTRA_TEXT to the system clipboard, confirms with a toast, and
 * finishes at once without setting any layout.
 */
package com.sysafen.document.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.privenex.util.EditorUtil;
import com.officedocument.word.docx.document.viewer.R;

public class ActLinkActionCopy extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		String strLink = null;

		Bundle bundle = getIntent().getExtras();


		if( bundle == null ) {
			strLink = null;
		}
		else {
			strLink = bundle.getString(Intent.EXTRA_TEXT);
		}

		// A missing bundle or empty text skips both the copy and the toast.
		if( !TextUtils.isEmpty(strLink) ) {
			copyToClipboard(strLink);
		}

		// Runs in every case, so the activity never stays open.
		finish();
	}

	private void copyToClipboard(String strLink) {

		EditorUtil.copyToSystemClipboard(this, strLink);
		Toast.makeText(this, getString(R.string.paste_has_done), Toast.LENGTH_SHORT).show();
	}
}
