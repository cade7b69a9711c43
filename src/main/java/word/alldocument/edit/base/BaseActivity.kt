/*
 * Base screen that applies the saved language and light mode before the activity is created,
 * inflates the given layout, then calls the subclass's bindView and observeData hooks in that
 * order. While the activity lives, it listens for a notification-click broadcast that logs an
 * analytics event and opens the promotion dialog for the current event. It also provides helpers
 * for fragment transactions, hiding the keyboard and colouring the status bar. Fragments are added
 * or replaced with a back-stack name made of the fragment's class name plus a suffix.
 */
package word.alldocument.edit.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.ui.ktx.R


import com.google.firebase.analytics.FirebaseAnalytics

import dagger.hilt.android.AndroidEntryPoint

import word.alldocument.edit.extension.DialogEventEnum
import word.alldocument.edit.extension.eventShowEnum
import word.alldocument.edit.ui.dialog.EventBlackFridayDialog
import word.alldocument.edit.ui.dialog.EventNewYearDialog
import word.alldocument.edit.ui.dialog.EventOneTimeDialog
import word.alldocument.edit.ui.dialog.EventSuperSaleDialog
import word.alldocument.edit.ui.dialog.EventXmasDialog

import java.util.Locale

@AndroidEntryPoint
abstract class BaseActivity(@LayoutRes val layoutRes: Int) : Hilt_BaseActivity(layoutRes) {
    /**
     * Within this class, only mHasShowFirstAds is written here, through setHasShowFirstAds.
     */
    var mHasShowFirstAds = false
    var mIsLoadingAds = false
    var mLastTimeCallResume = 0L
    var mEnableShowResumeOpenAds = true

