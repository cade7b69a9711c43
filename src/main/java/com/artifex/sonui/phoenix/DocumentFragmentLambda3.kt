/*
 * Turns one class into any of seventeen click handlers for DocumentFragment, where classId picks
 * which static callback receives the fragment and the clicked view. Ids 0 to 15 map one-to-one
 * onto the branches, and every other value goes to the final callback. The ids handed out when
 * listeners are created and the branch order here must therefore stay in step.
 */
package com.artifex.sonui.phoenix

import android.view.View

public final class DocumentFragmentLambda3(private val fragment: DocumentFragment, private val classId:Int) : View.OnClickListener{
    /**
     * classId is read on each click, and the view passed on is the one clicked rather than one
     * captured at construction.
     */
    override public fun onClick(v:View) {
        when (classId){
            0 -> DocumentFragment.`$r8$lambda$d3ULSwGHKKGa_O6zruXMlxGWNzw`(fragment,v)
            1 -> DocumentFragment.`$r8$lambda$_qYMnpKABi5NXGXkVuT6Bsad5_o`(fragment,v)
            2 -> DocumentFragment.`$r8$lambda$H5S7dXY96cNFxsk6ImdrIPLE1qg`(fragment,v)
            3 -> DocumentFragment.`$r8$lambda$HZOnBMrKaFVq_NsJc1UiUlQbkYI`(fragment,v)
            4 -> DocumentFragment.`$r8$lambda$LU46M17G2AbMhf6OUX2laIITz58`(fragment,v)
            5 -> DocumentFragment.`$r8$lambda$U2opPbwS0PmOh6KSYiunHbSoyDs`(fragment,v)
            6 -> DocumentFragment.`$r8$lambda$VcFKv_l3IoqN4lwgMRPT1JuujDk`(fragment,v)
            7 -> DocumentFragment.`$r8$lambda$QAxxnXvWBBrpebclGKoiAXNi5ik`(fragment,v)
            8 -> DocumentFragment.`$r8$lambda$k0pIeYHZYCeZCeZla_HcN817fMM`(fragment,v)
            9 -> DocumentFragment.`$r8$lambda$WyPcU4CN8aBm_gQW01cm1EDDodQ`(fragment,v)
            10 -> DocumentFragment.`$r8$lambda$9lZ2F3P5mOF7mOs5BQiqGHoHsR4`(fragment,v)
            11 -> DocumentFragment.`$r8$lambda$wrgzusO7kcx8Z_FJ9j15zqP57D8`(fragment,v)
            12 -> DocumentFragment.`$r8$lambda$8soCskpdXvjT_UcWaVb8MFujApQ`(fragment,v)
            13 -> DocumentFragment.`$r8$lambda$p7U9s_HKi1TmyF6lJs7idtVYd2I`(fragment,v)
            14 -> DocumentFragment.`$r8$lambda$leCE__hIUdFOnvkKPpC4eVpzmlA`(fragment,v)
            15 -> DocumentFragment.`$r8$lambda$0mbD23wWKj7RoO4nCmKFXGloQqM`(fragment,v)
            else -> DocumentFragment.`$r8$lambda$JKmITYeG_cKWxfNhpnE0gSNLk2A`(fragment,v)
        }
    }
}
