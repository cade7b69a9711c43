/*
 * Holds the shared vocabulary for web storage messages as three groups of constants: string keys
 * that name each value a message carries, integer codes that name the action a request asks for,
 * and integer codes that name the outcome a response reports. There is no state and there are no
 * methods, so a request is one Request code plus values stored under DataName keys, and a reply is
 * one Response code. The ranges keep the groups apart: requests use 1000 to 1016, 2000 to 2008 and
 * 3000, while responses use 4000 and above.
 */
package com.sysafen.filemanager.webstorage.parcel;

public class WSMessage {

	// definition Data Name
	public class DataName {
		/**
		 * Keys are matched by their text, not by field name, so after a string here is edited, a
		 * value stored under the old text is no longer found under the new one.
		 */
		public static final String API_KEY = "com.sysafen.filemanager.webstorage.DROPBOX_KEY";
		public static final String API_VERSION = "com.sysafen.filemanager.webstorage.VERSION";	// web storage api 서비스 버전
		public static final String REQUEST = "com.sysafen.filemanager.webstorage.REQUEST";
		public static final String RESPONSE = "com.sysafen.filemanager.webstorage.RESPONSE";	
		public static final String SERVICE = "com.sysafen.filemanager.webstorage.SERVICE";  // service name
		public static final String FILE_INFO = "com.sysafen.filemanager.webstroage.FILE_INFO";
		public static final String WS_NAME = "com.sysafen.filemanager.webstorage.WS_NAME"; // web storage name
		public static final String WS_VERSION = "com.sysafen.filemanager.webstorage.WS_VERSION"; // api version
		public static final String WS_USE_OAUTH = "com.sysafen.filemanager.webstorage.WS_USE_OAUTH";
		public static final String WS_URL_SIGNUP = "com.sysafen.filemanager.webstorage.WS_URL_SIGNUP";
		public static final String WS_URL_TERMS = "com.sysafen.filemanager.webstorage.WS_URL_TERMS";
		/**
		 * Five numbered icon keys let one storage hold up to five separate icon values; nothing
		 * here ties a number to any particular use.
		 */
		public static final String WS_ICON1 = "com.sysafen.filemanager.webstorage.WS_ICON1"; // web storage icon file 
		public static final String WS_ICON2 = "com.sysafen.filemanager.webstorage.WS_ICON2"; 
		public static final String WS_ICON3 = "com.sysafen.filemanager.webstorage.WS_ICON3"; 
		public static final String WS_ICON4 = "com.sysafen.filemanager.webstorage.WS_ICON4"; 
		public static final String WS_ICON5 = "com.sysafen.filemanager.webstorage.WS_ICON5"; 
		public static final String WS_IS_WEBDAV = "com.sysafen.filemanager.webstorage.WS_IS_WEBDAV";
		public static final String WS_CLOUD_TYPE = "com.sysafen.filemanager.webstorage.WS_CLOUD_TYPE"; 
		public static final String WS_NO_SIZE = "com.sysafen.filemanager.webstorage.WS_NO_SIZE";
		public static final String WS_NO_OVERWRITE = "com.sysafen.filemanager.webstorage.WS_NO_OVERWRITE";
		/**
		 * Get and put progress have separate keys, so both values can sit in one message without
		 * one replacing the other.
		 */
		public static final String WS_GET_PROGRESS = "com.sysafen.filemanager.webstorage.WS_GET_PROGRESS";
		public static final String WS_PUT_PROGRESS = "com.sysafen.filemanager.webstorage.WS_PUT_PROGRESS";
		public static final String FM_ACTION = "com.sysafen.filemanager.webstorage.FM_ACTION";
		public static final String FM_PACKAGE = "com.sysafen.filemanager.webstorage.FM_PACKAGE";
		/**
		 * LOGINID and PASSWORD hold the account credentials, and AUTHTOKEN1 and AUTHTOKEN2 hold a
		 * token as a key and value pair; SYNC_TOKEN1 and SYNC_TOKEN2 further down follow the same
		 * two-part pattern.
		 */
		public static final String LOGINID = "com.sysafen.filemanager.webstorage.LOGINID"; // login id 
		public static final String PASSWORD = "com.sysafen.filemanager.webstorage.PASSWORD"; // password 
		public static final String AUTHTOKEN1 = "com.sysafen.filemanager.webstorage.AUTHTOKEN1"; // web storage login token key
		public static final String AUTHTOKEN2 = "com.sysafen.filemanager.webstorage.AUTHTOKEN2"; // web storage login token value 
		/**
		 * The paired keys EXT1 and EXT2, PATH and PATH2, and FILEID and TARGETID let one message
		 * hold two values of the same sort under distinct names.
		 */
		public static final String FILEID = "com.sysafen.filemanager.webstorage.FILEID"; // file/folder file id
		public static final String TARGETID = "com.sysafen.filemanager.webstorage.TARGETID"; // target id
		public static final String EXT1 = "com.sysafen.filemanager.webstorage.EXT";		  // ext 
		public static final String EXT2 = "com.sysafen.filemanager.webstorage.EXT2";		  // ext 
		public static final String ISFOLDER = "com.sysafen.filemanager.webstorage.ISFOLDER";  // folder valuable name
		public static final String HASMORE = "com.sysafen.filemanager.webstorage.HASMORE"; //has more file information
		public static final String ISDELETE = "com.sysafen.filemanager.webstorage.ISDELETE"; // delete folder
		public static final String PATH = "com.sysafen.filemanager.webstorage.PATH"; // path
		public static final String PATH2 = "com.sysafen.filemanager.webstorage.PATH2"; // path
		public static final String SEARCH_TEXT = "com.sysafen.filemanager.webstorage.SEARCH_TEXT"; // search text
		public static final String CONTENT_SOURCE = "com.sysafen.filemanager.webstorage.CONTENT_SOURCE"; // content source
		public static final String FILE_PATH = "com.sysafen.filemanager.webstorage.FILE_PATH"; // path
		public static final String FILE_LIST = "com.sysafen.filemanager.webstorage.FILE_LIST"; // file list
		/**
		 * ENTRY_NO, FOLDER_COUNT, FILE_COUNT and SIZE match the four fields of FileProperty by
		 * name.
		 */
		public static final String ENTRY_NO = "com.sysafen.filemanager.webstorage.ENTRY_NO"; // entry number
		public static final String FOLDER_COUNT = "com.sysafen.filemanager.webstorage.FOLDER_COUNT"; // folder count
		public static final String FILE_COUNT = "com.sysafen.filemanager.webstorage.FILE_COUNT"; // file count
		public static final String SIZE = "com.sysafen.filemanager.webstorage.SIZE"; // file size
		/**
		 * The SYNC_ keys share their prefix with the SYNC_ request codes 2000 to 2008 and the
		 * SYNC_FAIL response codes 5000 to 5009.
		 */
		public static final String SYNC_PATH = "com.sysafen.filemanager.webstorage.SYNC_PATH"; // sync path
		public static final String SYNC_ACTION = "com.sysafen.filemanager.webstorage.SYNC_ACTION"; // action
		public static final String SYNC_STATUS = "com.sysafen.filemanager.webstorage.SYNC_STATUS"; // status
		public static final String SYNC_INDEX = "com.sysafen.filemanager.webstorage.SYNC_INDEX"; // index
		public static final String SYNC_TOTAL = "com.sysafen.filemanager.webstorage.SYNC_TOTAL"; // total
		public static final String SYNC_MAXSIZE = "com.sysafen.filemanager.webstorage.SYNC_MAXSIZE"; // max size
		public static final String SYNC_FILENAME = "com.sysafen.filemanager.webstorage.SYNC_FILENAME"; // file name
		public static final String SYNC_NETWORK = "com.sysafen.filemanager.webstorage.SYNC_NETWORK"; // use network
		public static final String SYNC_PERIOD = "com.sysafen.filemanager.webstorage.SYNC_PERIOD"; // period
		public static final String SYNC_ID = "com.sysafen.filemanager.webstorage.SYNC_ID"; // id
		public static final String SYNC_TOKEN1 = "com.sysafen.filemanager.webstorage.SYNC_TOKEN1"; // token
		public static final String SYNC_TOKEN2 = "com.sysafen.filemanager.webstorage.SYNC_TOKEN2"; // token
		public static final String LIMIT_SIZE = "com.sysafen.filemanager.webstorage.LIMIT_SIZE"; 
		public static final String USE_WEBDAV = "com.sysafen.filemanager.webstorage.USE_WEBDAV";
	}

	
	// definition Action for Request
	public class Request {
		/**
		 * File and session actions take consecutive codes from 1000 to 1016 with no gaps.
		 * Renumbering or reusing a code changes which action an existing value selects, so a new
		 * action should take a free value.
		 */
		public static final int LOGIN 					= 1000; // ws login
		public static final int LOGOUT 					= 1001; // ws logout
		public static final int GET_FILE_LIST 			= 1002; // get ws file list
		public static final int CREATE_FOLDER 			= 1003; // create folder
		public static final int DELETE 					= 1004; // delete action for file/folder
		public static final int DOWNLOAD 				= 1005; // download file
		public static final int UPLOAD 					= 1006; // upload file
		public static final int RENAME 					= 1007; // rename action for file/folder
		public static final int SEARCH 					= 1008; // search action for file/folder
		public static final int IS_EMPTY 				= 1009; // is empty action for file/folder
		public static final int GET_PROPERTY 			= 1010; // get property  action for file/folder
		public static final int IS_ALIVE	 			= 1011; // is alive
		public static final int CANCEL_ACTION			= 1012; // cancel action 
		public static final int GET_FILE_PATH_ID 		= 1013; // get path id
		public static final int COPY 					= 1014; // copy
		public static final int MOVE 					= 1015; // move
		public static final int UPDATE 					= 1016; // update
		
