/*
 * Asks loader to initialise its data and hands it an InitDataResultCallback. On error that
 * callback clears data; on success it runs ResultCoroutine with dto to fill it.
 */
package word.alldocument.edit.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import ax.bb.dd.CloudDriveManager

import word.alldocument.edit.model.data.CloudAccountDto

class InitDataCoroutine(
    private val loader: CloudDriveManager,
    private val context: Context,
    private val viewModel: word.alldocument.edit.viewmodel.CloudViewModel,
    private val data: MutableLiveData<CloudAccountDto?>,
    private val dto: CloudAccountDto
) {
    suspend operator fun invoke() {
        loader.initData(
            context, InitDataResultCallback(
                viewModel = viewModel,
                data = data,
                dto = dto
            )
        )
    }
}
