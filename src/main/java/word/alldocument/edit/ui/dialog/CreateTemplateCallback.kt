/*
 * Turns a chosen asset template path into an opened document. onDismiss closes the bottom sheet
 * and stops on a null path. Otherwise it copies the asset into the template folder and opens the
 * copy in MainActivity. Unless PurchaseAdLibrary.isEnableRM returns true, the copy and open are
 * deferred into the full-screen ad's dismiss action, which is set before showFullAds.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.util.Log

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import word.alldocument.edit.extension.getTemplateFolder
import word.alldocument.edit.ui.activity.MainActivity
import word.office.ads.iap_sub.PurchaseAdLibrary

class CreateTemplateCallback(val dialog: BottomSheetDialog, val activity: Activity) : DialogActionCallback<Any?>() {
    override fun onDismiss(result: Any?) {
        // result must be a String or null, and any other type makes this cast throw
        // ClassCastException.
        val pathInAsset = result as String?
        run runMe@{
            // The sheet is dismissed first, so it closes even when no path was chosen.
            dialog.dismiss()
            if (pathInAsset == null) {
                return@runMe
            }
            if (!PurchaseAdLibrary.isEnableRM(activity)) {
                // The action is assigned before showFullAds so the ad's dismissal runs it. The
                // asset is copied only then, not when the click happens.
                OfficeConfigAds.instance.onFullAdsDismiss = CommonAdsAction {
                    val mainActivity = activity as MainActivity
                    mainActivity.openFileAtPath(
                        copyAssetToTemplateFolder(activity, File(pathInAsset)), 0, true, "create_file"
                    )
                }
                OfficeConfigAds.instance.showFullAds(
                    activity,
                    "create",
                    "create"
                )
            } else {
                // When isEnableRM is true no ad is shown and the copy opens at once.
                val mainActivity = activity as MainActivity
                mainActivity.openFileAtPath(
                    copyAssetToTemplateFolder(activity, File(pathInAsset)), 0, true, "create_file"
                )
            }
        }
    }

    // Copies the asset into the template folder and returns the copy's path, or "" on failure.
    private fun copyAssetToTemplateFolder(activity: Activity, assetFile: File): String {
        val assets = activity.assets
        return try {
            // assets.open takes a path relative to the assets root. The File only carries that
            // path and its last segment.
            val input = assets.open(assetFile.path)
            // The copy keeps the asset's file name, so FileOutputStream overwrites any file of
            // that name already in the template folder.
            val outFile = File(activity.getTemplateFolder(), assetFile.name)
            // use closes both streams even if a read or write throws, and the IOException is still
            // caught below.
            input.use {
                FileOutputStream(outFile).use { output ->
                    val buffer = ByteArray(1024)
                    // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte
                    // asset takes writes of 1024, 1024 and 452.
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }
            // The path is returned only after both streams have closed, so the whole copy is on
            // disk before it is opened.
            outFile.path
        } catch (e: IOException) {
            // The "" result is still passed on to openFileAtPath.
            Log.e("TAGGGGGGGGG", "Failed to copy asset file:", e)
            ""
        }
    }
}
