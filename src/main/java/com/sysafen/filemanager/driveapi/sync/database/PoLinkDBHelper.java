/*
 * Builds and migrates the SQLite database behind drive sync: the file cache table, per-file
 * document settings, and cowork tables for users, history, attendees, invites, recent, starred and
 * PDF conversion records. The create helpers serve both a fresh install and the guarded upgrade
 * steps, so both paths end at the same schema. Any schema change therefore needs an edit on the
 * create side, a new guarded step, and a higher PO_LINK_FILE_DB_VERSION.
 */
package com.sysafen.filemanager.driveapi.sync.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.NonNull;

import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.utils.ErrorReportingUtil;

/**
 * Opens PrivenexPoLinkFiles.db. onCreate builds the current schema in one go; onUpgrade replays
 * versioned steps for older databases.
 */
public class PoLinkDBHelper extends SQLiteOpenHelper implements IPoDriveTable {

	public static final String PO_LINK_FILE_DB_NAME = "PrivenexPoLinkFiles.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion on
     * the next open; each step runs for databases older than the version that brought its change.
     */
    public static final int PO_LINK_FILE_DB_VERSION = 13;

	/**
	 * createCoWorkDBTable runs these in array order, both for a new database and for upgrades from
	 * below version 8; COWORK_RECENT gets its unique FILE_ID index as the last statement.
	 */
	public static final String[] CREATE_COWORK_TABLE_SQL =
			{
				"CREATE TABLE COWORK_USER(ID TEXT, NAME TEXT, EMAIL TEXT PRIMARY KEY)"
				,
				"CREATE TABLE COWORK_FILE_INFO(ID TEXT PRIMARY KEY, NAME TEXT, SIZE LONG, LAST_MODIFIED INTEGER, REVISION INTEGER, " +
						"REVISION_FILE INTEGER, COUNT_WEB_VIEW INTEGER, COUNT_COMMENTS INTEGER, ORIGINAL_ID TEXT, OWNER_ID TEXT)"
				,
				"CREATE TABLE COWORK_HISTORY(ID_NOTICE TEXT PRIMARY KEY, TYPE TEXT, TIME INTEGER, READ_NOTICE INTEGER, " +
						"ID_COMMENT TEXT, COMMENT TEXT, COUNT_WEB_VIEW INTEGER, USER_ID TEXT, FILE_ID TEXT, WORK_ID TEXT, MESSAGE TEXT, " +
						"FOREIGN KEY(USER_ID) REFERENCES COWORK_USER(ID)," +
						"FOREIGN KEY(FILE_ID) REFERENCES COWORK_FILE_INFO(ID)," +
						"UNIQUE(TYPE, TIME, USER_ID, FILE_ID))"
				,
				"CREATE TABLE COWORK_HISTORY_ATTENDANCE(ID_HISTORY TEXT, EMAIL_ATTENDEE TEXT, " +
						"FOREIGN KEY(ID_HISTORY) REFERENCES COWORK_HISTORY(ID_NOTICE)," +
						"FOREIGN KEY(EMAIL_ATTENDEE) REFERENCES COWORK_USER(ID)," +
						"UNIQUE(ID_HISTORY, EMAIL_ATTENDEE))"
				,
				"CREATE TABLE COWORK_HISTORY_AUTHORITY(NOTICE_ID TEXT, USER_EMAIL TEXT, AUTHORITY INTEGER, " +
						"FOREIGN KEY(NOTICE_ID) REFERENCES COWORK_HISTORY(ID_NOTICE)," +
						"FOREIGN KEY(USER_EMAIL) REFERENCES COWORK_USER(ID))"
				,
				"CREATE TABLE COWORK_WORK(ID TEXT PRIMARY KEY, CREATED_TIME INTEGER, UPDATE_TIME INTEGER, ATTENDEE_COUNT INTEGER, " +
						"PUBLIC_AUTHORITY INTEGER, IS_CUSTOM_MODE INTEGER, OWNER_ID TEXT, FILE_INFO_ID TEXT," +
						"FOREIGN KEY(OWNER_ID) REFERENCES COWORK_USER(ID)," +
						"FOREIGN KEY(FILE_INFO_ID) REFERENCES COWORK_FILE_INFO(ID))"
				, "CREATE TABLE COWORK_ATTENDEE(USER_ID TEXT PRIMARY KEY, EMAIL TEXT, USERNAME TEXT, IS_MEMBER INTEGER, AUTHORITY INTEGER, WORK_ID TEXT," +
						"FOREIGN KEY(WORK_ID) REFERENCES COWORK_WORK(ID))"
				, "CREATE TABLE COWORK_INVITE(ID TEXT, INVITE_ID TEXT, COWORK_ID TEXT, USER_ID TEXT, USER_INVITER_ID TEXT, USER_EMAIL TEXT, " +
						"USER_NAME TEXT, MEMBER INTEGER DEFAULT 0, UPDATE_TIME INTEGER, CHECKED INTEGER DEFAULT 0)"
				,
				"CREATE TABLE COWORK_RECENT(FILE_ID TEXT PRIMARY KEY, ACCESS_TIME LONG )"
				,
				"CREATE UNIQUE INDEX pUniqueIndex ON COWORK_RECENT (FILE_ID);"
			};

