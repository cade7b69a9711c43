/*
 * Mutable holder for view, sort and order choices, compared by reference, not by value.
 */
package com.fendatec.wordoffice.model

class SortViewType(
    var viewType: ViewType,
    var sortType: SortType,
    var orderType: OrderByType
)
