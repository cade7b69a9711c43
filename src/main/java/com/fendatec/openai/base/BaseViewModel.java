/*
 * Gives each subclass a coroutine scope on the main dispatcher. That scope is tied to a supervisor
 * job, which onCleared cancels.
 */
package com.fendatec.openai.base;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public class BaseViewModel extends ViewModel {
    private final CoroutineScope uiScope;
    private final CompletableJob viewModelJob;

    public BaseViewModel() {
        // A supervisor job keeps one failed child coroutine from cancelling its sibling
        // coroutines.
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        this.viewModelJob = supervisorJob;
        this.uiScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(supervisorJob));
    }

    public final CoroutineScope getUiScope() {
        return this.uiScope;
    }

    public final CompletableJob getViewModelJob() {
        return this.viewModelJob;
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        super.onCleared();
        // Cancelling the job also cancels every coroutine still running in uiScope.
        this.viewModelJob.cancel(null);
    }
}
