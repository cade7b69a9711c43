/*
 * Shows the third intro page, swapping in a separate image and description on Xiaomi devices once
 * data observation runs.
 */
package com.fendatec.wordoffice.business.splash.intro

import android.os.Build

import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentIntro3Binding
import com.officedocument.word.docx.document.viewer.R

open class IntroFragment3 : BaseFragment<FragmentIntro3Binding>(R.layout.fragment_intro_3) {

    override fun bindView() {
    }

    override fun observeData() {
        // Xiaomi devices get their own intro image and description
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) ||
            Build.MODEL.startsWith("Xiaomi")
        ) {
            // With mBinding null, both lines do nothing and the layout's default image and text
            // remain.
            mBinding?.img?.setImageResource(R.drawable.intro_3_xiaomi)
            mBinding?.desc?.text = getString(R.string.intro_desc_3_xiaomi)
        }
    }
}
