/*
 * Turns files on disk into MyDocument records and gathers those records from several sources:
 * MediaStore queries, the app's own documents folder, mounted storage volumes, bundled samples and
 * recent screenshots. Every per-file record goes through parseDocument, which picks the list and
 * grid icons from the path's extension. The MediaStore queries build an OR-ed chain of "_data LIKE
 * '%ext'" clauses from the extension lists, then drop rows by filename and parent-path checks. The
 * object keeps no state between calls, so its methods can be called in any order.
 */
package com.fendatec.wordoffice.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.MediaStore
import com.artifex.solib.FileUtils
import com.google.ik_sdk.e.s2
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.extension.isDocumentFile
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isValidFilename
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.extension.listExtExcel
import com.fendatec.wordoffice.extension.listExtHangul
import com.fendatec.wordoffice.extension.listExtPdf
import com.fendatec.wordoffice.extension.listExtSlide
import com.fendatec.wordoffice.extension.listExtWord
import com.fendatec.wordoffice.model.MyDocumentType
import com.fendatec.wordoffice.model.data.MyDocument
import java.io.File

/**
 * One shared object; invoke() returns this object, so StorageRepository() and StorageRepository
 * name the same instance.
 */
object StorageRepository {
    /** The screens' shared handle; StorageRepository() hands back the one object. */
    var instance: StorageRepository? = null
    operator fun invoke() = this

    /**
     * Returns null for a path that is missing or has length 0, so empty files never reach any list
     * built here.
     */
    fun parseDocument(file: File): MyDocument? {
        var parseFile: MyDocument? = null

        if (file.exists() && file.length() > 0) {
            var widgetRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_folder_storage
            var gridRes = com.officedocument.word.docx.document.viewer.R.drawable.nothing
            var childCount = 0

            if (file.isDirectory) {
                // A directory shows the folder icon with no grid icon. Its childCount counts only
                // direct children whose name passes isPdfFile. listFiles() returns null for an
                // unreadable directory, which leaves the count at 0.
                file.listFiles()?.let { files ->
                    files.forEach {
                        if (it.name.isPdfFile()) {
                            childCount += 1
                        }
                    }
                }
            } else {
                // The first matching branch wins, so a path accepted by two of these checks gets
                // the icons of the earlier one. A path that matches none gets the "other" icons.
                when {
                    file.path.isWordFile() -> {
                        widgetRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_doc_word
                        gridRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_grid_word
                    }

                    file.path.isPdfFile() -> {
                        widgetRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_doc_pdf
                        gridRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_grid_pdf
                    }

                    file.path.isExcelFile() -> {
                        widgetRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_doc_excel
                        gridRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_grid_excel
                    }

                    file.path.isSlideFile() -> {
                        widgetRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_doc_slide
                        gridRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_grid_ppt
                    }

                    file.path.isHangulFile() -> {
                        widgetRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_doc_hwp
                        gridRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_grid_hwp
                    }

                    else -> {
                        widgetRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_doc_other
                        gridRes = com.officedocument.word.docx.document.viewer.R.drawable.ic_grid_other
                    }
                }
            }

            parseFile = MyDocument(
                path = file.path,
                displayName = file.name,
                iconId = widgetRes,
                gridIconId = gridRes,
                modifyDate = file.lastModified(),
                size = file.length(),
                childCount = childCount
            )
        }

        return parseFile
    }


    /**
     * Gives a folder entry whose childCount counts direct subdirectories plus direct children
     * accepted by isDocumentFile. Like parseDocument, it returns null when the folder is missing
     * or its length is 0.
     */
    fun parseFolder(file: File, displayName: String = file.name): MyDocument? {
        var parseFile: MyDocument? = null

        if (file.exists() && file.length() > 0) {
            var childCount = 0

            file.listFiles()?.let { files ->
                files.forEach {
                    if (it.isDirectory || it.path.isDocumentFile()) {
                        childCount += 1
                    }
                }
            }

            parseFile = MyDocument(
                path = file.path,
                displayName = displayName,
                iconId = com.officedocument.word.docx.document.viewer.R.drawable.ic_folder_storage,
                modifyDate = file.lastModified(),
                size = file.length(),
                childCount = childCount
            )
        }

        return parseFile
    }

    /**
     * The MediaStore documents of one type (all of them for TYPE_ALL).
     */
    fun queryDocument(type: MyDocumentType, context: Context, queryUri: Uri?): List<MyDocument> =
        queryAllDocument(context, queryUri).filter { type == MyDocumentType.TYPE_ALL || it.documentType() == type }

