/*
 * Ignores its data and, if the fragment is still attached, finishes its activity together with the
 * activities below it in the task that share its affinity.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.ui.dialog.DialogActionCallback

class ObserveFinishCallback(private val fragment: PreviewScannerFragment) :
    DialogActionCallback<Any?>() {
    override fun onClickEvent(data: Any?) {
        fragment.activity?.finishAffinity()
    }
}
