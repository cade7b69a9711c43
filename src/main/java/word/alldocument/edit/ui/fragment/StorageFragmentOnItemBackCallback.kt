/*
 * Dialog callback that finishes the fragment's activity and every activity below it in the task;
 * its argument must be a Boolean.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.ui.dialog.DialogActionCallback

class StorageFragmentOnItemBackCallback(private val
    fragment: StorageFragment
): DialogActionCallback<Any?>() {
    override fun onClickEvent(any: Any?) {
        val isButtonPositive = any as Boolean
        fragment.activity?.finishAffinity()
    }
}
