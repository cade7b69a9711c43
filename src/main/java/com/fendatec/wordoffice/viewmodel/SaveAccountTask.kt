/*
 * Saves the account in the manager's data repository, then reloads every account through the view
 * model so the new one is listed.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.CloudAccountDto

suspend fun saveAccountTask(
    cloudManager: CloudManager,
    cloudAccountDto: CloudAccountDto,
    cloudViewModel: CloudViewModel
) {
    cloudManager.dataRepository.saveAccount(cloudAccountDto)
    cloudViewModel.getAllAccount(cloudManager)
}
