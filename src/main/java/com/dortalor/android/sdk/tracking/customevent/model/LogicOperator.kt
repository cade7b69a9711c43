package com.dortalor.android.sdk.tracking.customevent.model

/**
 * How a composite condition joins its conditions: all of them, or any of them.
 */
enum class LogicOperator {
    AND, OR
}
