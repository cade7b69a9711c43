/*
 * Holds a user action card's status, a top-placement flag and a click-set string, all set by
 * callers. The card is sustainable only while the status is not NONE, and NONE is where it starts,
 * so the card stays hidden until setUserActionStatus gives it another value.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

public class POCardUserActionData extends POCardData {

    private UserActionStatus mStatus = UserActionStatus.NONE;
    /**
     * Null until setClickset is called; this class only stores and returns it.
     */
    private String mClickSet;
    /**
     * This class only stores and returns the flag; nothing in it uses the flag to order cards.
     */
    private boolean mIsUserActionCardTop = false;

    public POCardUserActionData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.USER_ACTION_STATUS;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.USER_ACTION_STATUS.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        return (mStatus != UserActionStatus.NONE);
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.USER_ACTION_STATUS.toString();
    }


    public void setUserActionStatus(UserActionStatus userActionStatus) {
        mStatus = userActionStatus;
    }

    public UserActionStatus getUserActionStatus() {
        return mStatus;
    }

    public void setActionCardTop(boolean topCard) {
        mIsUserActionCardTop = topCard;
    }

    public boolean isActionCardTop() {
        return mIsUserActionCardTop;
    }

    public String getClickset() {
        return mClickSet;
    }

    public void setClickset(String clickSet) {
        mClickSet = clickSet;
    }


    public enum UserActionStatus {
        USER_ACTION_PREMIUM,
        NONE,
    }
}