    /**
     * Both hooks run after setContentView, so subclasses can find their views in them.
     */
    abstract fun bindView()
    abstract fun observeData()
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The language code saved under LANGUAGE, or en if none is saved, is applied to the
        // resources before super.onCreate and setContentView, so the inflated layout uses that
        // locale.
        val s = getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getString("LANGUAGE", "en") ?: "en"
        val locale = Locale(s)
        resources.let {
            val dm = it.displayMetrics
            val conf = it.configuration
            conf.locale = locale
            it.updateConfiguration(conf, dm)
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        bindView()
        observeData()
        hideKeyboard()
        // The receiver is a property initialised during construction, so it is ready here; it is
        // unregistered in onDestroy, which keeps each registration paired with one removal.
        registerReceiver(broadcastShowFCMDialog, IntentFilter("ACTION_SHOW_FCM_DIALOG"))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastShowFCMDialog)
    }

    /**
     * Returns the first visible fragment, in the manager's order, whose class is in the
     * word.alldocument.edit package, or null if there is none.
     */
    fun getVisibleFragment(): Fragment? {
        supportFragmentManager.fragments.filter {
            it.javaClass.name.startsWith("word.alldocument.edit")
        }.forEach {
            if (it.isVisible) {
                return it
            }
        }
        return null
    }

    /**
     * last() throws on an empty fragment list, and the catch turns that case into null.
     */
    fun getLastVisibleFragment(): Fragment? {
        var fragment: Fragment? = null
        try {
            fragment = supportFragmentManager.fragments.last()
        } catch (e: Exception) {
        }
        return fragment
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(this)
        }
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    /**
     * The translucent flag is cleared and the draws-system-bar-backgrounds flag is set so that the
     * status bar colour takes effect.
     */
    fun setStatusBarColor(@ColorRes color: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    open fun addFragment(containerViewId: Int, fragment: Fragment) {
        addFragment(containerViewId, fragment, "")
    }

    /**
     * The fragment is added without a tag, so replaceFragment's tag check does not see it, and
     * repeated calls stack duplicates.
     */
    fun addFragment(containerViewId: Int, fragment: Fragment, suffix: String) {
        val backStateName: String = fragment.javaClass.name + suffix
        val fragmentTransition = this.supportFragmentManager.beginTransaction()

        fragmentTransition.setCustomAnimations(
                R.anim.nav_default_enter_anim,       // custom anim for fragment showing
                R.anim.nav_default_exit_anim,        // custom anim for fragment hiding
                R.anim.nav_default_pop_enter_anim, // custom anim for fragment showing (this anim play only when press back btn)
                R.anim.nav_default_pop_exit_anim      // custom anim for fragment hiding (this anim play only when press back btn)
        )

        fragmentTransition.add(containerViewId, fragment)
        fragmentTransition.addToBackStack(backStateName)
        fragmentTransition.commit()
    }

    open fun replaceFragment(containerViewId: Int, fragment: Fragment) {
        replaceFragment(containerViewId, fragment, "" )
    }

    /**
     * The removal is committed outside the back stack, then the top back-stack entry is popped;
     * both run asynchronously in that order.
     */
    fun removeFragment(fragment: Fragment) {
        val fragmentTransition = this.supportFragmentManager.beginTransaction()
        fragmentTransition.remove(fragment)
        fragmentTransition.commit()
        this.supportFragmentManager.popBackStack()
    }

    /**
     * The tag is the class name plus the suffix, so for class a.B with suffix 1 the tag is a.B1. A
     * second call that gives the same tag does nothing while the first fragment still exists.
     */
    fun replaceFragment(containerViewId: Int, fragment: Fragment, suffix: String) {
        val backStateName: String = fragment.javaClass.name + suffix
        val isFragmentExist: Boolean = this.supportFragmentManager.findFragmentByTag(backStateName) != null
        if (!isFragmentExist) {
            val fragmentTransition = this.supportFragmentManager.beginTransaction()
            fragmentTransition.setCustomAnimations(
                    R.anim.nav_default_enter_anim,       // custom anim for fragment showing
                    R.anim.nav_default_exit_anim,        // custom anim for fragment hiding
                    R.anim.nav_default_pop_enter_anim, // custom anim for fragment showing (this anim play only when press back btn)
                    R.anim.nav_default_pop_exit_anim      // custom anim for fragment hiding (this anim play only when press back btn)
            )

            fragmentTransition.replace(containerViewId, fragment, backStateName)
            fragmentTransition.addToBackStack(backStateName)
            fragmentTransition.commit()
        }
    }

    fun setHasShowFirstAds(b: Boolean) {
        mHasShowFirstAds = b
    }

    private val broadcastShowFCMDialog: (BroadcastReceiver) = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // If the broadcast carries no bundle or no notify string, the event is logged with
            // type unknown.
            val notify  = intent?.getBundleExtra("bundle")?.getString("notify") ?: "unknown"
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this@BaseActivity)
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("type", notify)
            firebaseAnalytics.logEvent("click_notification", bundle)
            Log.e("OfficeFirebaseTracking", "trackingClickNotification: $notify")
            // Show the promotion dialog matching the current event, if any
            when (eventShowEnum) {
                // Only the one-time offer gets a close callback; the other dialogs get null.
                DialogEventEnum.SHOW_ONETIME_PREMIUM -> EventOneTimeDialog("onetime_start_app").createDialog(this@BaseActivity, CloseDialogCallback(this@BaseActivity)).show()
                DialogEventEnum.SHOW_BLACK_FRIDAY -> EventBlackFridayDialog("black_6_start_app").createDialog(this@BaseActivity, null).show()
                DialogEventEnum.SHOW_XMAS -> EventXmasDialog("xmas_start_app").createDialog(this@BaseActivity, null).show()
                DialogEventEnum.SHOW_NEW_YEAR -> EventNewYearDialog("new_year_start_app").createDialog(this@BaseActivity, null).show()
                DialogEventEnum.SHOW_SUPER_SALE -> EventSuperSaleDialog("super_sale_start_app").createDialog(this@BaseActivity, null).show()
                else -> {}
            }
        }
    }
}
