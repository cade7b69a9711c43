package com.fendatec.wordoffice.business.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

fun MainFragment.observeActiveAccount() {
    lifecycleScope.launch {
        // Runs again each time the view reaches STARTED, building a new handler with id 1.
        viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            val handler = MainFragmentClickHandler(this@observeActiveAccount, 1)
            cloudViewModel.activeAccountLiveData.observe(this@observeActiveAccount, Observer { handler(it) })
        }
    }
}
