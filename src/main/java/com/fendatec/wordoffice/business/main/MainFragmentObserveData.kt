package com.fendatec.wordoffice.business.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fendatec.wordoffice.model.data.CloudAccountDto

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

fun MainFragment.observeActiveAccount() {
    lifecycleScope.launch {
        // Runs again each time the view reaches STARTED, building a new handler with id 1; its
        // observer goes when the view stops, so one observer stands at a time.
        viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            val handler = MainFragmentClickHandler(this@observeActiveAccount, 1)
            val observer = Observer<CloudAccountDto?> { handler(it) }
            cloudViewModel.activeAccountLiveData.observe(this@observeActiveAccount, observer)
            try { awaitCancellation() } finally { cloudViewModel.activeAccountLiveData.removeObserver(observer) }
        }
    }
}
