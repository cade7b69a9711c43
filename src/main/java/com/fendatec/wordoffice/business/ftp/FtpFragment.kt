/*
 * Runs the screen that starts and stops the app's FTP server and shows its address and shared
 * folder. Wi-Fi state is checked in bindView and onResume and kept current by a connectivity
 * receiver. Losing the local network sends a stop request and opens a Wi-Fi dialog. Start and stop
 * go out as package-scoped broadcasts, and the service answers with "ftp_event_update", which
 * makes updateStatus redraw the button, description, address and path. Both receivers are
 * unregistered in onDestroy, and back navigation may show an interstitial once the server has been
 * on for 15 seconds.
 */
package com.fendatec.wordoffice.business.ftp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentFtpBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.service.ftp.FtpServer
import com.fendatec.wordoffice.service.ftp.FtpService
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView
import com.officedocument.word.docx.document.viewer.R

class FtpFragment : BaseFragment<FragmentFtpBinding>(R.layout.fragment_ftp) {
    /**
     * -1 means no start was ever requested here. It is set only on the first start request and
     * never reset, so handlerBackPress measures from that first request.
     */
    private var usageTime: Long = -1L
    /**
     * Built by updateSpans and shown in tvIpAddress by updateStatus while the server runs.
     */
    private var spannedStatusUrl: Spanned? = null
    /**
     * Assigned in bindView. updateSpans, updatePathText and getFtpAddressString read it, so they
     * must not run before that assignment.
     */
    lateinit var sharedPref: SharedPrefRepository
    /**
     * Registered for CONNECTIVITY_ACTION in bindView. It runs on every connectivity change, not
     * only Wi-Fi changes.
     */
    private val mWifiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (FtpService.isConnectedToLocalNetwork(context)) {
                setStatusWifiConnected()
                try {
                    // Any exception from checking or dismissing the dialog is printed and
                    // swallowed, so the receiver keeps working.
                    if (wifiDialog?.isShowing == true) {
                        wifiDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Without a local network the server address is useless. The server is asked to
                // stop first, then the user is prompted, then the label is updated.
                stopServer()
                promptUserToEnableWireless()
                setStatusWifiDisconnected()
            }
        }
    }