    /**
     * The app's own documents of one type (all of them for TYPE_ALL).
     */
    fun queryAppDataDocument(context: Context, type: MyDocumentType): List<MyDocument> =
        queryAppDataDocument(context).filter { type == MyDocumentType.TYPE_ALL || it.documentType() == type }

    /**
     * The mounted storage volumes, each under its own description ("Internal shared storage" ...).
     */
    fun getRootStorage(context: Context): List<MyDocument> {
        // StorageVolume.directory needs API 30. mapNotNull drops volumes that report no directory,
        // and the filter keeps read-only mounts as well as writable ones.
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        return storageManager.storageVolumes
            .filter { it.state == Environment.MEDIA_MOUNTED || it.state == Environment.MEDIA_MOUNTED_READ_ONLY }
            .mapNotNull { volume -> volume.directory?.let { MyDocument(it.path, volume.getDescription(context)) } }
    }

    /**
     * Copies the bundled sample document with this extension from assets/sample into filesDir;
     * null when the app bundles none.
     */
    /**
     * Registers a copied file with the MediaStore, so the document lists find it, and hands back
     * its content Uri (the file's own Uri when the MediaStore refuses it).
     */
    fun addToMediaStore(context: Context, resolver: ContentResolver, file: File, mimeType: String?): Uri {
        // The MediaStore row points at the file through the DATA column and also records its name,
        // MIME type and current byte length.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.path)
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.SIZE, file.length())
        }
        return runCatching { resolver.insert(MediaStore.Files.getContentUri("external"), values) }.getOrNull()
            ?: Uri.fromFile(file)
    }

    fun getFileSample(context: Context, extension: String): MyDocument? {
        // Takes the first asset under "sample" whose name ends with the extension, ignoring case,
        // so "pdf" also matches "Sample.PDF". It returns null when the folder is empty or nothing
        // matches.
        val name = context.assets.list("sample")?.firstOrNull { it.endsWith(extension, true) } ?: return null
        val out = File(context.filesDir, name)
        // Copies the asset again on every call, overwriting any earlier copy of the same name in
        // filesDir.
        context.assets.open("sample/$name").use { input -> out.outputStream().use { input.copyTo(it) } }
        // The copy goes through parseDocument, so an empty sample asset still yields null.
        return parseDocument(out)
    }

    /**
     * Screenshots added to MediaStore since timeMillis, newest first.
     */
    fun getListScreenShot(timeMillis: Long): List<MyDocument> {
        val screenShots = arrayListOf<MyDocument>()
        OfficeApp.context().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA),
            "${MediaStore.MediaColumns.DATE_ADDED}>=?", arrayOf("${timeMillis / 1000}"),
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows with a null DATA value are skipped, not turned into a File.
                val path = cursor.getString(0) ?: continue
                // Only paths containing "screenshot" in any case are kept, and parseDocument drops
                // those whose file is gone or empty.
                if (path.contains("screenshot", true)) parseDocument(File(path))?.let { screenShots.add(it) }
            }
        }
        return screenShots
    }

    fun queryAllDocument(context: Context, queryUri: Uri?): ArrayList<MyDocument> {
        val appDocuments = ArrayList<MyDocument>()

        val listExtension = arrayListOf<String>()
        listExtension.addAll(listExtWord)
        listExtension.addAll(listExtExcel)

        // Hangul extensions join the query only when s2.j["enableHwp"] equals true. A missing key
        // or any other value leaves them out.
        if (s2.j["enableHwp"] == true) {
            listExtension.addAll(listExtHangul)
        }

        listExtension.addAll(listExtSlide)
        listExtension.addAll(listExtPdf)

        var selection = ""
        // For extensions [a, b] the selection reads "_data LIKE '%a' OR _data LIKE '%b' ", so a
        // row matches when its path ends with any listed extension. SQLite's LIKE ignores ASCII
        // case.
        listExtension.forEachIndexed { index, extension ->
            if (index == 0) {
                selection += "_data LIKE '%$extension' "
            } else {
                selection += "OR _data LIKE '%$extension' "
            }
        }

        val projection = arrayOf("_data")
        // The extensions are inlined in the selection text, so no selection arguments are passed
        // and no sort order is asked for.
        val cursor = context.contentResolver.query(queryUri, projection, selection, null, null)

        cursor?.apply {
            while (moveToNext()) {
                // A failure on one row is printed and only that row is lost; the loop goes on with
                // the next cursor row.
                try {
                    val path = this.getString(0)
                    val doc = File(path)
                    // Rows that FileUtils.isValidFilename rejects are skipped before any File
                    // check.
                    val isValidFilename = FileUtils.isValidFilename(path)

                    if (isValidFilename) {
                        parseDocument(doc)?.let { appDocuments.add(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            close()
        }

        return appDocuments
    }

    fun queryAppDataDocument(context: Context): ArrayList<MyDocument> {
        val appDocuments = ArrayList<MyDocument>()
        // Lists the app-specific external folder "documents", which is separate from the
        // MediaStore sources above.
        val filesDirectory = "${context.getExternalFilesDir(null)?.path}${File.separator}documents"
        val folder = File(filesDirectory)


        // The folder is created on first use, so a new install lists nothing instead of failing.
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val file = File(folder.path)

        if (file.exists()) {
            // Only direct children are read; files in subfolders are not listed.
            file.listFiles()?.forEach {
                val isValidFilename = it.path.isDocumentFile()

                if (isValidFilename) {
                    // Same flag rule as queryAllDocument: Hangul files are kept only when
                    // s2.j["enableHwp"] is true.
                    if (s2.j["enableHwp"] == true) {
                        parseDocument(it)?.let { appDocuments.add(it) }
                    } else {
                        if (!it.path.isHangulFile()) {
                            parseDocument(it)?.let { appDocuments.add(it) }
                        }
                    }
                }
            }
        }

        return appDocuments
    }

    fun queryExceptPdfDocument(
        context: Context,
        queryUri: Uri?,
        parentPath: String
    ): ArrayList<MyDocument> {
        val otherDocument = ArrayList<MyDocument>()

        val listExtension = arrayListOf<String>()
        listExtension.addAll(listExtExcel)
        // Unlike queryAllDocument, Hangul extensions are always part of this query, whatever the
        // enableHwp flag says.
        listExtension.addAll(listExtHangul)
        listExtension.addAll(listExtWord)
        listExtension.addAll(listExtSlide)

        var selection = ""
        listExtension.forEachIndexed { index, extension ->
            if (index == 0) {
                selection += "_data LIKE '%$extension' "
            } else {
                selection += "OR _data LIKE '%$extension' "
            }
        }

        val projection = arrayOf("_data")
        val cursor = context.contentResolver.query(
            queryUri,
            projection,
            selection,
            null,
            null
        )

        cursor?.apply {
            while (moveToNext()) {

                try {
                    val path = this.getString(0)
                    val doc = File(path)
                    val pathOfDoc = path

                    // The path is checked with the extension isValidFilename on its trimmed form.
                    // parentPath must appear anywhere in it, with case significant, so files in
                    // deeper subfolders of parentPath are also taken.
                    val isPathFile =
                        isValidFilename(pathOfDoc.trim()) && pathOfDoc.contains(parentPath, false)

                    if (isPathFile) {
                        parseDocument(doc)?.let { otherDocument.add(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            close()
        }

        return otherDocument
    }

    fun queryPdfDocument(
        context: Context,
        queryUri: Uri?,
        parentPath: String
    ): ArrayList<MyDocument> {
        val pdfDocument = ArrayList<MyDocument>()

        val listExtension = arrayListOf<String>()
        // Only PDF extensions form the selection, so this is the PDF counterpart of
        // queryExceptPdfDocument.
        listExtension.addAll(listExtPdf)

        var selection = ""

        listExtension.forEachIndexed { index, extension ->
            if (index == 0) {
                selection += "_data LIKE '%$extension' "
            } else {
                selection += "OR _data LIKE '%$extension' "
            }
        }

        val projection = arrayOf("_data")
        val cursor = context.contentResolver.query(queryUri, projection, selection, null, null)

        cursor?.apply {
            while (moveToNext()) {
                try {
                    val path = this.getString(0)
                    val doc = File(path)
                    val isValidFilename = FileUtils.isValidFilename(path)
                    // The same case-sensitive substring test on parentPath is used here. Unlike
                    // queryExceptPdfDocument, the filename check here uses
                    // FileUtils.isValidFilename on the untrimmed path.
                    val isPathFile = path.contains(parentPath, false)

                    if (isValidFilename && isPathFile) {
                        parseDocument(doc)?.let { pdfDocument.add(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            close()
        }

        return pdfDocument
    }
}
