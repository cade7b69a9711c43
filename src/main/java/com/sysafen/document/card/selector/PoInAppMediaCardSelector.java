/*
 * Picks which in-app promotion status a home card shows, rotating through a candidate list on each
 * call. getInappMediaAvailableCard builds the list from user level, ad setting, locale and the
 * sendAnyWhere flag. selectInAppMediaCardData walks that list from the remembered index, writes
 * each candidate into the data and tests it with isVisibleCardData until one passes. The next
 * start index is kept in mPreInAppCardIndex and also saved to app preferences.
 */
package com.sysafen.document.card.selector;

import android.content.Context;
import android.util.Log;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.card.data.POCardInAppMediaData;

import java.util.ArrayList;

public class PoInAppMediaCardSelector {
	static final String TAG = "PoInAppMediaCardSelector";
	private Context mContext;
	/**
	 * Index of the next candidate to try, not of the one last shown; it starts at 0 for each new
	 * selector.
	 */
	private int mPreInAppCardIndex;

	public PoInAppMediaCardSelector(Context context) {
		mContext = context;
		mPreInAppCardIndex = 0;
	}

	public POCardInAppMediaData selectInAppMediaCardData(POCardInAppMediaData data) {

		ArrayList<POCardInAppMediaData.PoInAppMediaStatus> inAppAvailableCardList = getInappMediaAvailableCard(PoLinkUserInfo.getInstance().getUserLevel());
		int index = mPreInAppCardIndex;
		int availableCount = inAppAvailableCardList.size();

		if(inAppAvailableCardList.size() <= index)
			index = 0;

		// availableCount counts the candidates still untried; when it reaches 0, the first entry
		// is used without a visibility check. Example: outside Korea, with no sendAnyWhere and
		// pcDeviceCount 2, all three entries fail, so the card shows INSTALL_40MGLOBAL_USERS and
		// the index resets to 0. The list always has at least one entry, so get(0) is in range.
		while(true) {
			if(inAppAvailableCardList.size() == 1 || availableCount == 0) {
				data.setStatus(inAppAvailableCardList.get(0));
				index = 0;
				break;
			}
			data.setStatus(inAppAvailableCardList.get(index));
			if(index == inAppAvailableCardList.size() - 1)
				index = 0;
			else
				index++;

			// The same data object is reused, so a card removed by swipe fails every check and
			// falls back to the first entry.
			if(isVisibleCardData(data))
				break;
			else
				availableCount--;
		}
		data.setIsSwipeable(true);
		mPreInAppCardIndex = index;

		PreferencesUtil.setAppPreferencesInt(mContext, "PO_HOME_CARD_REMOVE_PREF", "KEY_LAST_SHOW_CARD_INDEX", mPreInAppCardIndex);
		return data;
	}

	private boolean isVisibleCardData(POCardInAppMediaData cardData) {
		if(cardData.isCardRemovedBySwipe())
			return false;

		// When pcDeviceCount is positive or -1, only the NAVER and SENDANYWHERE statuses count as
		// visible.
		if(PoLinkUserInfo.getInstance().getUserData().pcDeviceCount > 0 ||
				PoLinkUserInfo.getInstance().getUserData().pcDeviceCount == -1) {
			if(cardData.getStatus() == POCardInAppMediaData.PoInAppMediaStatus.INSTALL_NAVER || cardData.getStatus() == POCardInAppMediaData.PoInAppMediaStatus.INSTALL_SENDANYWHERE)
				return true;
			else
				return false;
		}

		return true;
	}

	private ArrayList<POCardInAppMediaData.PoInAppMediaStatus> getInappMediaAvailableCard(int userGrade) {
		ArrayList<POCardInAppMediaData.PoInAppMediaStatus> inAppAvailableCardList = new ArrayList<>();
		// Levels 0 and 1 get three or five candidates depending on locale, plus SENDANYWHERE at
		// the end when that flag is set. Every other level gets NONE alone.
		switch (userGrade) {
			case 0:
			case 1:
				if(PoLinkUserInfo.getInstance().isAdDoNotShowUser()) {
					// Ad DoNot Show 유저에게는 카드를 보여주지 않는다.
					inAppAvailableCardList.add(POCardInAppMediaData.PoInAppMediaStatus.NONE);
					Log.d(TAG, "getInappMediaAvailableCard > POLINK_USER_LEVEL_BASIC > isAdDoNotShowUser() >  PoInAppMediaStatus.NONE!!");
				} else {
					if (DeviceUtil.isLocaleKorea(mContext)) {
						inAppAvailableCardList.add(0, POCardInAppMediaData.PoInAppMediaStatus.INSTALL_NAVER);
						inAppAvailableCardList.add(1, POCardInAppMediaData.PoInAppMediaStatus.INSTALL_HWP_FREE);
						inAppAvailableCardList.add(2, POCardInAppMediaData.PoInAppMediaStatus.INSTALL_40MGLOBAL_USERS);
						inAppAvailableCardList.add(3, POCardInAppMediaData.PoInAppMediaStatus.INSTALL_PC_EDIT);
						inAppAvailableCardList.add(4, POCardInAppMediaData.PoInAppMediaStatus.INSTALL_COWORK_EDIT);
					} else {
						inAppAvailableCardList.add(0, POCardInAppMediaData.PoInAppMediaStatus.INSTALL_40MGLOBAL_USERS);
						inAppAvailableCardList.add(1, POCardInAppMediaData.PoInAppMediaStatus.INSTALL_PC_EDIT);
						inAppAvailableCardList.add(2, POCardInAppMediaData.PoInAppMediaStatus.INSTALL_COWORK_EDIT);
					}

					if (PoLinkUserInfo.getInstance().getUserData().sendAnyWhere)
						inAppAvailableCardList.add(inAppAvailableCardList.size(), POCardInAppMediaData.PoInAppMediaStatus.INSTALL_SENDANYWHERE);
				}

				break;
			default:
				inAppAvailableCardList.add(POCardInAppMediaData.PoInAppMediaStatus.NONE);
				Log.d(TAG, "getInappMediaAvailableCard > default > PoInAppMediaStatus.NONE!!");
				break;
		}

		return inAppAvailableCardList;
	}
}
