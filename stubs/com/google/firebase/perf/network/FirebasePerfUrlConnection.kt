// Stand-in for Firebase Performance's URL connection wrapper (Google's Maven only, analytics):
// hands the connection back as it is, measuring nothing.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