	Context mContext;

	public PoLinkDBHelper( Context context )
	{
		// Passes no cursor factory, so the platform default cursor is used; the database itself is
		// opened on the first getReadableDatabase or getWritableDatabase call.
		super( context, PO_LINK_FILE_DB_NAME, null, PO_LINK_FILE_DB_VERSION );
		this.mContext = context;
	}

	@Override
	public void onCreate( SQLiteDatabase db )
	{
		createFileDBTable( db );
		createDocSettingDBTable( db );
		createCoWorkDBTable( db );
		createCoworkStarredTable(db);
		createCoworkPdfToOfficeTable(db);
		// COWORK_USER declares no constraint on ID, so this index supplies its uniqueness, and it
		// must follow createCoWorkDBTable, which creates that table.
		db.execSQL("CREATE UNIQUE INDEX pUserIndex ON COWORK_USER (ID);");
	}

	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
	{
		onUpgradeDabaBase(db, oldVersion, newVersion);
	}

	/**
	 * Inserts must supply pinUp, hide, weblinkCreated, shared, isSyncronized and isMyFile, which
	 * are NOT NULL with no default, and pCloudIndex allows one row per fileId, so a second row
	 * with the same fileId fails unless a replace conflict strategy is used.
	 */
	private void createFileDBTable( SQLiteDatabase db )
	{
		StringBuilder sbQuery = new StringBuilder();
		sbQuery.append( "CREATE TABLE " ).append( T_PO_DRIVE_TABLES.FILE_TABLE ).append(
			"(" ).append(

			COV_PO_DRIVE_FILE.PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT," )// ID 0
				.append( COV_PO_DRIVE_FILE.FILEID + " LONG," ) // fileId 1
				.append( COV_PO_DRIVE_FILE.FILENAME + " TEXT," ) // File Name 2
				.append( COV_PO_DRIVE_FILE.FILEEXT + " TEXT," ) // File Ext 3
				.append( COV_PO_DRIVE_FILE.LASTREVISION + " INTEGER," ) // Rivision 4
				.append( COV_PO_DRIVE_FILE.LASTMODIFIED + " LONG," ) // lastModified 5
				.append( COV_PO_DRIVE_FILE.FILETYPE + " TEXT," ) // fileType 6
				.append( COV_PO_DRIVE_FILE.PARENTID + " TEXT," ) // parentId 7
				.append( COV_PO_DRIVE_FILE.SIZE + " LONG," ) // size 8
				.append( COV_PO_DRIVE_FILE.LASTACCESSTIME + " LONG," ) // lastAccessTime 9
				.append( COV_PO_DRIVE_FILE.PINUP + " TEXT NOT NULL," ) // pinUp 10
				.append( COV_PO_DRIVE_FILE.HIDE + " TEXT NOT NULL," ) // hide 11
				.append( COV_PO_DRIVE_FILE.PATH + " TEXT," ) // path 12
				.append( COV_PO_DRIVE_FILE.WEBLINKCREADTED + " TEXT NOT NULL," ) // weblinkCreated 13
				.append( COV_PO_DRIVE_FILE.SHARED + " TEXT NOT NULL," ) // shared 14
				.append( COV_PO_DRIVE_FILE.DELETEDTIME + " INTEGER," ) // deletedTime 15
				.append( COV_PO_DRIVE_FILE.LASTMODIFIEDREVISION + " INTEGER," ) // lastModifiedRevision 16
				.append( COV_PO_DRIVE_FILE.TASKID + " TEXT, " ) // taskId 17
				.append( COV_PO_DRIVE_FILE.SYNCRONIZED + " TEXT NOT NULL," ) // is synced 18
				.append( COV_PO_DRIVE_FILE.ISMYFILE + " TEXT NOT NULL," ) // is MyFile 19
                .append( COV_PO_DRIVE_FILE.MD5 + " TEXT," ) // MD5 20
                .append( COV_PO_DRIVE_FILE.REFERENCEID + " TEXT," ) //referenceId 21
                .append( COV_PO_DRIVE_FILE.LASTFILEREVISION + " INTEGER," )
                .append( COV_PO_DRIVE_FILE.DRIVEREVISON + " INTEGER," )
                .append( COV_PO_DRIVE_FILE.ORIGINALID + " TEXT," )
                .append( COV_PO_DRIVE_FILE.OWNER_NAME + " TEXT," )
				.append( COV_PO_DRIVE_FILE.STARRED_TIME + " LONG," )
				.append( COV_PO_DRIVE_FILE.SHOULD_SYNC_STARRED_TIME + " INTEGER" )
                    .append(" ); ");
		db.execSQL( sbQuery.toString() );
		db.execSQL("CREATE UNIQUE INDEX pCloudIndex ON " + T_PO_DRIVE_TABLES.FILE_TABLE + " (" + COV_PO_DRIVE_FILE.FILEID + ");");
	}

	/**
	 * Read position, zoom rate and zoom mode default to -1 when a row omits them, and file_Id is
	 * unique, so there is at most one settings row per file.
	 */
	private void createDocSettingDBTable(SQLiteDatabase db) {
		StringBuilder sbQuery = new StringBuilder();
		sbQuery.append("CREATE TABLE ").append(T_PO_DRIVE_TABLES.DOC_SETTING_TABLE).append("(")
                .append(COV_DOC_SETTING.FILE_ID).append(" LONG,")
                .append(COV_DOC_SETTING.READ_POSITION).append(" INTEGER DEFAULT -1,")
                .append(COV_DOC_SETTING.ZOOM_RATE).append(" INTEGER DEFAULT -1,")
                .append(COV_DOC_SETTING.ZOOM_MODE).append(" INTEGER DEFAULT -1,")
                .append("UNIQUE (").append(COV_DOC_SETTING.FILE_ID).append(")")
                .append("FOREIGN KEY(" + COV_DOC_SETTING.FILE_ID + ") REFERENCES PO_LINK_FILE_TABLE_NAME(" + COV_PO_DRIVE_FILE.FILEID + ")").append(");");
		db.execSQL(sbQuery.toString());
	}

	private void createCoWorkDBTable( SQLiteDatabase db ){
		// Each statement goes through its own call because execSQL executes a single SQL
		// statement.
		for(String sql: CREATE_COWORK_TABLE_SQL){
			db.execSQL(sql);
		}
	}

	/**
	 * Keyed by HISTORY_ID, which references the notice id of COWORK_HISTORY, so this table is
	 * created after the cowork tables on both the create path and the upgrade path.
	 */
	private void createCoworkPdfToOfficeTable(SQLiteDatabase db){
		db.execSQL("CREATE TABLE COWORK_PDF_CONVERT" +
				"(" +
				"HISTORY_ID TEXT PRIMARY KEY" + "," +
				"CONVERT_ID TEXT" + ", " +
				"FILE_ID TEXT" + ", " +
				"PDF_NAME TEXT" + ", " +
				"EXT TEXT" + ", " +
				"RESULT TEXT" + ", " +
				"CONVERTED_TIME INTEGER" + ", " +
				"FOREIGN KEY(HISTORY_ID) REFERENCES COWORK_HISTORY(ID_NOTICE)" +
				")");
	}
	/**
	 * FILE_ID is the primary key, so each file has at most one starred row; the same two starred
	 * fields also exist as columns of the file table.
	 */
	private void createCoworkStarredTable(SQLiteDatabase db) {
		StringBuilder sbQuery = new StringBuilder();
		sbQuery.append("CREATE TABLE ").append("COWORK_STARRED").append("(")
				.append("FILE_ID").append(" TEXT PRIMARY KEY, ")
				.append("STARRED_TIME").append(" LONG,")
				.append("SHOULD_SYNC_STARRED_TIME").append(" INTEGER )");
		db.execSQL(sbQuery.toString() + ";");
	}
	private void onUpgradeDabaBase(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
		// Locks the PoLinkDBManager class monitor, so code synchronized on that class waits until
		// the migration finishes.
		synchronized (PoLinkDBManager.class) {
            try {
				// Steps are separate ifs rather than else-ifs, so an old database runs every
				// matching step in ascending order. Example: oldVersion 6 runs the <7, <8, <9, <11
				// and <12 steps, and skips the zoom and MESSAGE steps because their lower bounds
				// of 7 and 8 fail.
				if (oldVersion < 2) {
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.FILE_TABLE + " ADD COLUMN " + COV_PO_DRIVE_FILE.MD5 + " TEXT DEFAULT \"\"");
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.FILE_TABLE + " ADD COLUMN " + COV_PO_DRIVE_FILE.REFERENCEID + " TEXT DEFAULT \"\"");
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.FILE_TABLE + " ADD COLUMN " + COV_PO_DRIVE_FILE.LASTFILEREVISION + " INTEGER DEFAULT 0");
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.FILE_TABLE + " ADD COLUMN " + COV_PO_DRIVE_FILE.DRIVEREVISON + " INTEGER DEFAULT 0");
				}
				if (oldVersion < 3) {
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.FILE_TABLE + " ADD COLUMN " + COV_PO_DRIVE_FILE.ORIGINALID + " TEXT DEFAULT \"\"");
				}
				if (oldVersion < 4) {
					// A database below 4 gets the settings table here, then has it dropped and
					// rebuilt by the <7 step in the same pass.
					createDocSettingDBTable(db);
				}
				if (oldVersion < 5) {
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.FILE_TABLE + " ADD COLUMN " + COV_PO_DRIVE_FILE.OWNER_NAME + " TEXT DEFAULT \"\"");
				}
				if (oldVersion < 7) {
					// Dropping the table discards any stored read positions and zoom values before
					// the current definition is rebuilt.
					db.execSQL("DROP TABLE IF EXISTS " + T_PO_DRIVE_TABLES.DOC_SETTING_TABLE);
					createDocSettingDBTable(db);
				}
				if (oldVersion < 8) {
					createCoWorkDBTable(db);
				}
				if (oldVersion < 9) {
					// Existing rows get 0 for both starred fields, while a freshly created file
					// table gives them no default.
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.FILE_TABLE + " ADD COLUMN " + COV_PO_DRIVE_FILE.STARRED_TIME + " LONG DEFAULT 0");
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.FILE_TABLE + " ADD COLUMN " + COV_PO_DRIVE_FILE.SHOULD_SYNC_STARRED_TIME + " INTEGER DEFAULT 0 ");
					createCoworkStarredTable(db);
				}
				if (oldVersion >= 7 && oldVersion < 10) {
					// Only databases from 7 to 9 need these columns, because older ones rebuilt
					// DOC_SETTINGS with them in the <7 step, and adding them again would fail as
					// duplicate columns.
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.DOC_SETTING_TABLE + " ADD COLUMN " + COV_DOC_SETTING.ZOOM_RATE + " INTEGER DEFAULT -1 ");
					db.execSQL("ALTER TABLE " + T_PO_DRIVE_TABLES.DOC_SETTING_TABLE + " ADD COLUMN " + COV_DOC_SETTING.ZOOM_MODE + " INTEGER DEFAULT -1 ");
				}
				if (oldVersion < 11) {
					// For databases below 8, COWORK_USER was created by the <8 step earlier in
					// this same pass, and the index needs that table.
					db.execSQL("CREATE UNIQUE INDEX pUserIndex ON COWORK_USER (ID)");
				}
				if (oldVersion < 12) {
					createCoworkPdfToOfficeTable(db);
				}
				// tables created below version 8 already include the MESSAGE column
				if (oldVersion >= 8 && oldVersion < 13) {
					db.execSQL("ALTER TABLE COWORK_HISTORY ADD COLUMN MESSAGE TEXT DEFAULT \"\"");
				}
			} catch (Exception e) {
                // The report starts from the database-error reason code, and its reason text is
                // then replaced by the exception's stack trace.
                SyncStatusData mSyncStatusData = ErrorReportingUtil.makeSyncStatusData(ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR, null);
                mSyncStatusData.reason = ErrorReportingUtil.getExceptionTrace(e);
                SyncErrorReportingManager.getInstance().onCallSyncDrive(mSyncStatusData);
                e.printStackTrace();
                throw e;
            }
        }
	}
}
