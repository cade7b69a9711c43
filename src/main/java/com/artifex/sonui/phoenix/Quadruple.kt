/*
 * An immutable data holder for four values, printed as a parenthesized list.
 */
package com.artifex.sonui.phoenix

import java.io.Serializable

data class Quadruple<out A, out B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth)"
}
