/*
 * Builds and keeps the ordered list of home-screen cards shown in a RecyclerView. refresh updates
 * each existing card through updateCardData and drops the ones no longer sustainable. It then
 * creates any missing card from a fixed list of types, sorts them with the header first and the
 * dummy footer last, copies them into mAdapterData and notifies the adapter. Single-card changes
 * go through updateCard, which adds, removes or rebinds one card and shifts the stored positions
 * of the cards after it. A PoScheduler ticks the in-app media card at CARD_CHANGE_TIME; onPause
 * stops it, onResume restarts it, and onDestroy cancels it and removes the ad-group listener that
 * the constructor registers.
 */
package com.sysafen.document.controller;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.sysafen.document.card.data.IPOCardData;
import com.sysafen.document.card.data.POCardACDGuideData;
import com.sysafen.document.card.data.POCardAdvertisementData;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardDocImportCardData;
import com.sysafen.document.card.data.POCardDummyFooterData;
import com.sysafen.document.card.data.POCardHeaderData;
import com.sysafen.document.card.data.POCardInAppMediaData;
import com.sysafen.document.card.data.POCardNetworkOffData;
import com.sysafen.document.card.data.POCardRecentDocData;
import com.sysafen.document.card.data.POCardShareDocData;
import com.sysafen.document.card.data.POCardUserActionData;
import com.sysafen.document.card.data.POCardUserStatusData;
import com.sysafen.document.card.selector.PoInAppMediaCardSelector;
import com.sysafen.document.card.selector.PoUserStatusCardSelector;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.schedule.PoScheduleListener;
import com.sysafen.document.schedule.PoScheduler;
import com.sysafen.document.search.db.PoLinkSearchManager;
import com.sysafen.document.util.CardDataUtil;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.operator.FmFileOperator;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Of the listener callbacks implemented here, only onPaymentProductInfo does any work: it
 * refreshes the in-app media card.
 */