    private var wifiDialog: RequestSaveDialog? = null
    /**
     * Registered in observeData. It runs after the service reports a change, so isRunning already
     * holds the new state, which decides whether an "on" or "off" success event is logged.
     */
    private val broadcastListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!FtpService.isRunning()) {
                trackingScreenActive(this@FtpFragment.context, "FTPSetupFm", "click_turn_off_server_success")
            } else {
                trackingScreenActive(this@FtpFragment.context, "FTPSetupFm", "click_turn_on_server_success")
            }
            updateStatus()
        }
    }

    private fun promptUserToEnableWireless() {
        // Repeated connectivity broadcasts would otherwise stack several dialogs.
        if (wifiDialog?.isShowing == true) return
        trackingScreenActive(context, "FTPSetupFm", "show_wifi_dialog")
        // A confirm opens the system Wi-Fi settings. A cancel does nothing.
        wifiDialog = RequestSaveDialog(
            nonNullContext, object : SimpleActionCallback {
                override fun onSuccess(data: Any?) {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }

                override fun onFailure(data: Any?) {
                }
            }, 4
        )
        wifiDialog?.show()
    }

    private fun stopServer() {
        // setPackage limits delivery to receivers inside this app.
        context?.sendBroadcast(
            Intent("word.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER").setPackage(
                context?.packageName
            )
        )
    }

    override fun bindView() {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // On API 29+ the active network's capabilities are checked for the Wi-Fi transport. Older
        // versions compare the deprecated network type. A missing manager or no active network
        // gives false.
        val isWifiConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager?.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } else { // Below Android 10
            @Suppress("DEPRECATION") val networkInfo = connectivityManager?.activeNetworkInfo
            networkInfo?.type == ConnectivityManager.TYPE_WIFI
        }

        if (isWifiConnected) {
            setStatusWifiConnected()
        } else {
            setStatusWifiDisconnected()
        }

        // The repository stored on Logger is reused, or a new one is created and stored there, so
        // both share one instance.
        sharedPref = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
        val broadcastFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        context?.registerReceiver(mWifiReceiver, broadcastFilter)
        // The address span is built first. updateStatus rebuilds it again when the server is
        // running.
        updateSpans()
        updateStatus()

        mBinding?.let {

            it.layoutToolbar.apply {
                textTilte.text = getStringNonNull(R.string.file_transfer)
                btnTitleAction.gone()
                btnTitleBack.setOnDelayClickListener {
                    handlerBackPress()
                }
            }

            it.tvTurn.setOnDelayClickListener {
                // On Android 14 and newer the button only shows a toast, so the server can't be
                // turned on or off from here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Toast.makeText(
                        context,
                        getString(R.string.android_14_is_not_supported),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (!FtpService.isConnectedToLocalNetwork(nonNullContext)) {
                        promptUserToEnableWireless()
                    } else {
                        if (!FtpService.isRunning()) {
                            trackingScreenActive(context, "FTPSetupFm", "click_turn_on_server")
                            // The start is silently skipped when none of Wi-Fi, local network or
                            // hotspot is reported.
                            if (!FtpService.isConnectedToWifi(requireContext()) && !FtpService.isConnectedToLocalNetwork(
                                    requireContext()
                                ) && !FtpService.isEnabledWifiHotspot(
                                    requireContext()
                                )
                            ) {
                                return@setOnDelayClickListener
                            } else {
                                if (usageTime == -1L) {
                                    usageTime = System.currentTimeMillis()
                                }
                                // The button text doesn't change here. It changes only when the
                                // service's "ftp_event_update" reaches broadcastListener.
                                context?.sendBroadcast(
                                    Intent("word.ftpservice.FTPReceiver.ACTION_START_FTPSERVER").setPackage(
                                        context?.packageName
                                    )
                                )
                            }
                        } else {
                            trackingScreenActive(context, "FTPSetupFm", "click_turn_off_server")
                            stopServer()
                        }
                    }
                }
            }

            // Shares the address text through a chooser. Any failure to start the activity is
            // ignored. When no local address exists, the shared text is null.
            it.tvIpAddress.setOnDelayClickListener {
                try {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getFtpAddressString())
                    sendIntent.type = "text/plain"
                    val shareIntent =
                        Intent.createChooser(sendIntent, getFtpAddressString())
                    startActivity(shareIntent)
                } catch (_: Exception) {
                }
            }

            it.tvPath.setOnDelayClickListener {
                // Only the first chosen path is stored, under keyFtpPath. An empty list would
                // throw from first().
                addFragment(FtpPathFragment().apply {
                    onPathChoose = { paths ->
                        val path = paths.first()
                        sharedPref.apply {
                            settingPref?.edit()?.putString(keyFtpPath, path)?.apply()
                        }
                        updateStatus()
                        updatePathText()
                    }
                }, true)
            }
        }
    }

    override fun observeData() {
        // On API 33+ the receiver is registered as not exported, so only this app's broadcasts
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                broadcastListener,
                IntentFilter("ftp_event_update"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context?.registerReceiver(broadcastListener, IntentFilter("ftp_event_update"))
        }
        loadBaseBannerAds()
    }

    /**
     * Goes back right away unless a start was requested at least 15000 ms ago. For example, a
     * start at t=0 and back at 20,000 ms shows the "ftp_back" interstitial, while back at 10,000
     * ms just goes back.
     */
    override fun handlerBackPress() {
        val back = {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        if (usageTime != -1L) {
            val differenceInMillis = System.currentTimeMillis() - usageTime
            if (differenceInMillis >= 15000L) {
                showInterAd(object : IKShowAdListener {
                    override fun onAdsShowed() {

                    }

                    override fun onAdsDismiss() {
                        // Navigation happens only after the ad is dismissed or fails. A timeout
                        // does not navigate.
                        back()
                    }

                    override fun onAdsShowFail(error: IKAdError) {
                        back()
                    }

                    override fun onAdsShowTimeout() {

                    }

                }, "ftp_back")
            } else {
                back()
            }
        } else {
            back()
        }
    }

    /**
     * Inflates the medium native ad layout and binds its headline, body, call-to-action, icon and
     * media views.
     */
    override fun loadBaseBannerAds() {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.layout_custom_admob_medium, null, false)
            as? IkmWidgetAdLayout
        layout?.setTitleView(layout.findViewById<TextView>(R.id.custom_headline))
        layout?.setBodyView(layout.findViewById<TextView>(R.id.custom_body))
        layout?.setCallToActionView(layout.findViewById<TextView>(R.id.custom_call_to_action))
        layout?.setIconView(layout.findViewById<ImageView>(R.id.custom_app_icon))
        layout?.setMediaView(layout.findViewById<IkmWidgetMediaView>(R.id.custom_media))

        if (mBinding?.layoutBanner != null) {
            // Throws IllegalStateException if the banner container exists but the inflated view
            // wasn't an IkmWidgetAdLayout.
            checkNotNull(layout)
        }
    }

    /**
     * Repeats the Wi-Fi check from bindView, so the label is right after the user returns, for
     * example from Wi-Fi settings.
     */
    override fun onResume() {
        super.onResume()

        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val isWifiConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager?.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } else { // Below Android 10
            @Suppress("DEPRECATION") val networkInfo = connectivityManager?.activeNetworkInfo
            networkInfo?.type == ConnectivityManager.TYPE_WIFI
        }

        if (isWifiConnected) {
            setStatusWifiConnected()
        } else {
            setStatusWifiDisconnected()
        }
    }

    /**
     * Public so the connectivity receiver can call it. Both setters do nothing when the binding is
     * gone.
     */
    fun setStatusWifiConnected() {
        mBinding?.ivWifiState?.setImageResource(R.drawable.ic_wifi_check)
        mBinding?.cbNetworkState?.text = getString(R.string.wifi_connected)
    }

    fun setStatusWifiDisconnected() {
        mBinding?.ivWifiState?.setImageResource(R.drawable.ic_wifi_uncheck)
        mBinding?.cbNetworkState?.text = getString(R.string.wifi_disconnected)
    }

    private fun updateSpans() {
        var ftpAddressUrl = getFtpAddressString()
        // When no local address is found, a toast is shown and an empty address is used, so the
        // span reads only "URL:".
        if (ftpAddressUrl == null) {
            Toast.makeText(context, getString(R.string.inet_error), Toast.LENGTH_SHORT).show()
            ftpAddressUrl = ""
        }
        // &nbsp; keeps "URL:" and the address on one line once parsed as HTML.
        val status =
            "URL:&nbsp;" + ftpAddressUrl
        // API 24+ uses HtmlCompat in compact mode. Older versions use the deprecated
        // Html.fromHtml.
        spannedStatusUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(status, HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(status)
        }
    }

    /**
     * Hides the address while the server is stopped. While it runs, the address is rebuilt from
     * the current IP, port and secure flag, so settings changes show up. The path text is
     * refreshed in both cases.
     */
    fun updateStatus() {
        mBinding?.apply {
            val running = FtpService.isRunning()
            val btn = tvTurn
            val des = tvWifiDes
            val address = tvIpAddress
            if (!running) {
                address.gone()
                des.text = getString(R.string.wifi_des_service)
                btn.text = getString(R.string.turn_on)
            } else {
                updateSpans()
                address.text = spannedStatusUrl
                des.text = getString(R.string.input_this_address_on_your_pc)
                btn.text = getString(R.string.turn_off)
                address.visible()
            }
        }
        updatePathText()
    }

    private fun updatePathText() {
        val path = getDefaultPathFromPreferences()
        val spannable = SpannableString(path)
        // Underlines the whole path, from 0 to its length.
        spannable.setSpan(UnderlineSpan(), 0, path.length, 0)
        mBinding?.tvPath?.text = spannable
    }

    private fun getDefaultPathFromPreferences(): String {
        var path = sharedPref.settingPref?.getString(
            sharedPref.keyFtpPreferencePath,
            null
        ) ?: FtpService.defaultPath(sharedPref)

        path = if (path == FtpService.defaultPath(
                sharedPref
            )
        ) Environment.getExternalStorageDirectory().absolutePath
        else if (path.startsWith("file:///")) {
            path.substringAfter("file://")
        } else {
            if (path.startsWith("content://")) {
                FtpServer.treePath(Uri.parse(path))
            } else {
                path
            }
        }
        return path
    }


    private fun getFtpAddressString(): String? {
        val inetAddress = FtpService.getLocalInetAddress(requireContext()) ?: return null
        val ip = inetAddress.hostAddress
        val secure = sharedPref.settingPref?.getBoolean(sharedPref.keyFtpSecured, false) == true
        val port = sharedPref.settingPref?.getInt(sharedPref.keyFtpPort, 8989) ?: 8989
        val sb = StringBuilder()
        val prefix: String = "ftp"
        val schema = if (secure) "${prefix}s://" else "${prefix}://"
        sb.append("${schema}${ip}:${port}")
        return sb.toString()
    }

    /**
     * Unregisters the receivers registered in bindView and observeData, so neither outlives the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(mWifiReceiver)
        context?.unregisterReceiver(broadcastListener)
    }

    override fun nativeScreenName(): String = "file_transfer_setup"

    override fun trackingFragmentName(): String = "FTPSetupFm"
}
