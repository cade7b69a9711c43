// Stand-in for the com.artifex document SDK's worker (served by no registry): the SDK runs a task's
// work on its render thread and then its run on the UI thread; the stand-in has no render thread,
// so it does both in order on the caller's thread.
package com.artifex.solib

class Worker {
    interface Task {
        fun work()
        fun run()
    }

    fun add(task: Task) {
        task.work()
        task.run()
    }
}
