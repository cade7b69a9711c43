/*
 * Hosts the onboarding flow: it paints the status bar white, adds a fresh IntroFragment with empty
 * arguments, and passes back presses to whichever fragment is last visible.
 */
package com.fendatec.wordoffice.business.intro

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.databinding.ActivityMainBinding
import com.officedocument.word.docx.document.viewer.R

class IntroActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main) {

    override fun bindView() {
        val colorRes = R.color.white
        val color = ContextCompat.getColor(this, colorRes)
        this.window.statusBarColor = color
        val bundle = Bundle()
        val fragment = IntroFragment()
        fragment.arguments = bundle
        this.addFragment(fragment)
    }

    override fun observeData() {

    }


    override fun onBackPressed() {
        // Back never finishes the activity directly; if no fragment is visible, the press does
        // nothing.
        this.getLastVisibleFragment()?.handlerBackPress()
    }
}
