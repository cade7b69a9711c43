package com.fendatec.wordoffice.business.search

import com.fendatec.wordoffice.business.cloud.listener.CloudItemCallback

/**
 * The account-row listener of a screen that lists cloud accounts: [classId] 0 is the cloud login
 * screen, any other value the storage screen; [fragment] is that screen.
 */
class SearchClickCallback(
    val classId: Int,
    val fragment: Any,
    private val onClick: SearchBindClickListener
) : SearchBindClickListener by onClick, CloudItemCallback