		/**
		 * REGISTER_ACCOUNT sits apart at 3000, outside both the 1000 and the 2000 blocks, so a
		 * range test on either block does not include it.
		 */
		public static final int REGISTER_ACCOUNT		= 3000; // register account

		/**
		 * Sync actions occupy 2000 to 2008. SYNC_GET_STATUS (2007) and SYNC_STATUS (2008) are
		 * distinct codes, so a comparison has to use the exact one it means.
		 */
		public static final int SYNC_INIT				= 2000;  
		public static final int SYNC_START				= 2001;  
		public static final int SYNC_CANCEL				= 2002;  
		public static final int SYNC_SET_CONFIG			= 2003;  
		public static final int SYNC_GET_CONFIG			= 2004;  
		public static final int SYNC_ADD_ACCOUNT		= 2005;  
		public static final int SYNC_REMOVE_ACCOUNT		= 2006;  
		public static final int SYNC_GET_STATUS			= 2007;  
		public static final int SYNC_STATUS				= 2008;  
	
	}
	
	/**
	 * The 4000 block holds general results: 4000 to 4009 in sequence, then BYTE_PROGRESS at 4010
	 * and CANCEL at 4020, which leaves 4011 to 4019 unused.
	 */
	public class Response {
		public static final int SUCCESS				= 4000; //SUCCESS 	
		public static final int FAILURE				= 4001; //FAILURE 	  
		public static final int UPLOADING			= 4002; //UPLOADING
		public static final int AUTHORIZATION_EXPIRE			= 4003; //AUTHORIZATION_EXPIRE 				
		public static final int TIMEOUT				= 4004; //TIMEOUT 			
		public static final int BAD_REQUEST				 	= 4005; //BAD_REQUEST 
		public static final int UPLOAD_LIMIT				= 4006; //UPLOAD_LIMIT.
		public static final int METHOD_NOT_ALLOWED			= 4007; //METHOD_NOT_ALLOWED.
		/**
		 * UNAUTHORIZED (4008) and NOT_FOUND (4009) are separate values from _401_UNAUTHORIZED
		 * (6002) and _404_NOT_FOUND (6004) in the error block, so a check for one does not catch
		 * the other.
		 */
		public static final int UNAUTHORIZED							= 4008; //THE USER HAS NOT PERMISSION 
		public static final int NOT_FOUND			= 4009; //NOT_FOUND	
		
