/*
 * Holds a MainFragment reference and has no behaviour of its own.
 */
package com.fendatec.wordoffice.business.main

class ClickEventTarget(
    val mainFragment: MainFragment,
)
