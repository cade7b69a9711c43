// Stand-in for the com.artifex document SDK (served by no registry): the app's hook for the
// document UI's save, share and print actions, handed to Utilities.setDataLeakHandlers.
package com.artifex.sonui.editor

interface SODataLeakHandlers
