// Stand-in for the com.artifex document SDK (native, served by no registry): the library's
// global settings (configuration and clipboard handler).
package com.artifex.solib

object ArDkLib {
    private val appConfigOptions = ConfigOptions()
    var clipboardHandler: SOClipboardHandler? = null
        private set

    @JvmStatic
    fun getAppConfigOptions(): ConfigOptions = appConfigOptions

    @JvmStatic
    fun setClipboardHandler(handler: SOClipboardHandler?) { clipboardHandler = handler }
}
