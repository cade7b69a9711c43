/*
 * Names the SQLite database, its two tables and their columns, pairing each column name with a
 * KEY_ number. That number is the column's zero-based position in the CREATE TABLE statements of
 * PoOssDBHelper. Cursors from SELECT * are read by these positions, so a key must change together
 * with the column order.
 */
package com.sysafen.document.inAppMedia;

public interface IPoOssTable {
    public static final String	DATABASE_NAME = "PO_INAPPMEDIA.db";
    public static final int		DATABASE_VERSION = 1;
    public static final String	TABLE_PC_INSTALL = "PC_INSTALL";
    public static final String TABLE_HOME = "HOME";


    /**
     * Column names shared by both tables; the keys 0 to 2 here fit both tables, while 3 and 4 fit
     * only PC_INSTALL.
     */
    public interface IPoOssBase {
        public static final int		KEY_INDEX					= 0;
        public static final String	_INDEX						= "INDEX";
        public static final int		KEY_ID						= 1;
        public static final String	_ID							= "ID";
        public static final int		KEY_LANGUAGE				= 2;
        public static final String	LANGUAGE					= "LANGUAGE";
        public static final int		KEY_ROTATION_PERIOD		= 3;
        public static final String	ROTATION_PERIOD			= "ROTATION_PERIOD";
        public static final int		KEY_ROTATION_TIMES		 = 4;
        public static final String	ROTATION_TIMES			 = "ROTATION_TIMES";
        public static final String	TEXT_CONTENTS			 = "TEXT_CONTENTS";
        public static final String	LANDING_PAGE				= "LANDING_PAGE";
        public static final String	AUTO_CLOSE				= "AUTO_CLOSE";
        public static final String	RESOURCE_URL				= "RESOURCE_URL";
        public static final String	LAST_MODIFIED_TIME		= "LAST_MODIFIED_TIME";

        public static final String ACTIVATION_START_TIME = "ACTIVATION_START_TIME";
        public static final String ACTIVATION_END_TIME = "ACTIVATION_END_TIME";
    }

    /**
     * PC_INSTALL keys: 5 is MENU_TITLE, then 6 to 12 follow the remaining columns in creation
     * order, ending at LAST_MODIFIED_TIME.
     */
    public interface IPcInstall extends IPoOssBase {
        public static final String MENU_TITLE				= "MENU_TITLE";
        public static final int KEY_MENU_TITLE = 5;
        public static final int		KEY_TEXT_CONTENTS		= 6;
        public static final int		KEY_LANDING_PAGE			= 7;
        public static final int		KEY_AUTO_CLOSE			= 8;
        public static final int		KEY_RESOURCE_URL			= 9;
        public static final int		KEY_ACTIVATION_START_TIME	= 10;
        public static final int		KEY_ACTIVATION_END_TIME		= 11;
        public static final int		KEY_LAST_MODIFIED_TIME	= 12;
    }

    /**
     * HOME keys redeclare the inherited ones, so inside IHome KEY_ROTATION_PERIOD is 5, not 3,
     * because TEXT_COLOR and IMAGE_COLOR take positions 3 and 4.
     */
    public interface IHome extends IPoOssBase {
        public static final String 	TEXT_COLOR			= "TEXT_COLOR";
        public static final int		KEY_TEXT_COLOR		= 3;
        public static final String		IMG_COLOR			= "IMAGE_COLOR";
        public static final int		KEY_IMG_COLOR			= 4;
        public static final int		KEY_ROTATION_PERIOD		= 5;
        public static final int		KEY_ROTATION_TIMES		= 6;
        public static final int		KEY_LANDING_PAGE			= 7;
        public static final String		LANDING_URL			= "LANDING_URL";
        public static final int		KEY_LANDING_URL		= 8;
        public static final int		KEY_AUTO_CLOSE			= 9;
        public static final int		KEY_TEXT_CONTENTS		= 10;
        public static final String	BUTTON_CONTENTS			= "BUTTON_CONTENTS";
        public static final int		KEY_BUTTON_CONTENTS			= 11;
        public static final int		KEY_RESOURCE_URL			= 12;
        /**
         * Listed out of order, but 15 matches the table: LAST_MODIFIED_TIME is the last of sixteen
         * HOME columns, after the activation times at 13 and 14.
         */
        public static final int		KEY_LAST_MODIFIED_TIME			= 15;
        public static final int		KEY_ACTIVATION_START_TIME			= 13;
        public static final int		KEY_ACTIVATION_END_TIME			= 14;
    }
}