		public static final int BYTE_PROGRESS		= 4010; //BYTE_PROGRESS		
		
		public static final int CANCEL		= 4020; // CANCEL	
		
		
		/**
		 * Sync failures use 5000 to 5009, with SYNC_FAIL as the base and 5001 to 5009 for specific
		 * causes, so a value v is a sync failure exactly when 5000 <= v <= 5009.
		 */
		public static final int SYNC_FAIL		= 5000; //SYNC FAIL 	
		public static final int SYNC_FAIL_UNKNOWN					= 5001; //SYNC FAIL UNKNOWN 	
		public static final int SYNC_FAIL_INSUFFICIENT_SERVER_STORAGE	= 5002;
		public static final int SYNC_FAIL_INSUFFICIENT_LOCAL_STORAGE	= 5003;
		public static final int SYNC_FAIL_INSUFFICIENT_FOLDER	= 5004;
		public static final int SYNC_FAIL_CONNECT				= 5005;
		public static final int SYNC_FAIL_CONNECT_NOT_RESPONSE = 5006;
		public static final int SYNC_FAIL_ONGOING	= 5007;
		public static final int SYNC_FAIL_TOO_LONG_FOLDER_NAME	= 5008;
		public static final int SYNC_FAIL_TOO_LONG_FILE_NAME	= 5009;
		
