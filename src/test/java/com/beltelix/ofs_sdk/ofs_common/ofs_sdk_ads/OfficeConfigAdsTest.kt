package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.room.Room
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db.CommonAdsDataRepository
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db.CommonAdsDatabase
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsDetail
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BackUpAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BannerAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OtherAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.time.Duration
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import word.alldocument.edit.App
import word.alldocument.edit.extension.listExtHangul
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.SecondaryActivity
import word.alldocument.edit.ui.activity.SplashActivity
import word.alldocument.edit.ui.fragment.ListItemFragment
import word.alldocument.edit.ui.fragment.SettingFragment

/** The older version's ad front as the splash starts it: the config it applies sets the Hangul switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OfficeConfigAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val hangul = File(app.cacheDir, "memo.hwp").apply { writeText("hwp") }

    init {
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "sdcard").path)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The front is one per process, and each test has its own app: its store and cache are this app's.
        OfficeBaseAdsPreferences.getInstance().sharedPreferences = null
        CommonAdsDataRepository.instance = null
        OfficeConfigAds.getInstance().mRepository = null
    }

    @After
    fun switchBack() {
        OfficeConfigAds.getInstance().mEnableHwp = true // the front is one per process
    }

    /** The splash, its clock run until it opens the main screen; the main screen's document tabs. */
    private fun documentTabs(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        for (second in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = shadowOf(splash).nextStartedActivity ?: continue
            break
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** The document tab's pager, once the main screen's pages have their views. */
    private fun MainActivity.tabCount(): Int {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            documentFragment.view?.findViewById<ViewPager2>(R.id.vp_document)?.adapter?.let { return it.itemCount }
        }
        throw AssertionError("no document tabs")
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aFreshStartShowsTheHangulTabWithTheHwpFiles() {
        val main = documentTabs()
        assertEquals(7, main.tabCount())
        val end = System.currentTimeMillis() + 30_000
        var names = emptyList<String>()
        while (System.currentTimeMillis() < end && names.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = main.documentFragment.childFragmentManager.fragments.filterIsInstance<ListItemFragment>()
                .firstOrNull { it.typeList == listExtHangul }?.view?.findViewById<RecyclerView>(R.id.rv_list) ?: continue
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 360, 720)
            names = (list.adapter as ListAdapter<MyDocument, *>).currentList.filter { it.path.isNotEmpty() }.map { File(it.path).name }
        }
        assertEquals(listOf(hangul.name), names)
    }

    @Test
    fun aCachedConfigThatTurnsHwpOffHidesTheTab() {
        // What an earlier start's remote config left in the ad front's store: a cache and HWP off.
        app.getSharedPreferences("common_sdk_ads_app_sf", Context.MODE_PRIVATE).edit()
            .putString("CACHE_ADS_DTO", "{\"cacheTime\":3600}").putBoolean("getEnableHwp", false).commit()
        assertEquals(6, documentTabs().tabCount())
    }

    /** What an earlier start's remote config left in the cache for the settings' ad slot. */
    private fun cacheSettingsSlot(type: String, adsName: String, id: String, other: OtherAdsDto? = null) {
        val db = Room.databaseBuilder(app, CommonAdsDatabase::class.java, "common_ads_database").allowMainThreadQueries().build()
        runBlocking {
            val repository = CommonAdsDataRepository(db.commonAdsDao())
            repository.insertAllBanner(listOf(BannerAdsDto("setting", type, listOf(AdsDetail(adsName, id, type, true)))))
            other?.let { repository.insertOther(it) }
        }
        db.close()
    }

    /** The settings page opened from the main screen's drawer; its ad slot once it is hidden (or after 30 s). */
    private fun settingsSlot(): ViewGroup {
        val main = documentTabs()
        main.findViewById<View>(R.id.ln_setting_slide).performClick()
        val secondary = Robolectric.buildActivity(SecondaryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val end = System.currentTimeMillis() + 30_000
        var slot: ViewGroup? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            slot = secondary.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().firstOrNull()
                ?.view?.findViewById(R.id.ln_native_banner_ad) ?: continue
            if (slot.visibility == View.GONE) break
        }
        return slot!!
    }

    @Test
    fun aCachedNativeBannerConfigAsksItsNetworkThenHidesTheSettingsSlotWhenNoAdComes() {
        cacheSettingsSlot("native_banner", "ads_fan", "fan-setting")
        val slot = settingsSlot()
        // The stand-in network answers no fill for the configured id; with no backup id the slot is hidden and cleared.
        assertTrue(ShadowLog.getLogsForTag("sdk_ads_tag").any { it.msg.startsWith("Native_FB_onError") && it.msg.endsWith("fan-setting") })
        assertEquals(View.GONE, slot.visibility)
        assertEquals(0, slot.childCount)
    }

    @Test
    fun aFailedBannerTriesTheBackupBannerBeforeTheSlotIsHidden() {
        app.getSharedPreferences("common_sdk_ads_app_sf", Context.MODE_PRIVATE).edit().putString("CACHE_ADS_DTO", "{\"cacheTime\":3600}").commit()
        val backup = OtherAdsDto(0, BackUpAdsDto(), BackUpAdsDto("ads_manager", "manager-backup"), BackUpAdsDto(), BackUpAdsDto(), BackUpAdsDto(), BackUpAdsDto())
        cacheSettingsSlot("banner", "ads_mob", "mob-setting", backup)
        val slot = settingsSlot()
        // AdMob's banner and then the Ad Manager backup answer no fill: the slot is hidden and cleared.
        assertEquals(2, ShadowLog.getLogsForTag("sdk_ads_tag").count { it.msg.startsWith("Banner:") })
        assertEquals(View.GONE, slot.visibility)
        assertEquals(0, slot.childCount)
    }
}
