/*
 * Extends the document list adapter so that placeholder items are shown as native ad rows. Each ad
 * holder gets a callback that records which positions showed an ad and clears the shared loading
 * flag. Binding a row, or a call to handleLoadInListAds, starts a coroutine that checks the
 * ad-removal setting and the network, waits briefly, builds the ad layout and asks the ad view to
 * show it. The flag allows one load at a time across all holders, and the cache stops a position
 * that already showed an ad from loading again. Detaching cancels the last created holder's job
 * and empties the cache.
 */
package com.fendatec.wordoffice.business.main.document.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.search.SearchBindViewCallback
import com.fendatec.wordoffice.databinding.HomeDetailItemAdBinding
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.model.ViewType
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.os.Build
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.HashMap

class DocumentHomeFileAdapter(
    callback: SearchBindViewCallback,
    private val mCTAColorId: Int
) : DocumentFileAdapter(callback) {
    private val mAdsName = "document_in_list"
    /**
     * Set by the owner; when it returns false, binding an ad row starts no load, but
     * handleLoadInListAds can still start one.
     */
    var isOnTabFocus: () -> Boolean = { true }
    /**
     * Set at the start of each load and cleared only by the holder's mOnLoadAdsDone callback, so
     * no second load begins until the first reports a show or a failure.
     */
    private var mIsInListAdsLoading = false
    /**
     * Maps an adapter position to true once an ad there reported onAdShowed; a failed show adds no
     * entry, so that position tries again on its next bind.
     */
    private val listAdsCache: HashMap<Int, Boolean> = hashMapOf()
    /**
     * Holds only the most recently created ad holder, which is the only one whose job
     * onDetachedFromRecyclerView cancels.
     */
    private var adsHolder: HomeDetailAdsViewHolder? = null

    override fun getItemViewType(position: Int): Int {
        val document = getItem(position)
        // Ad placeholder items have an empty path and a size of -2
        return if (document.path.isEmpty() && document.size == -2L) {
            ViewType.VIEW_TYPE_ADS.getTypeInt()
        } else
            viewType.getTypeInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ViewType.VIEW_TYPE_ADS.getTypeInt()) {
            // The done callback keys the cache by the position that was passed to handleLoadAds,
            // not by the holder's current adapter position.
            HomeDetailItemAdBinding.bind(parent.inflate(R.layout.home_detail_item_ad)).let {
                HomeDetailAdsViewHolder(
                    mBinding = it,
                    mAdsName = mAdsName,
                    mCTAColorId = mCTAColorId,
                    mOnLoadAdsDone = { isSuccess, position ->
                        if (isSuccess) {
                            listAdsCache[position] = true
                        }
                        mIsInListAdsLoading = false
                    }
                )
            }.also {
                adsHolder = it
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that handleLoadInListAds can look up a holder by its adapter position.
        mRecyclerView = recyclerView
    }

    /**
     * Looks only at adapter position 2; nothing happens if that row is not laid out, is not an ad
     * holder, or a load is already running. scrollDown is passed as isHandleShowAds, so false
     * gives the shorter 300 ms wait.
     */
    fun handleLoadInListAds(scrollDown: Boolean) {
        val holder = mRecyclerView?.findViewHolderForAdapterPosition(2) as? HomeDetailAdsViewHolder
        if (holder != null && !mIsInListAdsLoading) {
            handleLoadAds(holder, scrollDown)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is HomeDetailAdsViewHolder) {
            // A position that already showed an ad returns early on rebind, so the ad that was
            // shown stays in place.
            if (listAdsCache[position] == true) return
            if (isOnTabFocus() && !mIsInListAdsLoading) {
                handleLoadAds(holder, true, position)
            }
        } else
            super.onBindViewHolder(holder, position)
    }

    /**
     * position defaults to 2, the same row handleLoadInListAds looks up, and is used only to
     * report back through mOnLoadAdsDone.
     */
    private fun handleLoadAds(
        holder: HomeDetailAdsViewHolder,
        isHandleShowAds: Boolean,
        position: Int = 2
    ) {
        mIsInListAdsLoading = true
        // The job is stored on the holder so that hiding the row or detaching the adapter can
        // cancel it.
        holder.loadAdsJob = CoroutineScope(Dispatchers.Default).launch {
            val isUserRemoveAds = AdsConstant.isUserRemoveAds()
            if (isUserRemoveAds) {
                // Hides the row and returns without calling mOnLoadAdsDone.
                holder.handleHideAdsFromAdapter()
                return@launch
            }
            val connectivityManager =
                holder.mBinding.nativeAds.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // From API 23, only a Wi-Fi, cellular or Ethernet transport on the active network
            // counts as connected; older releases use activeNetworkInfo.isConnected.
            val isNetworkConnected = if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                val network =
                    connectivityManager?.activeNetwork
                val activeNetwork = network?.let { connectivityManager?.getNetworkCapabilities(it) }
                activeNetwork != null && (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetworkInfo =
                    connectivityManager?.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
            if (!isNetworkConnected) {
                // While offline, the row is hidden unless nativeAds.a_4 is set, in which case it
                // is left as it is.
                if (!holder.mBinding.nativeAds.a_4) {
                    holder.handleHideAdsFromAdapter()
                }
                return@launch
            }

            // Binding passes true and waits 500 ms; handleLoadInListAds with scrollDown false
            // waits 300 ms.
            if (isHandleShowAds) {
                delay(500)
            } else {
                delay(300)
            }
            with(holder.mBinding) {
                if (!nativeAds.c && !nativeAds.a_4) {
                    this.root.run {
                        // A new ad layout is inflated on every pass, and its headline, body,
                        // call-to-action and icon views are registered with it.
                        val adsView = LayoutInflater.from(this.context)
                            .inflate(R.layout.layout_custom_ad_native_in_list, null, false)
                                as IkmWidgetAdLayout
                        adsView.setTitleView(adsView.findViewById(R.id.customNativeInList_headline))
                        adsView.setBodyView(adsView.findViewById(R.id.customNativeInList_body))
                        context?.let {
                            ContextCompat.getColor(
                                it,
                                holder.mCTAColorId
                            )
                        }
                        adsView.findViewById<TextView>(R.id.customNativeInList_call_to_action)
                            .apply {
                                // Tints the call-to-action background with the colour passed into
                                // the adapter.
                                background.setTint(
                                    ContextCompat.getColor(
                                        context,
                                        holder.mCTAColorId
                                    )
                                )
                                adsView.setCallToActionView(this)
                            }

                        adsView.setIconView(adsView.findViewById(R.id.customNativeInList_app_icon))

                        // The same check runs again after the layout is built, because the delay
                        // and the inflation happen in between.
                        if (!nativeAds.c && !nativeAds.a_4) {
                            // Visibility changes are posted to the view because this block runs on
                            // a background dispatcher.
                            nativeAds.post { nativeAds.visibility = View.VISIBLE }
                            val callback: IKShowWidgetAdListener = object : IKShowWidgetAdListener {
                                override fun onAdShowed() {
                                    holder.mOnLoadAdsDone(true, position)
                                }

                                override fun onAdShowFail(error: IKAdError) {
                                    // On failure the row is hidden and false is reported, so the
                                    // position is not cached and the loading flag is cleared.
                                    nativeAds.post { nativeAds.visibility = View.GONE }
                                    holder.mOnLoadAdsDone(false, position)
                                }

                                override fun onAdClick() {
                                }
                            }
                            nativeAds.a(holder.mAdsName, callback)
                        }
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops any animation still running on the row once it leaves the window.
        holder.itemView.clearAnimation()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing the cache makes every ad row load again after the adapter is reattached.
        adsHolder?.let { it.loadAdsJob?.cancel() }
        listAdsCache.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
