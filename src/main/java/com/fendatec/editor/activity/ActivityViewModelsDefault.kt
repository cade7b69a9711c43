/*
 * Returns the hosting activity's view-model store, default creation extras or default factory,
 * chosen by the id. requireActivity runs on each call, so it throws if the fragment is detached.
 */
package com.fendatec.editor.activity

class ActivityViewModelsDefault(private val fragment: DocEditorFragment, private val id: Int) : () -> Any {

    override fun invoke(): Any {
        // Ids 0 and 3 give the store and ids 1 and 4 the extras. Any other id, negatives included,
        // gives the factory.
        when (id) {
            0->{
                return fragment.requireActivity().viewModelStore
            }
            1->{
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            2->{
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            3 -> {
                return fragment.requireActivity().viewModelStore
            }
            4 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }

}
