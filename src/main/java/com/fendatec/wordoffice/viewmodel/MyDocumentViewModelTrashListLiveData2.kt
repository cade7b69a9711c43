/*
 * Declares a top-level LiveData for the trash list and its action, created on first access, so one
 * instance is shared across the whole process.
 */
package com.fendatec.wordoffice.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.model.data.MyDocument

val trashListLiveData: MutableLiveData<Pair<MutableList<MyDocument>, DocumentAction>> by lazy {
    MutableLiveData<Pair<MutableList<MyDocument>, DocumentAction>>()
}
