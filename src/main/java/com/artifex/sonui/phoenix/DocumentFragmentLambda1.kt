/*
 * Wraps one of seven DocumentFragment static callbacks as a Runnable, chosen by classId when run()
 * is called. Ids 0 to 5 pick a fixed callback, and any other value, negatives included, falls to
 * the last one.
 */
package com.artifex.sonui.phoenix

public final class DocumentFragmentLambda1(private val fragment: DocumentFragment, private val classId:Int) : java.lang.Runnable{
    override public fun run() {
        when (classId){
            0 -> DocumentFragment.`$r8$lambda$GLlXLyOdqJ7r7Kd17s_RweT0CH0`(fragment)
            1 -> DocumentFragment.`$r8$lambda$aMmpFG8wUhU7g11NHZi6Dcdu5b4`(fragment)
            2 -> DocumentFragment.`$r8$lambda$elsY9LqiwxGWSRaVim3n3THIR0E`(fragment)
            3 -> DocumentFragment.`$r8$lambda$HiVSZRPj0aaG5VM2Vh9EMEQqAv4`(fragment)
            4 -> DocumentFragment.`$r8$lambda$tCS7CbKEyWNbqqViNJta3amXLBQ`(fragment)
            5 -> DocumentFragment.`$r8$lambda$I7g90xIAsVWPakFuoXZjocrqpMY`(fragment)
            else -> DocumentFragment.`$r8$lambda$4Cqbvqih9PL53C_Kqkneb_hsizY`(fragment)
        }
    }
}
