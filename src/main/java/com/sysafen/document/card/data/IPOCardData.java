/*
 * Lists the kinds of card the card list can show, and gives each one the layout resource its card
 * view is inflated from.
 */
package com.sysafen.document.card.data;

import com.officedocument.word.docx.document.viewer.R;

public interface IPOCardData {

	enum CardViewType{
		HEADER(R.layout.card_dummy_header),
		NETWORK_OFFLINE(R.layout.card_network_offline),
		INAPP_MEDIA(R.layout.card_inapp_media),
		ADVERTISEMENT(R.layout.card_advertisement),
		USER_STATUS(R.layout.card_user_status),
		DOC_IMPORT(R.layout.card_doc_import),
		AMAZONCLOUD_GUIDE(R.layout.card_amazoncloud_guide),
		RECENT_DOCUMENT(R.layout.card_recent),
		SHARE_DOCUMENT(R.layout.card_share),
		USER_ACTION_STATUS(R.layout.card_user_action),
		DUMMY_FOOTER(R.layout.card_dummy_footer),;

		int mLayoutId;
		private CardViewType(int layoutId){
			mLayoutId = layoutId;
		}
		/**
		 * Each card data class returns this value for its own constant from getCardLayoutId.
		 */
		public int getLayoutId(){return mLayoutId;}
	}
}
