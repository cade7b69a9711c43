/*
 * Supplies the package-private init, receive, send and shutdown hooks that PplSendAnywhere calls
 * through PoSendAnywhereInterface. Each body is empty, so those calls return without effect.
 */
package com.privenex.ppl.sendanywhere;

import android.content.Context;
import android.net.Uri;

final class PoSendAnywhere extends PoSendAnywhereInterface {
	
	private final String API_KEY = "YOUR_SEND_ANYWHERE_API_KEY";
	/**
	 * Matches names ending in one of the listed document or zip extensions, case-insensitively
	 * through (?i).
	 */
	private final String FILE_PATTERN = "(.+(\\.(?i)(doc|docx|xls|xlsx|ppt|pptx|pps|ppsx|pdf|txt|odt|hwp|rtf|zip))$)";
	
	PoSendAnywhere(){
		;
	}
	
	@Override
	void init(Context context) {
	}
	
	@Override
	void receive(Context context, final int receiveType, boolean summonTask) {
	}
	
	@Override
	void send(Context context, Uri[] uris, int servertype, boolean summonTask) {
	}
	
	@Override
	void shutdown() {
	}
}
