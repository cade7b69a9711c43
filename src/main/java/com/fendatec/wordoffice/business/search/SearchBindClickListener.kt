package com.fendatec.wordoffice.business.search

import com.fendatec.wordoffice.model.data.CloudAccountDto

/**
 * A tap on a cloud account row of the account list.
 */
fun interface SearchBindClickListener {
    fun onAccountClick(account: CloudAccountDto)
}
