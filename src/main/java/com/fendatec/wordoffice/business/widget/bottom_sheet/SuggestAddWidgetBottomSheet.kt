/*
 * Shows a bottom sheet that pages through two widget previews and, on Add, asks the launcher to
 * pin the widget that matches the page in view. The ViewPager2 callback stores the visible page in
 * mCurrentPreviewPos. The Add handler maps that page's image resource to a widget id string,
 * passes it to a.a, picks the matching provider class and calls requestPinAppWidget. Both cancel
 * paths, the button and a system cancel, call mUserActionListener, while Add only dismisses. The
 * dismiss listener sets the stored page back to 0.
 */
package com.fendatec.wordoffice.business.widget.bottom_sheet

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.fendatec.wordoffice.business.widget.provider.WidgetRecentScanProvider
import com.fendatec.wordoffice.business.widget.provider.WidgetRecentSearchProvider
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.BottomSuggestAddWidgetBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.IntroItem
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet
import java.lang.ref.WeakReference

/**
 * context must be an Activity, because it is used for the base dialog, the connectivity check, the
 * log tag (localClassName) and the ComponentName of the provider.
 */
class SuggestAddWidgetBottomSheet(
    private val context: Activity,
    type: String,
    private val mUserActionListener: (() -> Unit)?,
) : BaseBottomSheetDialog<BottomSuggestAddWidgetBinding>(
    context = context,
    layoutId = R.layout.bottom_suggest_add_widget
) {

    /**
     * The pager shows pages in this order. The Add handler identifies the widget by imgId, so a
     * new entry needs a matching branch there; without one it maps to "unknown" and nothing is
     * pinned.
     */
    private val mWidgetPreviews = listOf(
        IntroItem(
            imgId = R.drawable.img_widget_preview_recent_scan,
            titleId = R.string.app_name,
            desId = R.string.widget_size_4_2
        ),
        IntroItem(
            imgId = R.drawable.img_widget_preview_recent_search,
            titleId = R.string.app_name,
            desId = R.string.widget_size_4_3
        )
    )

    /**
     * Built on first access in bindData. NONE skips locking, so this must only be touched from the
     * main thread.
     */
    private val mPreviewWidgetAdapter = lazy(LazyThreadSafetyMode.NONE) {
        WidgetPreviewSliderAdapter(
            mWidgetPreviews
        )
    }
    /**
     * Index into mWidgetPreviews of the page in view: starts at 0, is updated by onPageSelected
     * and is reset to 0 on dismiss.
     */
    private var mCurrentPreviewPos = 0

    private fun handleButtonCancelClicked() {
        // a.a receives the click_cancel action and the connectivity flag before the listener is
        // told and the sheet closes.
        a.a(
            "screen_active", Bundle().apply {
                putString("action_type", "action")
                putString("screen_name", "SuggestAddWidgetBottomSheet")
                putString("action_name", "click_cancel")
                putString(
                    "internet_status",
                    if (context.isInternet()) "yes" else "no"
                )
            }
        )
        mUserActionListener?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Catches cancels that bypass btnCancel, such as a back press. dismiss() in
        // handleButtonCancelClicked does not fire a cancel listener, so the listener runs once per
        // cancel.
        setOnCancelListener {
            mUserActionListener?.invoke()
        }
    }

    override fun bindData() {
        mBinding?.apply {
            //view pager
            vpPreviewWidget.apply {
                adapter = mPreviewWidgetAdapter.value
                // dotsindicator 4.2, the newest AAR that Maven Central serves, names attachTo setViewPager2.
                dotsIndicator.setViewPager2(this)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Kept so the Add click knows which widget is on screen.
                        mCurrentPreviewPos = position
                    }
                })
            }


            btnAdd.setOnDelayClickListener {
                // Example: with the second page shown, mCurrentPreviewPos is 1 and imgId is the
                // recent_search drawable. The id becomes "recent_search" and the action becomes
                // "click_add_recent_search".
                val currentItemWidgetId =
                    when (mWidgetPreviews[mCurrentPreviewPos].imgId) {
                        R.drawable.img_widget_preview_recent_scan -> {
                            "recent_scan"
                        }

                        R.drawable.img_widget_preview_recent_search -> {
                            "recent_search"
                        }

                        else -> {
                            "unknown"
                        }
                    }

                val action = "click_add_$currentItemWidgetId"
                a.a(
                    "screen_active", Bundle().apply {
                        putString("action_type", "action")
                        putString("screen_name", "SuggestAddWidgetBottomSheet")
                        putString("action_name", action)
                        putString(
                            "internet_status",
                            if (context.isInternet()) "yes" else "no"
                        )
                    }
                )

                // A second a.a call carries the same id under widget_type.
                a.a(
                    "widget", Bundle().apply {
                        putString("action_type", "action")
                        putString("action_name", "create_widget")
                        putString("widget_type", currentItemWidgetId)
                    }
                )

                // Request the launcher to pin the selected widget
                val activity = context
                val onPinResult: (Boolean) -> Unit = { success ->
                    Log.d(activity.localClassName, "requestPinAppWidget: $success")
                }
                val contextRef = WeakReference<Context>(activity)
                val appWidgetManager = AppWidgetManager.getInstance(activity)
                // An unknown id gives null. Pinning is then skipped entirely, but the sheet still
                // dismisses below.
                val providerClass = when (currentItemWidgetId) {
                    "recent_scan" -> WidgetRecentScanProvider::class.java
                    "recent_search" -> WidgetRecentSearchProvider::class.java
                    else -> null
                }
                if (providerClass != null) {
                    val provider = ComponentName(activity, providerClass)
                    // Pinning needs launcher support. When it is missing, onPinResult logs false
                    // and no request is made.
                    if (appWidgetManager.isRequestPinAppWidgetSupported) {
                        // The launcher sends this broadcast after a successful pin. The Intent has
                        // an action string but no component, so only a receiver registered for
                        // "pin_widget" gets it, with the widget id in widget_name.
                        val intent = Intent("pin_widget").apply {
                            putExtra("widget_name", currentItemWidgetId)
                        }
                        // The logged Boolean says whether the request reached the launcher, not
                        // whether the user accepted the widget.
                        onPinResult(
                            appWidgetManager.requestPinAppWidget(
                                provider,
                                null,
                                PendingIntent.getBroadcast(
                                    contextRef.get(),
                                    0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            )
                        )
                    } else {
                        onPinResult(false)
                    }
                }
                // Runs on every path, including an unknown id and an unsupported launcher.
                dismiss()
            }
            btnCancel.setOnDelayClickListener {
                handleButtonCancelClicked()
            }
        }
        // Registered in bindData. A later Add with no page change reads index 0 again.
        setOnDismissListener {
            mCurrentPreviewPos = 0
        }
    }

    override fun getDialogName(): String = "SuggestAddWidgetBottomSheet"


}
