/*
 * Defines the string keys and matching public fields for track-change display settings and
 * revision-view options of the write module. Each key constant's value equals the name of the
 * field it pairs with, so a stored key can be mapped to its field by name. The class only holds
 * data: fields start at 0 or false, and nothing here checks or derives them. toString dumps the
 * settings as one "name : value" line per field for logging.
 */
package com.fenvidor.android.write.ni.preferences;

public class WriteNativePreferences {

	/// For track changes
	public static final String INSERTION_MARK_OPTION = "insertionMarkOption";
	public static final String INSERTION_COLOR = "insertionColor";
	public static final String DELETION_MARK_OPTION = "deletionMarkOption";
	public static final String DELETION_COLOR = "deletionColor";
	public static final String REVISION_MARK_DIRECTION = "revisionMarkDirection";
	public static final String REVISION_MARK_COLOR = "revisionMarkColor";
	public static final String MEMO_COLOR = "memoColor";
	public static final String INSERTION_CELL_COLOR = "insertionCellColor";
	public static final String MERGED_CELL_COLOR = "mergedCellColor";
	public static final String DELETION_CELL_COLOR = "deletionCellColor";
	public static final String SPLITTED_CELL_COLOR = "splittedCellColor";
	public static final String IS_FORMAT_TRACKING = "isFormatTracking";
	public static final String CHANGE_PROPERTY_MARK_OPTION = "changePropertyMarkOption";
	public static final String CHANGE_PROPERTY_COLOR = "changePropertyColor";
	public static final String BALLOON_HELP_OPTION = "balloonHelpOption";
	public static final String BALLOON_HELP_WIDTH = "balloonHelpWidth";
	public static final String BALLOON_HELP_DIRECTION = "balloonHelpDirection";

	public static final String SHOW_TEXT_CONNECTLINE = "showTextConnectLine";
	
	/// For revision view option
	public static final String REVISION_VIEW_COMMENTS = "revisionViewComments";
	public static final String REVISION_VIEW_FORMATTING = "revisionViewFormatting";
	public static final String REVISION_VIEW_INK_ANNOTATION = "revisionViewInkAnnotation";
	public static final String REVISION_VIEW_INS_DEL = "revisionViewInsDel";
	public static final String REVISION_VIEW_MARKUP = "revisionViewMarkup";
	public static final String REVISION_VIEW_COMMENT_AUTHOR = "revisionViewCommentAuthor";

	/**
	 * Keys for the color-kind fields exist only for insertion, deletion, revision mark, memo,
	 * change property, insertion cell and deletion cell colors, so merged and split cell colors
	 * have no kind key.
	 */
	public static final String INSERTION_COLOR_KIND = "insertionColorKind";
	public static final String DELETION_COLOR_KIND = "deletionColorKind";
	public static final String REVISION_MARK_COLOR_KIND = "revisionMarkColorKind";
	public static final String MEMO_COLOR_KIND = "memoColorKind";
	public static final String CHANGE_PROPERTY_COLOR_KIND = "changePropertyColorKind";
	public static final String INSERTION_CELL_COLOR_KIND = "insertionCellColorKind";
	public static final String DELETION_CELL_COLOR_KIND = "deletionCellColorKind";

	/**
	 * The values paired with the keys above are declared in the same order as the keys. Colors and
	 * options are plain ints whose encoding is set by whatever code fills them, and nothing here
	 * checks them.
	 */
	public int insertionMarkOption;
	public int insertionColor;
	public int deletionMarkOption;
	public int deletionColor;
	public int revisionMarkDirection;
	public int revisionMarkColor;
	public int memoColor;
	public int insertionCellColor;
	public int mergedCellColor;
	public int deletionCellColor;
	public int splittedCellColor;
	public boolean isFormatTracking;
	public int changePropertyMarkOption;
	public int changePropertyColor;
	public int balloonHelpOption;
	public int balloonHelpWidth;
	public int balloonHelpDirection;
	public boolean showTextConnectLine;

	/**
	 * There is one kind value for each key in the color-kind key group above.
	 */
	public int insertionColorKind;
	public int deletionColorKind;
	public int revisionMarkColorKind;
	public int memoColorKind;
	public int changePropertyColorKind;
	public int insertionCellColorKind;
	public int deletionCellColorKind;
	
	/**
	 * These booleans match the revision-view keys, and a new instance has all of them false.
	 */
	public boolean revisionViewComments;
	public boolean revisionViewFormatting;
	public boolean revisionViewInkAnnotation;
	public boolean revisionViewInsDel;
	public boolean revisionViewMarkup;
	public boolean revisionViewCommentAuthor;

	@Override
	public String toString() {
		// The header line reads WriteViewerPreferences rather than the class name. Each following
		// line appends "name : value" and a newline, so a default instance prints only zeros and
		// false.
		String tmp = "[[[WriteViewerPreferences]]]\n";
		tmp += "insertionMarkOption : " + insertionMarkOption + "\n";
		tmp += "insertionColor : " + insertionColor + "\n";
		tmp += "deletionMarkOption : " + deletionMarkOption + "\n";
		tmp += "deletionColor : " + deletionColor + "\n";
		tmp += "revisionMarkDirection : " + revisionMarkDirection + "\n";
		tmp += "revisionMarkColor : " + revisionMarkColor + "\n";
		tmp += "memoColor : " + memoColor + "\n";
		tmp += "insertionCellColor : " + insertionCellColor + "\n";
		tmp += "mergedCellColor : " + mergedCellColor + "\n";
		tmp += "deletionCellColor : " + deletionCellColor + "\n";
		tmp += "splittedCellColor : " + splittedCellColor + "\n";
		tmp += "isFormatTracking : " + isFormatTracking + "\n";
		tmp += "changePropertyMarkOption : " + changePropertyMarkOption + "\n";
		tmp += "changePropertyColor : " + changePropertyColor + "\n";
		tmp += "balloonHelpOption : " + balloonHelpOption + "\n";
		tmp += "balloonHelpWidth : " + balloonHelpWidth + "\n";
		tmp += "balloonHelpDirection : " + balloonHelpDirection + "\n";
		tmp += "showTextConnectLine : " + showTextConnectLine + "\n";
		// The seven color-kind fields are not printed, so the dump ends with these revision-view
		// flags.
		tmp += "revisionViewComments : " + revisionViewComments + "\n";
		tmp += "revisionViewFormatting : " + revisionViewFormatting + "\n";
		tmp += "revisionViewInkAnnotation : " + revisionViewInkAnnotation + "\n";
		tmp += "revisionViewInsDel : " + revisionViewInsDel + "\n";
		tmp += "revisionViewMarkup : " + revisionViewMarkup + "\n";
		tmp += "revisionViewCommentAuthor : " + revisionViewCommentAuthor + "\n";
		return tmp;
	}
}
