package com.fendatec.wordoffice.business.cloud.listener

import com.fendatec.wordoffice.model.data.MyCloudDocument

/** Hears the files of a drive folder, or why they could not be listed. */
interface CloudListCallback {
    fun onSuccess(list: ArrayList<MyCloudDocument>)

    fun onFailed(error: String?)

    /** The view model that shows the list, for managers that post to it directly. */
    fun getViewModel(): Any?
}
