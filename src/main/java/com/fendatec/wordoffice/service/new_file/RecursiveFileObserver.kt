/*
 * Watches a directory tree for files that are created, moved in or modified, and posts a
 * notification for each document file seen. startWatching walks the tree from folder and starts
 * one SingleFileObserver per non-hidden directory. The override never calls super, so events reach
 * the outer onEvent only through those observers. Each observer forwards a full path once,
 * deduplicated by pathSet. The outer onEvent filters that path and notifies through the
 * NewFileDetectorService listener. stopWatching stops every observer and resets the list so
 * startWatching can rebuild it.
 */
package com.fendatec.wordoffice.service.new_file

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.FileObserver

import com.fendatec.wordoffice.extension.isDocumentFile

import java.io.File
import java.util.Stack

class RecursiveFileObserver(
    private val folder: String, private val onFileListener: OnFileListener
) : FileObserver(folder, FileObserver.CREATE or FileObserver.MOVED_TO or FileObserver.MODIFY) {
    /**
     * Null means not watching; startWatching returns early while this is set.
     */
    private var mObservers: ArrayList<SingleFileObserver>? = null
    /**
     * Only grows, so a path notifies at most once per instance; for example, a MODIFY after the
     * CREATE of the same file is dropped.
     */
    private val pathSet: MutableSet<String> = LinkedHashSet()
    override fun onEvent(event: Int, path: String?) {
        // The method needs the service's notificationManager and getPostNotification; this check
        // also smart-casts the listener.
        if (onFileListener !is NewFileDetectorService) return
        if (path == null || path.contains(".pending")) {
            return
        }
        val file = File(path)
        // A path deleted before the event is handled fails isFile and is ignored.
        if (!file.isFile || !path.isDocumentFile()) {
            return
        }
        if (onFileListener.notificationManager.getNotificationChannel("DETECT_NEW_FILE_POST") == null) {
            val channel = NotificationChannel(
                "DETECT_NEW_FILE_POST",
                "Detect New File",
                NotificationManager.IMPORTANCE_HIGH
            )
            onFileListener.notificationManager.createNotificationChannel(channel)
        }
        onFileListener.notificationManager.notify(
            89600,
            onFileListener.getPostNotification(file)
        )
    }

    override fun startWatching() {
        try {
            if (mObservers != null) {
                return
            }
            mObservers = ArrayList()
            // Walk the tree and add an observer for every non-hidden directory
            val stack = Stack<String>()
            stack.push(folder)
            while (!stack.empty()) {
                val parent = stack.pop()
                mObservers?.add(SingleFileObserver(parent))
                val path = File(parent)
                // An unreadable directory keeps its own observer but contributes no children.
                val files =
                    path.list() ?: continue
                for (file in files) {
                    val f = File(parent, file)
                    // Hidden directories are not pushed, so their whole subtree goes unwatched.
                    if (!f.isDirectory || f.name.startsWith(".")) {
                        continue
                    }
                    stack.push(f.path)
                }
            }
            val it = mObservers?.iterator()
            while (it?.hasNext() == true) {
                it.next().startWatching()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun stopWatching() {
        val it = mObservers?.iterator()
        while (it?.hasNext() == true) {
            it.next().stopWatching()
        }
        mObservers?.clear()
        // pathSet is not cleared here, so paths seen before a restart stay suppressed.
        mObservers = null
    }

    internal inner class SingleFileObserver(private val mPath: String) :
        FileObserver(mPath, FileObserver.CREATE or FileObserver.MOVED_TO or FileObserver.MODIFY) {
        override fun onEvent(event: Int, path: String?) {
            if (path == null || !path.isDocumentFile()) {
                return
            }
            when (event) {
                MOVED_TO, CREATE, MODIFY -> {
                    // The event path is relative to the watched directory; for example, "a.pdf" in
                    // "/sdcard/Download" becomes "/sdcard/Download/a.pdf".
                    val newPath = "$mPath/$path"
                    if (!pathSet.contains(newPath)) {
                        pathSet.add(newPath)
                        this@RecursiveFileObserver.onEvent(event, newPath)
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Marker interface with no methods.
     */
    interface OnFileListener
}
