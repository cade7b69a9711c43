/*
 * Runs one of two DocumentFragment static callbacks, each given the fragment and the wrapped
 * Runnable. classId 0 selects the first and any other value the second.
 */
package com.artifex.sonui.phoenix

public final class DocumentFragmentLambda2(private val fragment: DocumentFragment, private val runnable: Runnable, private val classId:Int) : Runnable{
    override public fun run() {
        when (classId){
            0 -> DocumentFragment.`$r8$lambda$bvR5P2VHUHcuP8APxzj7HH4TOk4`(fragment,runnable)
            else -> DocumentFragment.`$r8$lambda$JKxM2i8y7DMcjQM7E8ZmQ36E0SI`(fragment,runnable)
        }
    }
}
