/*
 * Names slide layouts and maps them both ways to a string value and a numeric index. Eleven
 * layouts carry indices 0 to 10; every other constant, DEFAULT included, has -1. Both lookups scan
 * values() in declaration order and throw IllegalArgumentException when nothing matches.
 */
package com.tf.show.doc;

public enum SlideLayoutType {

	TITLE("title", 0),
	TITLE_AND_OBJECT("obj", 1),
	SECTION_HEADER("secHead", 2),
	TWO_OBJECTS("twoObj", 3),
	TWO_TEXT_AND_TWO_OBJECTS("twoTxTwoObj", 4),
	TITLE_ONLY("titleOnly", 5),
	BLANK("blank", 6),
	TITLE_OBJECT_AND_CAPTION("objTx", 7),
	PICTURE_AND_CAPTION("picTx", 8),
	VERTICAL_TEXT("vertTx", 9),
	VERTICAL_TITLE_AND_TEXT("vertTitleAndTx", 10),
	
    // no layout index
	TEXT("tx", -1),
	TWO_COLUMN_TEXT("twoColTx", -1),
	TABLE("tbl", -1),
	TEXT_AND_CHART("txAndChart", -1),
	CHART_AND_TEXT("chartAndTx", -1),
	DIAGRAM("dgm", -1),
	CHART("chart", -1),
	TEXT_AND_CLIP_ART("txAndClipArt", -1),
	CLIP_ART_AND_TEXT("clipArtAndTx", -1),
	TEXT_AND_OBJECT("txAndObj", -1),
	OBJECT_AND_TEXT("objAndTx", -1),
	OBJECT("objOnly", -1),
	TEXT_AND_MEDIA("txAndMedia", -1),
	MEDIA_AND_TEXT("mediaAndTx", -1),
	OBJECT_OVER_TEXT("objOverTx", -1),
	TEXT_OVER_OBJECT("txOverObj", -1),
	TEXT_AND_TWO_OBJECTS("txAndTwoObj", -1),
	TWO_OBJECTS_AND_TEXT("twoObjAndTx", -1),
	TWO_OBJECTS_OVER_TEXT("twoObjOverTx", -1),
	FOUR_OBJECTS("fourObj", -1),
	CLIP_ART_AND_VERTICAL_TEXT("clipArtAndVertTx", -1),
	VERTICAL_TITLE_AND_TEXT_OVER_CHART("vertTitleAndTxOverChart", -1),
	OBJECT_AND_TWO_OBJECT("objAndTwoObj", -1),
	TWO_OBJECTS_AND_OBJECT("twoObjAndObj", -1),
	CUSTOM("cust", -1),
	
	// user defined
	DEFAULT("userDrawn", -1),
	;
    
	/**
	 * 0 to 10 for indexed layouts, -1 for all others.
	 */
	public final int idx;
	private final String value;
	
	private SlideLayoutType(String value, int idx) {
		this.value = value;
		this.idx = idx;
	}
	
	/**
	 * Case-sensitive match; null or an unknown string throws IllegalArgumentException carrying the
	 * given value.
	 */
	public static SlideLayoutType fromValue(String value) {
	    for (SlideLayoutType a: values()) {
	    	if (a.value.equals(value)) {
	    		return a;
	    	}
	    }
	    
	    throw new IllegalArgumentException(value);
	}
	
	public static SlideLayoutType fromIndex(int idx) {
	    for (SlideLayoutType a: values()) {
	    	if (a.idx == idx) {
	    		return a;
	    	}
	    }
	    
	    throw new IllegalArgumentException(String.valueOf(idx));
	}
}
