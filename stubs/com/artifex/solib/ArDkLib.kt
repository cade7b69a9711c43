// Stand-in for the com.artifex document SDK (native, served by no registry): the library's
// global settings (configuration and clipboard handler).
package com.artifex.solib

object ArDkLib {
    private val appConfigOptions = ConfigOptions()
    private var clipboardHandler: SOClipboardHandler? = null

    @JvmStatic
    fun getClipboardHandler(): SOClipboardHandler = clipboardHandler!!

    @JvmStatic
    fun getAppConfigOptions(): ConfigOptions = appConfigOptions

    @JvmStatic
    fun setClipboardHandler(handler: SOClipboardHandler?) { clipboardHandler = handler }
}
