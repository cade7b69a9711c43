/*
 * Lists the sale kinds, each tied to a fixed integer from 1 to 5.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.ofs_enum

enum class SaleType(val value: Int) {
    saleSuper(1),
    saleXmas(2),
    saleNewYear(3),
    saleBlack6(4),
    normalPremium(5);

}
