// Stand-in for the com.artifex document SDK's page point (native SDK, served by no registry): a
// point in page coordinates (PDF points from the page's top left).
package com.artifex.solib

import android.graphics.PointF

open class SOPoint(x: Float, y: Float) : PointF(x, y)
