package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isOtherDocFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.model.SortViewType

import okio.sortListDocument

private suspend fun MyDocumentViewModel.changeSortView(sortViewType: SortViewType) {
    // Sorting reads the type back through getCurrentSortViewType, so it must be stored first.
    setCurrentSortViewType(sortViewType)
    // Sorting a toList copy keeps sortedList intact when allDocumentMutableList is cleared below.
    val sortedList = allDocumentMutableList.toList().sortListDocument(getCurrentSortViewType())
    // Filtering the already sorted list keeps each type list in the chosen order without sorting
    // again.
    val wordDocumentList = sortedList.filter { isWordFile(it.path) }
    val pdfDocumentList = sortedList.filter { isPdfFile(it.path) }
    val hwpDocumentList = sortedList.filter { isHangulFile(it.path) }
    val excelDocumentList = sortedList.filter { isExcelFile(it.path) }
    val slideDocumentList = sortedList.filter { isSlideFile(it.path) }
    val otherDocumentList = sortedList.filter { isOtherDocFile(it.path) }
    // LiveData gets the read-only snapshot lists, not the mutable lists that are cleared and
    // refilled afterwards.
    allDocumentLiveData.postValue(Pair(sortedList, DocumentAction.ACTION_SORT))
    allDocumentMutableList.clear()
    allDocumentMutableList.addAll(sortedList)
    wordDocumentMutableList.clear()
    wordDocumentMutableList.addAll(wordDocumentList)
    wordDocumentLiveData.postValue(Pair(wordDocumentList, DocumentAction.ACTION_SORT))
    pdfDocumentMutableList.clear()
    pdfDocumentMutableList.addAll(pdfDocumentList)
    pdfDocumentLiveData.postValue(Pair(pdfDocumentList, DocumentAction.ACTION_SORT))
    hwpDocumentMutableList.clear()
    hwpDocumentMutableList.addAll(hwpDocumentList)
    hwpDocumentLiveData.postValue(Pair(hwpDocumentList, DocumentAction.ACTION_SORT))
    excelDocumentMutableList.clear()
    excelDocumentMutableList.addAll(excelDocumentList)
    excelDocumentLiveData.postValue(Pair(excelDocumentList, DocumentAction.ACTION_SORT))
    slideDocumentMutableList.clear()
    slideDocumentMutableList.addAll(slideDocumentList)
    slideDocumentLiveData.postValue(Pair(slideDocumentList, DocumentAction.ACTION_SORT))
    otherDocumentMutableList.clear()
    otherDocumentMutableList.addAll(otherDocumentList)
    otherDocumentLiveData.postValue(Pair(otherDocumentList, DocumentAction.ACTION_SORT))
}