public class HomeScreenDataController implements
        PoLinkProductInfo.PoLinkProductInfoListener,
        PoLinkUserAction.PoLinkUserActionListener,
        PoLinkUserInfo.PoLinkAdGroupInfoListener {

    /**
     * Called after layout-relevant changes; hasFiles is true when synced plus shared file counts
     * exceed zero, and hasCards is true when more than two cards remain.
     */
    public interface HomeScreenDataChangeListener {
        void onHomeDataUpdated(boolean hasFiles, boolean hasCards);
    }

    private final Activity mActivity;
    private final RecyclerView mRecyclerView;
    /**
     * Working set of cards that every lookup, update and sort acts on; a Vector, so each single
     * call is synchronized, but iteration is not.
     */
    private final Vector<POCardData> mCardData;
    /**
     * Snapshot of mCardData handed to the adapter; it is rebuilt only by updateCardList, though
     * removals also delete from it directly.
     */
    private final ArrayList<POCardData> mAdapterData; // for Adapter
    private PoUserStatusCardSelector    mUserStatusCardSelector;

    private HomeScreenDataChangeListener    mDataChangedListener;
    private PoInAppMediaCardSelector        mInAppMediaCardSelector;
    /**
     * Interval in milliseconds passed to startCardSchedule for in-app media card ticks.
     */
    private final int CARD_CHANGE_TIME = 3500;

    private PoScheduler         mScheduler;
    private PoScheduleListener  mScheduleListener;
    /**
     * Makes recordShowAD run at most once per controller instance.
     */
    private boolean             mIsRecordedADLOG = false;
    /**
     * Set by onPause; a tick that sees it cancels the scheduler, and onResume uses it to decide
     * whether to restart the schedule.
     */
    private boolean             mIsPauseScheluer = false;

    public HomeScreenDataController(Activity activity, RecyclerView recyclerView) {
        mActivity = activity;
        mRecyclerView = recyclerView;
        mCardData = new Vector<>();
        mAdapterData = new ArrayList<>();
        mUserStatusCardSelector = new PoUserStatusCardSelector(mActivity);
        mInAppMediaCardSelector = new PoInAppMediaCardSelector(mActivity);

        // Registration stays in place until onDestroy removes it.
        PoLinkUserInfo.getInstance().addAdGroupChangedListener(this);

        initialize();
    }

    /**
     * Asks the recent and cowork-share operators to update their file lists; it runs from the
     * constructor, before any refresh call.
     */
    private void initialize() {
        getPORecentOperator().updateFileList();
        getPOShareOperator().updateFileList();
    }

    public void setDataChangedListener(HomeScreenDataChangeListener listener) {
        mDataChangedListener = listener;
    }

    /**
     * Returns the live list rather than a copy, so the adapter sees changes only after
     * updateCardList rebuilds it and notifies.
     */
    public ArrayList<POCardData> getAdapterList() {
        return mAdapterData;
    }

    /**
     * Linear search that returns the first card of the type, or null. refresh and updateCard add a
     * type only when this lookup found none, so at most one card per type is expected.
     */
    public POCardData getCardData(IPOCardData.CardViewType viewType) {
        for (POCardData card : mCardData) {
            if (card.getCardViewType() == viewType) {
                return card;
            }
        }
        return null;
    }

    /**
     * Full rebuild: update or drop existing cards, create missing ones, recount the footer, sort,
     * publish to the adapter, then start network work and send layout and log updates.
     */
    public void refresh(boolean isNetworkAvailable) {
        ArrayList<POCardData> removeList = new ArrayList<>();
        for (POCardData card : mCardData) {
            // The in-app media card is skipped by this update and never goes into removeList, so
            // this loop leaves it in place.
            if (card.getCardViewType() == IPOCardData.CardViewType.INAPP_MEDIA) {
                requestPaymentProductInfo();
            } else {
                updateCardData(card);
                if (card.isCardSustainable() == false) {
                    // Removals are collected and applied after the loop, because removing from the
                    // Vector during the for-each would throw ConcurrentModificationException.
                    removeList.add(card);
                }
            }
        }
        mCardData.removeAll(removeList);

        // Types that refresh ensures exist; their order here only sets creation order, since the
        // list is sorted afterwards. The guide card is not listed, so it appears only through
        // updateACDGuideCard.
        IPOCardData.CardViewType[] viewTypes = {
                IPOCardData.CardViewType.HEADER,
                IPOCardData.CardViewType.ADVERTISEMENT,
                IPOCardData.CardViewType.INAPP_MEDIA,
                IPOCardData.CardViewType.USER_STATUS,
                IPOCardData.CardViewType.DOC_IMPORT,
                IPOCardData.CardViewType.NETWORK_OFFLINE,
                IPOCardData.CardViewType.RECENT_DOCUMENT,
                IPOCardData.CardViewType.SHARE_DOCUMENT,
                IPOCardData.CardViewType.DUMMY_FOOTER
        };

        for (IPOCardData.CardViewType cardType : viewTypes) {
            POCardData card = getCardData(cardType);
            if (card == null) {
                card = POCardData.createCardData(mRecyclerView, cardType);
                updateCardData(card);
                // A newly created card is kept only if updateCardData left it sustainable.
                if (card.isCardSustainable()) {
                    mCardData.add(card);
                }
            }
        }

        // The footer is counted again after the additions. For example, if the footer already
        // existed and this refresh added USER_STATUS and DOC_IMPORT, its first count in the update
        // loop missed both cards.
        POCardData footerCard = getCardData(IPOCardData.CardViewType.DUMMY_FOOTER);
        if (footerCard != null) {
            updateCardData(footerCard);
        }

        //sort card data
        Collections.sort(mCardData, mCardComparator);

        // notify data change
        updateCardList();

        // The user-action listener added here is removed again in onPause.
        if (isNetworkAvailable) {
            PoLinkDriveUtil.synchronizePoDrive(mActivity);
            PoLinkUserAction.getInstance().addLinkUserActionListener(this);
            PoLinkUserInfo.getInstance().requestUserInfo();
            getPORecentOperator().refresh();
            getPOShareOperator().refresh();
        }

        //Update layout
        sendLayoutUpdate();

        // Logging runs last so it sees the cards as they are after this refresh.
        recordHomeCardLog();
    }

    private void recordHomeCardLog() {
        // Both casts may yield null when the card is absent, and the null is passed on to the log
        // manager unchanged.
        final POCardUserStatusData userStatUserStatusData = (POCardUserStatusData) getCardData(IPOCardData.CardViewType.USER_STATUS);
        PoHomeLogMgr.getInstance().recordHomeCardLog(userStatUserStatusData);

        final POCardInAppMediaData inAppMediData = (POCardInAppMediaData) getCardData(IPOCardData.CardViewType.INAPP_MEDIA);
        PoHomeLogMgr.getInstance().recordInAppMediaHomeCardLog(inAppMediData);

        // The guide card and the offline card are logged only when present and still sustainable.
        POCardACDGuideData ACDGuideData = (POCardACDGuideData) getCardData(IPOCardData.CardViewType.AMAZONCLOUD_GUIDE);
        if (ACDGuideData != null && ACDGuideData.isCardSustainable()) {
            PoHomeLogMgr.getInstance().recordAmazonTipCard();
        }

        POCardNetworkOffData cardNetworkOffData = (POCardNetworkOffData) getCardData(IPOCardData.CardViewType.NETWORK_OFFLINE);
        if (cardNetworkOffData != null && cardNetworkOffData.isCardSustainable()) {
            PoHomeLogMgr.getInstance().recordNetOffCard();
        }
    }

    /**
     * The header is recomputed because its document count and search flag depend on the file
     * lists.
     */
    public void fileListUpdated() {
        updateCard(IPOCardData.CardViewType.HEADER);
        sendLayoutUpdate();
    }

    public void updateUserInfoCard() {
        updateCard(IPOCardData.CardViewType.USER_STATUS);
        updateDocImportCard(); // depend userinfo
    }

    /**
     * The log call reads the card again after the update, so it records the state just chosen by
     * the selector.
     */
    public void updateInAppMediaCard() {
        updateCard(IPOCardData.CardViewType.INAPP_MEDIA);

        POCardInAppMediaData inAppMediData = (POCardInAppMediaData) getCardData(IPOCardData.CardViewType.INAPP_MEDIA);
        PoHomeLogMgr.getInstance().recordInAppMediaHomeCardLog(inAppMediData);
    }

    public void updateDocImportCard() {
        updateCard(IPOCardData.CardViewType.DOC_IMPORT);
    }

    public void updateACDGuideCard() {
        updateCard(IPOCardData.CardViewType.AMAZONCLOUD_GUIDE);
    }

    public void updateNetworkCard() {
        updateCard(IPOCardData.CardViewType.NETWORK_OFFLINE);
    }

    /**
     * The header is updated first because its search flag sums the recent, shared and synced
     * document counts.
     */
    public void updateRecentCard() {
        updateCard(IPOCardData.CardViewType.HEADER);
        updateCard(IPOCardData.CardViewType.RECENT_DOCUMENT);
    }

    /**
     * Same pairing as updateRecentCard, for the shared-document card.
     */
    public void updateShareCard() {
        updateCard(IPOCardData.CardViewType.HEADER);
        updateCard(IPOCardData.CardViewType.SHARE_DOCUMENT);
    }

    /**
     * Creates the card if absent, updates it, then takes one of three paths: a sustainable card
     * not yet listed is added; an unsustainable one is removed from both lists; otherwise it is
     * re-sorted and redrawn in place. A new card that is not sustainable was never listed, so it
     * falls through to the last branch.
     */
    private void updateCard(IPOCardData.CardViewType cardType) {
        POCardData card = getCardData(cardType);
        if (card == null) {
            card = POCardData.createCardData(mRecyclerView, cardType);
        }

        updateCardData(card);

        // card has been updated, now card status check
        boolean needAdd = false;
        boolean needRemove = false;
        if (card.isCardSustainable() && mCardData.contains(card) == false) {
            needAdd = mCardData.add(card);
        } else if (card.isCardSustainable() == false) {
            // The remove result tells whether the card was actually listed; only then do unbinding
            // and position shifting follow.
            needRemove = mCardData.remove(card);
            mAdapterData.remove(card);
        }

        if (needRemove) {
            card.removeViewHolder();
            // Later cards move up one slot; for example, if the card at position 2 is removed, the
            // cards at 3 and 4 are rebound to 2 and 3.
            int oldPosition = card.getCardPosition();
            for (POCardData obj : mCardData) {
                if (obj.getCardPosition() > oldPosition) {
                    obj.cardHolderBinded(obj.getCardPosition() - 1);
                }
            }

            // card is removed, so update layout
            updateCardList();
            sendLayoutUpdate();

        } else if (needAdd) {
            Collections.sort(mCardData, mCardComparator);
            updateCardList();
            sendLayoutUpdate();

        } else {
            Collections.sort(mCardData, mCardComparator);
            updateCardList();
            card.updateViewHolder();
        }
    }

    /**
     * Fills one card from its data source according to its view type. The SHARE_DOCUMENT path can
     * return early, and the IN_APP_MEDIA path can start the scheduler or remove the card.
     */
    private void updateCardData(POCardData card) {
        int synchedDocumentCount = 0;
        // The synced file count is read only for the two types that use it.
        if (card.getCardViewType() == IPOCardData.CardViewType.HEADER || card.getCardViewType() == IPOCardData.CardViewType.INAPP_MEDIA) {
            synchedDocumentCount = PoLinkDriveUtil.getSynchronizedFileCount(mActivity);
        }

        switch (card.getCardViewType()) {
            case HEADER : {
                POCardHeaderData headerData = (POCardHeaderData) card;
                int sharedDocmentCount = PoLinkCoworkManager.getInstance().getSharedFileCount(mActivity);
                int recentDocmentCount = 0;
                recentDocmentCount = getPORecentOperator().getRefreshedFileCount();
                headerData.setDocCount(synchedDocumentCount);
                // Search is enabled when any source has a document; for example, 0 synced, 0
                // shared and 3 recent gives true.
                headerData.setSearchEnable( (synchedDocumentCount + sharedDocmentCount + recentDocmentCount) > 0 );
                headerData.setIsDriveLoaded(PoLinkDriveUtil.isDriveFileLoaded(mActivity));
            } break;

            case ADVERTISEMENT: {
                // no advertisement group info is provided, so the ad card is never filled
                PoAdvertisementGroupInfo adGroupInfo = null;
                if (adGroupInfo == null) {
                    break;
                }

                POCardAdvertisementData adData = (POCardAdvertisementData) card;
                if (RewardedAdData.remainRemoveAdTime(mActivity, 200) || RewardedAdData.remainRemoveAdTime(mActivity, 300)) {
                    adData.setADView(null);
                } else {
                    View adView = null;
                    if (adView != null) {
                        ImageButton adCloseBtn = (ImageButton) ((ViewGroup) adView).findViewById(R.id.ibAdClose);
                        if (adCloseBtn != null) {
                            adCloseBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (POCardData card : mCardData) {
                                        if (card.getCardViewType() == IPOCardData.CardViewType.ADVERTISEMENT) {
                                            removeCardData(card);
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                    adData.setIsBelowPosition(adGroupInfo.scenarioId == PoAdvertisementGroupInfo.PoAdScenarioId.Home_Card_BOTTOM);
                }
            } break;

            case INAPP_MEDIA: {
                // The selector picks the card's status and content from the current document count
                // and data.
                POCardInAppMediaData inAppMediData = (POCardInAppMediaData) card;
                inAppMediData.setDocCount(synchedDocumentCount);

                mInAppMediaCardSelector.selectInAppMediaCardData(inAppMediData);
                // Any status other than NONE and PROMOTION starts the schedule. When this runs
                // from a tick, it calls startSchedule again on the existing scheduler.
                if (inAppMediData.getStatus() != POCardInAppMediaData.PoInAppMediaStatus.NONE
                    && inAppMediData.getStatus() != POCardInAppMediaData.PoInAppMediaStatus.PROMOTION) {
                    startCardSchedule(CARD_CHANGE_TIME);
                }

                // removeCardData does nothing for a card not yet in mCardData, such as one just
                // created by refresh or a tick.
                if (inAppMediData.getStatus() == POCardInAppMediaData.PoInAppMediaStatus.NONE) {
                    removeCardData(card);
                }

            } break;

            case USER_STATUS: {
                POCardUserStatusData userStatData = (POCardUserStatusData) card;
                mUserStatusCardSelector.selectUserStatusCardData(userStatData);
            } break;

            case RECENT_DOCUMENT:
            case SHARE_DOCUMENT: {
                // For guest users the method returns, leaving the share card's file list as it
                // was.
                if (card.getCardViewType() == IPOCardData.CardViewType.SHARE_DOCUMENT) {
                    if (PoLinkUserInfo.getInstance().isGuestUser()) {
                        return;
                    }
                }
                FmFileOperator operator;
                if (card.getCardViewType() == IPOCardData.CardViewType.RECENT_DOCUMENT) {
                    operator = getPORecentOperator();
                } else {
                    operator = getPOShareOperator();
                }
                // The card receives the operator's current list, whatever the last update or
                // refresh loaded.
                ArrayList<FmFileItem> fileList = operator.getFileList();
                if (card.getCardViewType() == IPOCardData.CardViewType.RECENT_DOCUMENT) {
                    ((POCardRecentDocData) card).setFileList(fileList);
                } else {
                    ((POCardShareDocData) card).setFileList(fileList);
                }

            } break;

            case USER_ACTION_STATUS: {
                POCardUserActionData twenty = (POCardUserActionData) card;
                // The user status card may be absent, in which case null is passed to
                // CardDataUtil.
                POCardUserStatusData userStatusData = (POCardUserStatusData) getCardData(IPOCardData.CardViewType.USER_STATUS);
                CardDataUtil.updatePremiumTipData(mActivity, twenty, userStatusData);
            } break;

            case DOC_IMPORT: {
                POCardDocImportCardData importData = (POCardDocImportCardData) card;
                CardDataUtil.updateDocImportData(mActivity, importData);
            } break;

            // Counts every listed card except the header and the footer; for example, header, user
            // status, recent and footer gives 2.
            case DUMMY_FOOTER: {
                POCardDummyFooterData footerData = (POCardDummyFooterData) card;
                int count = 0;
                for (POCardData item : mCardData) {
                    if (item.getCardViewType() != IPOCardData.CardViewType.HEADER && item.getCardViewType() != IPOCardData.CardViewType.DUMMY_FOOTER) {
                        count++;
                    }
                }
                footerData.setCurrentCardCount(count);
            } break;

            default:
                break;
        }
    }

    /**
     * Synchronized on the controller; toArray takes a snapshot of the Vector, and
     * notifyDataSetChanged then redraws every item.
     */
    private synchronized void updateCardList() {
        mAdapterData.clear();
        for (Object refreshedCard : mCardData.toArray()) {
            mAdapterData.add((POCardData)refreshedCard);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Header sorts before everything and the dummy footer after everything; other cards follow the
     * enum ordinal. It never returns 0: equal ordinals give 1.
     */
    private Comparator<POCardData> mCardComparator = new Comparator<POCardData>() {
        @Override
        public int compare(POCardData first, POCardData second) {
            if (first.getCardViewType() == IPOCardData.CardViewType.HEADER) {
                return -1;
            }
            else if (second.getCardViewType() == IPOCardData.CardViewType.HEADER) {
                return 1;
            }
            else if (first.getCardViewType() == IPOCardData.CardViewType.DUMMY_FOOTER) {
                return 1;
            }
            else if (second.getCardViewType() == IPOCardData.CardViewType.DUMMY_FOOTER) {
                return -1;
            }
            return first.getCardViewType().ordinal() >= second.getCardViewType().ordinal() ? 1 : -1;
        }
    };

    private void sendLayoutUpdate() {
        if (mDataChangedListener != null) {
            boolean hasFiles = (PoLinkDriveUtil.getSynchronizedFileCount(mActivity) + PoLinkSearchManager.getInstance().getSharedFileItemCount()) > 0;
            // For example, 2 cards gives 0 and false, while 3 cards gives 1 and true.
            boolean hasCards = mCardData.size() - 2 > 0; // header and footer
            mDataChangedListener.onHomeDataUpdated(hasFiles, hasCards);
        }
    }

    /**
     * Acts only on the two unverified statuses: it stops the progress indicator and expands the
     * card.
     */
    public void sendUnverifyEmailSuccesss() {
        POCardUserStatusData userStatusCard = (POCardUserStatusData) getCardData(IPOCardData.CardViewType.USER_STATUS);
        if (userStatusCard == null) {
            return;
        }
        if ( (userStatusCard.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_NOT_VERIFIED)
             || (userStatusCard.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED) ) {
            userStatusCard.setProgress(false);
            userStatusCard.setExpanded(true);
            userStatusCard.updateViewHolder();
        }
    }

    /**
     * Same status check as the success path, but it collapses the card.
     */
    public void sendUnverifyEmailFail() {
        POCardUserStatusData userStatusCard = (POCardUserStatusData) getCardData(IPOCardData.CardViewType.USER_STATUS);
        if (userStatusCard == null) {
            return;
        }
        if ( (userStatusCard.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_NOT_VERIFIED)
             || (userStatusCard.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED) ) {
            userStatusCard.setProgress(false);
            userStatusCard.setExpanded(false);
            userStatusCard.updateViewHolder();
        }
    }

    public void onAdClicked() {

    }

    public void onAdClosed() {

    }

    public void cancelAdvertisementRefresh() {
    }

    /**
     * Both getters are protected, so a subclass can supply other operators for the recent and
     * share cards.
     */
    protected FmFileOperator getPORecentOperator() {
        return FmFileDomain.instance().createOperator(mActivity, FmOperationMode.Recent );
    }

    protected FmFileOperator getPOShareOperator() {
        return FmFileDomain.instance().createOperator(mActivity, FmOperationMode.CoworkShare );
    }

    /**
     * Unbinds and removes the card from both lists and shifts later positions down by one. It does
     * not notify the adapter or send a layout update, and does nothing if the card is not listed.
     */
    public void removeCardData(POCardData removedCard) {
        if (mCardData.contains(removedCard)) {
            removedCard.removeViewHolder();
            mCardData.remove(removedCard);
            mAdapterData.remove(removedCard);

            int oldPosition = removedCard.getCardPosition();
            for (POCardData obj : mCardData) {
                if (obj.getCardPosition() > oldPosition) {
                    obj.cardHolderBinded(obj.getCardPosition() -1);
                }
            }
        }
    }



    public void onPause() {
        POCardData cardData = getCardData(IPOCardData.CardViewType.USER_STATUS);
        if (cardData != null) {
            POCardUserStatusData userStatusData = (POCardUserStatusData) cardData;
            // The user level is reset only when the status card shows an expired premium account.
            if (userStatusData.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PREMIUM) {
                PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
            }
        }

        PoLinkUserAction.getInstance().removeLinkUserActionListener(this);
        cancelAdvertisementRefresh();

        // The flag is set before cancelling, so a tick already in flight also cancels itself and
        // returns.
        mIsPauseScheluer = true;
        cancelCardSchedule();
    }

    /**
     * The schedule is started whenever onPause ran before, whether or not a schedule was running
     * at that time.
     */
    public void onResume() {
        if (mIsPauseScheluer) {
            startCardSchedule(CARD_CHANGE_TIME);
            mIsPauseScheluer = false;
        }
    }

    public void onSuccessLoadAd(POAdvertisementInterface adType, View adView) {
        updateCard(IPOCardData.CardViewType.ADVERTISEMENT);

        // The show event is logged only on the first successful load.
        if (mIsRecordedADLOG == false) {
            ADLogRecorder.recordShowAD(ADLogRecorder.AdCategory.FILE_BROWSER, ADLogRecorder.AdCategoryDetail.NONE);
            mIsRecordedADLOG = true;
        }
    }

    /**
     * The scheduler and its listener are created once and reused; later calls only start the
     * existing scheduler with the new interval.
     */
    public void startCardSchedule(int nIntervalMilli) {
        if (mScheduler == null) {
            mScheduler = new PoScheduler();

            mScheduleListener = new PoScheduleListener() {
                @Override
                public void OnTick() {
                    if ( mIsPauseScheluer ) {
                        cancelCardSchedule();
                        return;
                    }

                    // If no in-app card is listed, a new unlisted one is updated; both index
                    // lookups then return -1 and no notification is sent.
                    POCardData inAppCard = getCardData(IPOCardData.CardViewType.INAPP_MEDIA);
                    if (inAppCard == null) {
                        inAppCard = POCardData.createCardData(mRecyclerView, IPOCardData.CardViewType.INAPP_MEDIA);
                    }
                    // Indexes are taken before and after the update because updateCardData may
                    // remove the card. For example, old index 2 that becomes -1 gives
                    // notifyItemRemoved(2), while a card still present gives notifyItemChanged.
                    int oldPosition = mAdapterData.indexOf(inAppCard);
                    updateCardData(inAppCard);
                    int position = mAdapterData.indexOf(inAppCard);
                    if (position >= 0) {
                        mRecyclerView.getAdapter().notifyItemChanged(position);
                    } else if (oldPosition >= 0) {
                        mRecyclerView.getAdapter().notifyItemRemoved(oldPosition);
                    }

                    // The lookup is repeated because the card may have been removed; it then
                    // passes null to the log manager.
                    POCardInAppMediaData cardData = (POCardInAppMediaData) getCardData(IPOCardData.CardViewType.INAPP_MEDIA);
                    PoHomeLogMgr.getInstance().recordInAppMediaHomeCardLog(cardData);
                }
            };
            mScheduler.setListener(mScheduleListener);
        }
        mScheduler.startSchedule(nIntervalMilli, false);
    }

    /**
     * Clears the scheduler and listener so the next startCardSchedule builds new ones.
     */
    public void cancelCardSchedule() {
        if (mScheduler == null) {
            return;
        }
        mScheduler.cancel();
        mScheduler.removeListener();
        mScheduleListener = null;
        mScheduler = null;
    }

    /**
     * Pairs with the constructor's addAdGroupChangedListener.
     */
    public void onDestroy() {
        cancelCardSchedule();
        PoLinkUserInfo.getInstance().removeAdGroupChangedListener(this);
    }

    @Override
    public void onAccountAdGroupInfoModified() {

    }

    public void onFailLoadNativeAd(POAdvertisementInterface adType, POAdvertisementDefine.AdErrorResult errorCode) {
    }

    @Override
    public void OnAccountResultUserAction(final PoAccountResultUserActionData resultUserActionData) {

    }

    /**
     * Product info is ready, so the in-app card is updated and its state logged.
     */
    @Override
    public void onPaymentProductInfo() {
        updateInAppMediaCard();
    }

    @Override
    public void OnFailPaymentProductInfo() {

    }

    private void requestPaymentProductInfo() {
    }

}
