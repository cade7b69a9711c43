/*
 * Drawer listener for MainFragment whose callbacks are all empty, so attaching it changes no
 * drawer behaviour.
 */
package com.fendatec.wordoffice.business.main

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

class MainFragmentDrawerListener(
    private val fragment: MainFragment
) : DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) {}
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

}