		public static final int ERROR		= 6000; //ERROR 	 	
		/**
		 * These codes run from 6001 to 6014 in the order of the HTTP statuses in their names, not
		 * at the status number itself. For example, _404_NOT_FOUND is 6004, not 404, so an HTTP
		 * status has to be translated to one of these values rather than passed through directly.
		 */
		public static final int _400_BAD_REQUEST					= 6001; //ERROCD _400_BAD_REQUEST 
		public static final int _401_UNAUTHORIZED					= 6002; //ERROCD _401_UNAUTHORIZED 
		public static final int _403_FORBIDDEN						= 6003; //ERROR	 _403_FORBIDDEN 
		public static final int _404_NOT_FOUND 						= 6004; //ERROR	 _404_NOT_FOUND
		public static final int _405_METHOD_NOT_ALLOWED 			= 6005; //ERROR _405_METHOD_NOT_ALLOWED
		public static final int _409_CONFLICT 						= 6006; //ERROR		 _409_CONFLICT
		public static final int _411_LENGTH_REQUIRED 				= 6007; //ERROR	 _411_LENGTH_REQUIRED
		public static final int _412_PRECONDITION_FAILED 			= 6008; //ERROR _412_PRECONDITION_FAILED
		public static final int _415_UNSUPPORTED_MEDIA_TYPE 		= 6009; //ERROR _415_UNSUPPORTED_MEDIA_TYPE
		public static final int _423_LOCKED 						= 6010; //ERROR _423_LOCKED
		public static final int _500_INTERNAL_SERVER_ERROR 			= 6011; //ERROR _500_INTERNAL_SERVER_ERROR
		public static final int _502_BAD_GATEWAY 					= 6012; //ERROR _502_BAD_GATEWAY
		public static final int _503_SERVICE_UNAVAILABLE 			= 6013; //ERROR _503_SERVICE_UNAVAILABLE  
		public static final int _507_INSUFFICIENT_STORAGE 			= 6014; //ERROR _507_INSUFFICIENT_STORAGE
		/**
		 * At 6015, ACCESS_REFUSED continues the error block directly after
		 * _507_INSUFFICIENT_STORAGE, but its name carries no HTTP status.
		 */
		public static final int ACCESS_REFUSED			= 6015; // ACCESS DENIED
		
	}

}
