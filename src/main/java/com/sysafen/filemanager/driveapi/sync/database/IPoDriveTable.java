/*
 * Holds the table and column names of the drive file and document settings tables, plus column
 * arrays for queries on them. The strings are what existing databases store, so changing a value
 * here without a schema upgrade breaks access to that column.
 */
package com.sysafen.filemanager.driveapi.sync.database;

import androidx.annotation.NonNull;

public interface IPoDriveTable
{
	public class T_PO_DRIVE_TABLES
	{
		public static final String FILE_TABLE = "PoLinkFiles";
        public static final String DOC_SETTING_TABLE = "DOC_SETTINGS";

	}

	public class COV_PO_DRIVE_FILE
	{
		/**
		 * _id is the autoincrement primary key; rows are also kept unique by fileId through the
		 * pCloudIndex that PoLinkDBHelper creates.
		 */
		public static final String PKEY = "_id";
		public static final String FILEID = "fileId";
		public static final String FILENAME = "fileName";
		public static final String FILEEXT = "fileExt";
		public static final String LASTREVISION = "lastRevision";
		public static final String LASTMODIFIED = "lastModified";
		public static final String FILETYPE = "fileType";
		public static final String PARENTID = "parentId";
		public static final String SIZE = "size";
		public static final String LASTACCESSTIME = "lastAccessTime";
		public static final String PINUP = "pinUp";
		public static final String HIDE = "hide";
		public static final String PATH = "path";
		public static final String WEBLINKCREADTED = "weblinkCreated";
		public static final String SHARED = "shared";
		public static final String DELETEDTIME = "deletedTime";
		public static final String LASTMODIFIEDREVISION = "lastModifiedRevision";
		public static final String TASKID = "taskId";
		public static final String SYNCRONIZED = "isSyncronized";
		public static final String ISMYFILE = "isMyFile";
		public static final String MD5 = "md5";
		public static final String REFERENCEID = "referenceId";
		public static final String LASTFILEREVISION = "lastFileRevision";
		/**
		 * The constant and column names differ here: DRIVEREVISON maps to the column
		 * sharedRevision.
		 */
		public static final String DRIVEREVISON = "sharedRevision";
		public static final String ORIGINALID = "originalId";
		public static final String OWNER_NAME = "ownerName";
		public static final String STARRED_TIME = "starredTime";
		public static final String SHOULD_SYNC_STARRED_TIME = "shouldSyncStarredTime";

		@NonNull
		public static String[] getColumns() {
			// Lists every column constant above except SHOULD_SYNC_STARRED_TIME, in table order,
			// so a query using this projection does not return that column; a new array is built
			// on each call.
			String infCloudTAbleColumns[] = {PKEY, FILEID, FILENAME, FILEEXT, LASTREVISION, LASTMODIFIED, FILETYPE,
					PARENTID, SIZE, LASTACCESSTIME, PINUP, HIDE, PATH, WEBLINKCREADTED, SHARED, DELETEDTIME,
					LASTMODIFIEDREVISION, TASKID, SYNCRONIZED, ISMYFILE, MD5, REFERENCEID, LASTFILEREVISION,
					DRIVEREVISON, ORIGINALID, OWNER_NAME, STARRED_TIME};
			return infCloudTAbleColumns;
		}
	}

	public class COV_DOC_SETTING {
		public static final String FILE_ID = "file_Id";
		public static final String READ_POSITION = "read_pos";
		public static final String ZOOM_RATE = "zoom_rate";
		public static final String ZOOM_MODE = "zoom_mode";

		@NonNull
		public static String[] getColumns() {
			// Order matches the DOC_SETTINGS definition: file id, read position, zoom rate, zoom
			// mode.
			String docSettingColumns[] = { FILE_ID, READ_POSITION, ZOOM_RATE, ZOOM_MODE };
			return docSettingColumns;
		}
	}
}
