/*
 * Base class for the card models. It keeps a card's RecyclerView, the adapter position the card
 * was last bound at, a background color and an enabled flag, and it declares the four methods each
 * card kind supplies. createCardData builds the subclass that matches a CardViewType. Until
 * cardHolderBinded records a position, position stays at INVALID_POSITION, so updateViewHolder and
 * removeViewHolder do nothing and return false.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.CommonContext;
import com.privenex.util.PreferencesUtil;

public abstract class POCardData implements IPOCardData {

    public static final int INVALID_POSITION = -1;
    public static final int INVALID_CARD_BG_COLOR = -1;

    public int cardBgColor;

    public int lastUpdatedTime;
    protected int position;

    public boolean cardEnable;

    protected boolean mIsSwipeable = false;
    protected final RecyclerView mRecyclerView;

    public POCardData(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // This runs before each subclass constructor body, so a subclass can override these
        // defaults, as the recent and share cards do when they set cardEnable to false.
        initCardData();
    }

    public void initCardData() {
        position = INVALID_POSITION;
        lastUpdatedTime = -1;
        cardBgColor = INVALID_CARD_BG_COLOR;
        cardEnable = true;
    }

    public void cardHolderBinded(int position) {
        this.position = position;
    }

    public int getCardPosition() {
        return this.position;
    }

    /**
     * Position 0 counts as bound; any negative value means no holder has been bound yet.
     */
    public boolean isViewHolderCreated() {
        return (position > -1);
    }

    /**
     * Refreshes the whole list, not just this item, and needs the RecyclerView to have an adapter
     * once a position is set.
     */
    public boolean updateViewHolder() {
        boolean result = (mRecyclerView != null && isViewHolderCreated());

        if (result) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Uses the same check and full refresh as updateViewHolder; it takes nothing out of the
     * adapter's data itself.
     */
    public boolean removeViewHolder() {
        boolean result = (mRecyclerView != null && isViewHolderCreated());
        if (result) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        return result;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public boolean isSwipeable() {
        return mIsSwipeable;
    }

    public void setIsSwipeable(boolean isSwipeable) {
        mIsSwipeable = isSwipeable;
    }

    /**
     * Reads a swipe-removed flag from the shared home card preference file under the subclass key,
     * and returns false if the flag is unset; POCardACDGuideData overrides this to read another
     * file.
     */
    public boolean isCardRemovedBySwipe() {
        return PreferencesUtil.getAppPreferencesBool(CommonContext.getApplicationContext(), "PO_HOME_CARD_REMOVE_PREF", getCardRemovedPreferenceKey(), false);
    }


    /**
     * All eleven constants have a case, so ret stays null only for a constant added later without
     * a case here; a null cardViewType throws at the switch.
     */
    public static POCardData createCardData(RecyclerView prTarget, CardViewType cardViewType){
        POCardData ret = null;
        switch (cardViewType) {
            case HEADER:
                ret = new POCardHeaderData(prTarget);
                break;
            case ADVERTISEMENT:
                ret = new POCardAdvertisementData(prTarget);
                break;
            case INAPP_MEDIA:
                ret = new POCardInAppMediaData(prTarget);
                break;
            case USER_STATUS:
                ret = new POCardUserStatusData(prTarget);
                break;
            case DOC_IMPORT:
                ret = new POCardDocImportCardData(prTarget);
                break;
            case NETWORK_OFFLINE:
                ret = new POCardNetworkOffData(prTarget);
                break;
            case AMAZONCLOUD_GUIDE:
                ret = new POCardACDGuideData(prTarget);
                break;
            case RECENT_DOCUMENT:
                ret = new POCardRecentDocData(prTarget);
                break;
            case SHARE_DOCUMENT:
                ret = new POCardShareDocData(prTarget);
                break;
            case DUMMY_FOOTER:
                ret = new POCardDummyFooterData(prTarget);
                break;
            case USER_ACTION_STATUS:
                ret = new POCardUserActionData(prTarget);
                break;
        }
        return ret;
    }

    public abstract int getCardLayoutId();

    public abstract String getCardRemovedPreferenceKey();

    public abstract IPOCardData.CardViewType getCardViewType();

    public abstract boolean isCardSustainable();
}
