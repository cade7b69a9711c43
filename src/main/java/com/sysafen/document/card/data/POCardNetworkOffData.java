/*
 * Models a card that shows only while the device reports no network; isCardSustainable asks
 * DeviceUtil using the RecyclerView's context.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.util.DeviceUtil;

public class POCardNetworkOffData extends POCardData {

    public POCardNetworkOffData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.NETWORK_OFFLINE;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.NETWORK_OFFLINE.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        // The context comes from the RecyclerView, so without one there is nothing to check with
        // and the card stays hidden.
        if(mRecyclerView == null){
            return false;
        }else{
            return !DeviceUtil.isNetworkEnable(mRecyclerView.getContext());
        }
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.NETWORK_OFFLINE.toString();
    }
}
