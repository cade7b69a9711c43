package com.fendatec.wordoffice.extension

import com.fendatec.wordoffice.model.OrderByType
import com.fendatec.wordoffice.model.SortType
import com.fendatec.wordoffice.model.SortViewType
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.utility.DocumentComparator

/**
 * Sorts by the chosen key (DocumentComparator: 0 date, 1 name, 2 size, 3 type). By type, HWP,
 * PDF, Word, slides, Excel and other documents each form a group, newest first inside a group.
 * ORDER_DESC reverses the whole order.
 */
fun List<MyDocument>.sortListDocument(sortViewType: SortViewType): List<MyDocument> {
    val comparator: Comparator<Any> = when (sortViewType.sortType) {
        SortType.SORT_BY_DATE -> DocumentComparator(0)
        SortType.SORT_BY_NAME -> DocumentComparator(1)
        SortType.SORT_BY_SIZE -> DocumentComparator(2)
        else -> DocumentComparator(3)
            .thenBy { (it as MyDocument).path.isPdfFile() }
            .thenBy { (it as MyDocument).path.isWordFile() }
            .thenBy { (it as MyDocument).path.isSlideFile() }
            .thenBy { (it as MyDocument).path.isExcelFile() }
            .thenBy { (it as MyDocument).path.isOtherDocFile() }
            .thenBy { 1L - (it as MyDocument).modifyDate }
    }
    return sortedWith(if (sortViewType.orderType == OrderByType.ORDER_ASC) comparator else comparator.reversed())
}
