/*
 * Stand-in for the listener of the editors' banner ad (ad services are not rebuilt): no banner
 * loads, so it hears nothing.
 */
package com.privenex.office.banner.external;

public interface EditorAdvertisementListener {
}
