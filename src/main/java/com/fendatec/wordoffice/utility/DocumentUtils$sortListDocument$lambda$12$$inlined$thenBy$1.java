/*
 * Chains a secondary key onto an existing comparator: the wrapped comparator decides first, and
 * only on a tie does compare fall back to a key chosen by classId. The keys are file-type booleans
 * taken from a document's path (PDF, Word, slide, Excel, other), a semantics node id, or a modify
 * date, and each pair is ordered by compareValues.
 */
package com.fendatec.wordoffice.utility;

import androidx.compose.ui.semantics.SemanticsNode;

import com.fendatec.wordoffice.extension.FileExtKt;
import com.fendatec.wordoffice.model.data.MyDocument;

import java.util.Comparator;

import okio._UtilKt;

public final class DocumentUtils$sortListDocument$lambda$12$$inlined$thenBy$1 implements
    Comparator {

	/**
	 * Values 0 to 5 pick a specific tie-break key; any other value falls through to the
	 * modify-date key.
	 */
	public final int classId;
	/**
	 * The primary comparator, called on every compare before any tie-break, so it must not be
	 * null.
	 */
	public final Comparator $this_thenBy;

	public DocumentUtils$sortListDocument$lambda$12$$inlined$thenBy$1(Comparator comparator, int classId) {
		this.classId = classId;
		this.$this_thenBy = comparator;
	}
	
	@Override
	public int compare(Object t1, Object t2) {
		int classId = this.classId;
		Comparator comparator = this.$this_thenBy;
		// Each branch casts both elements, so a list of the wrong type throws ClassCastException.
		switch(classId) {
			case 0: {
				// A non-zero primary result returns at once, so the secondary key is computed only
				// on ties.
				int result = comparator.compare(t1, t2);
				return result != 0 ? result :
						_UtilKt.compareValues(Boolean.valueOf(FileExtKt.isPdfFile(((MyDocument) t1).path)), Boolean.valueOf(FileExtKt.isPdfFile(((MyDocument) t2).path)));
			}
			// The only branch that casts to SemanticsNode and compares node ids; every other
			// branch needs MyDocument elements.
			case 1: {
				int result = comparator.compare(t1, t2);
				return result != 0 ? result : _UtilKt.compareValues(Integer.valueOf(((SemanticsNode) t1).getId()), Integer.valueOf(((SemanticsNode) t2).getId()));
			}
			case 2: {
				int result = comparator.compare(t1, t2);
				return result != 0 ? result :
						_UtilKt.compareValues(Boolean.valueOf(FileExtKt.isWordFile(((MyDocument) t1).path)), Boolean.valueOf(FileExtKt.isWordFile(((MyDocument) t2).path)));
			}
			case 3: {
				int result = comparator.compare(t1, t2);
				return result != 0 ? result : _UtilKt.compareValues(Boolean.valueOf(FileExtKt.isSlideFile(((MyDocument) t1).path)), Boolean.valueOf(FileExtKt.isSlideFile(((MyDocument) t2).path)));
			}
			case 4: {
				int result = comparator.compare(t1, t2);
				return result != 0 ? result :
						_UtilKt.compareValues(Boolean.valueOf(FileExtKt.isExcelFile(((MyDocument) t1).path)), Boolean.valueOf(FileExtKt.isExcelFile(((MyDocument) t2).path)));
			}
			case 5: {
				int result = comparator.compare(t1, t2);
				return result != 0 ? result :
						_UtilKt.compareValues(Boolean.valueOf(FileExtKt.isOtherDocFile(((MyDocument) t1).path)), Boolean.valueOf(FileExtKt.isOtherDocFile(((MyDocument) t2).path)));
			}
			// 1L - modifyDate reverses the date order: dates 100 and 200 become -99 and -199, so
			// the later date gives the smaller key.
			default: {
				int result = comparator.compare(t1, t2);
				return result != 0 ? result : _UtilKt.compareValues(Long.valueOf(1L - ((MyDocument) t1).modifyDate), Long.valueOf(1L - ((MyDocument) t2).modifyDate));
			}
		}
	}
}
