/*
 * Provides a one-shot delay for two owners, because the tick interval equals the total time and
 * onTick is empty. An ExitActivity owner closes its whole task after 1200 ms. A ChooseFileFragment
 * owner re-filters the folder list by the search text after 200 ms.
 */
package com.fendatec.wordoffice.business.splash

import android.os.CountDownTimer

import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment

class BindViewTimer : CountDownTimer {
    private var owner: Any

    constructor(owner: ExitActivity) : super(1200, 1200) {
        this.owner = owner
    }

    constructor(owner: ChooseFileFragment) : super(200, 200) {
        this.owner = owner
    }

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        when (owner) {
            is ExitActivity -> {
                (owner as ExitActivity).finishAffinity()
            }
            is ChooseFileFragment -> {
                val fragment = owner as ChooseFileFragment
                val adapter = fragment.adapter ?: return
                // The match ignores case and uses the trimmed search text, so blank text keeps
                // every item. When no folder data has loaded, data is null, and the list is
                // cleared and shown as empty.
                val data = fragment.documentViewModel.allFolderLiveData.value?.first?.filter {
                    it.displayName.lowercase().contains(
                        fragment.mBinding?.layoutToolbar?.textSearch?.text?.trim() ?: "",
                        ignoreCase = true
                    )
                }
                adapter.submitList(data) {
                    fragment.changeWhatDisplayed(data.isNullOrEmpty())
                }
            }
        }
    }
}
