package com.fendatec.wordoffice.business.cloud

import com.fendatec.wordoffice.model.data.CloudAccountDto

/** The result of opening a stored account on the login screen: its files open, or sign-in starts. */
class LoginDataObserver(private val fragment: CloudLoginFragment, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.onInitDataSuccess(value as CloudAccountDto?)
    }
}
