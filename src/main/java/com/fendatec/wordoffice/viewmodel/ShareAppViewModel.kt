/*
 * Builds the list of share targets shown to the user. queryApp runs on a background dispatcher and
 * checks a fixed list of package names against the installed apps. It keeps at most seven of the
 * apps it finds, in list order, appends a "more_app" entry, and posts the result to
 * shareAppListLiveData.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendatec.wordoffice.model.data.AppShare
import com.fendatec.wordoffice.repository.ShareAppRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareAppViewModel(
    private val shareAppRepository: ShareAppRepository = ShareAppRepository(),
) : ViewModel() {

    val shareAppListLiveData: MutableLiveData<List<AppShare>> by lazy { MutableLiveData<List<AppShare>>() }


    fun queryApp(context: Context?) {
        viewModelScope.launch(Dispatchers.Default) {
            var appShares: MutableList<AppShare> = ArrayList()
            val packageNames = arrayListOf(
                "com.google.android.gm",
                "com.google.android.apps.docs",
                "com.dropbox.android",
                "com.microsoft.skydrive",
                "com.microsoft.teams",
                "com.snapchat.android",
                "com.skype.raider",
                "org.telegram.messenger",
                "com.kakao.talk",
                "com.whatsapp",
                "com.tencent.mm",
                "com.vkontakte.android",
                "com.zing.zalo",
                "mega.privacy.android.app",
            )
            // With a null context no app is looked up, so only the "more_app" entry is posted.
            context?.packageManager?.let { packageManager ->
                packageNames.forEach { packageName ->
                    try {
                        // getApplicationInfo throws for packages that are not installed, and the
                        // catch below skips them.
                        val appInfo = packageManager.getApplicationInfo(packageName, 0)
                        val appName = packageManager.getApplicationLabel(appInfo).toString()
                        val appIcon = packageManager.getApplicationIcon(appInfo)
                        appShares.add(AppShare(packageName, appName, appIcon))
                    } catch (e: Exception) {
                        // app not installed, skip it
                    }
                }
            }
            // The cap keeps the first seven apps in packageNames order. For example, nine
            // installed apps are cut to seven, then become eight with the entry below.
            if (appShares.size > 7)
                appShares = appShares.subList(0, 7)
            appShares.add(
                AppShare(
                    "more_app",
                    "Unknown",
                    null
                )
            )
            // postValue is needed because this code runs off the main thread.
            shareAppListLiveData.postValue(appShares)
        }
    }
}
