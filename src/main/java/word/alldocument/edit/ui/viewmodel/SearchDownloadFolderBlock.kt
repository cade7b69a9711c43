/*
 * Finds entries newly added to the public Downloads directory since the previous call by diffing
 * its listing against paths saved as JSON under "array_download". The current listing then
 * replaces the saved list, so each entry counts as new only once. Of the new entries that pass any
 * FileTypeChecker check, the one with the latest lastModified is passed to setDownloadFile.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import word.alldocument.edit.extension.setDownloadFile
import app.common.util.FileTypeChecker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

object SearchDownloadFolderBlock {

    fun search(context: Context) {
        val downloadFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        var maxTime: Long = 0
        var path = ""
        // paths that were not present in the previous scan
        val listNeedNotify: MutableList<String> = ArrayList<String>()

        var listBefore: MutableList<String>
        try {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
            val gson = Gson()
            val json = sharedPref.getString("array_download", null)
            val type = object : TypeToken<List<String>>() {}.type
            listBefore = gson.fromJson<MutableList<String>>(json, type)
        } catch (exception: Exception) {
            exception.printStackTrace()
            listBefore = ArrayList<String>()
        }
        val listAfter: MutableList<String?> = ArrayList<String?>()
        // listFiles returns null when the folder can't be listed. That case counts as empty, and
        // the empty list is still saved over the old one.
        val files = downloadFolder.listFiles()
        if (null != files) {
            for (f in files) {
                if (listBefore.contains(f.path) == false) {
                    listNeedNotify.add(f.path)
                }
                listAfter.add(f.path)
            }
        }

        // save shared
        run {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            val gson = Gson()
            val json = gson.toJson(listAfter)
            editor.putString("array_download", json)
            editor.apply()
        }

        // keep the most recently modified new file of a supported kind
        for (value in listNeedNotify) {
            val file = File(value)

            if ((((FileTypeChecker.isHiddenFile(file.getPath())
                        || FileTypeChecker.isDirectory(file.getPath())) || FileTypeChecker.isFile(file.getPath())
                        || FileTypeChecker.isHidden(file.getPath())) || FileTypeChecker.isSymlink(file.getPath()))
                || FileTypeChecker.isPathType(file.getPath())
            ) {
                // The strict < starting from 0 skips files whose lastModified is 0 and keeps the
                // first of several equal times.
                if (maxTime < file.lastModified()) {
                    maxTime = file.lastModified()
                    path = file.getPath()
                }
            }
        }

        // When no new entry qualifies, setDownloadFile is not called and the earlier value stays.
        if ((path != "") && maxTime > 0) {
            context.setDownloadFile(path)
        }
    }
}
