package com.sysafen.filemanager.webstorage.service;

/**
 * Entry 정보를 나타냄
 */
public interface AbstractEntry {
	
	/** This method represents the name of the folder or file entry */
	public String getEntryTitle();

	/** This method represents the cmplete path of the folder or file entry */
	public String getEntryFullTitle();
	
 	/** This method represents the identifiable id of the file entry */
	public String getEntryId();
	
 	/** This method represents the size (in bytes) of the file entry */
	public long getSize();
	
 	/** This method represents the which Kind this entry belongs to */
	public Kind getKind();

	/**
	 * This method represents the auto-set updated value when a modify of this
	 * entry is changed
	 */
	public long getUpdated();

	/**
	 * This method represents the manual set creation date of the entry
	 */
	public long getCreated();
	
	/**
	 * Returns true if this entry is a folder 
	 */
	public boolean isFolder();
	
	/**
	 * This class represents the type of interface 
	 */
	public static class Kind {

	    /** support for KIND_DOCUMENT */
	    public static final Kind DOCUMENT = new Kind("document");

	    //PDF
	    public static final Kind PDF = new Kind("pdf");
	   	    
	    /** support for KIND_SPREADSHEET */
	    public static final Kind SPREADSHEET = new Kind("spreadsheet");

	    /** support for KIND_PRESENTATION */
	    public static final Kind PRESENTATION = new Kind("presentation");

	    /** support for KIND_DRAWING */
	    public static final Kind DRAWING = new Kind("drawing");
	    
	    /** support for KIND_FILE */
	    public static final Kind FILE = new Kind("file");

	    /** support for shared or local folders */
	    public static final Kind FOLDER = new Kind("folder");
	    
	    /**
	     * PRESENTATION_SHOW maps to pps; the X kinds below map to ppsx, pptx, xlsx and docx.
	     */
	    public static final Kind PRESENTATION_SHOW = new Kind("presentationShow");
	    
	    public static final Kind PRESENTATION_SHOW_X = new Kind("presentationShowX");
	    
	    public static final Kind PRESENTATION_X= new Kind("presentationX");

	    public static final Kind SPREADSHEET_X = new Kind("spreadsheetX");
	    
	    public static final Kind DOCUMENT_X = new Kind("documentX"); 

	    // add .txt
	    public static final Kind DOCUMENT_TXT = new Kind("documentTXT");
	    
	    /** support for KIND_DRAWING */
	    public static final Kind DRAWING_PNG = new Kind("png");
	    public static final Kind DRAWING_JPG = new Kind("jpg");
	    public static final Kind DRAWING_GIF = new Kind("gif");

	    private String kind;

	    /**
	     * Private constructor: the constants above are the only Kind instances, so equals, which
	     * Kind does not override, works as identity comparison.
	     */
	    private Kind(String kind) {
	      this.kind = kind;
	    }

	    /**
	     * Returns the label passed to the constructor, e.g. "presentationShowX" for
	     * PRESENTATION_SHOW_X.
	     */
	    public String toString() {
	      return this.kind;
	    }
	    
	    /**
	     * Find the Kind of entry based on file name's extension
	     * 
	     * @param filename file name with extension for what to upload
	     */
	    public static Kind findKindFromFilename(String filename) {
	    	// Unknown or missing extensions fall back to FILE. Matching ignores case, so
	    	// "Report.DOCX" gives DOCUMENT_X.
	    	Kind type = Kind.FILE;
	    	
	    	String ext = "";
	    	// With no dot, pos is -1 and the whole name becomes ext; "README" matches nothing and
	    	// stays FILE. A null filename throws NullPointerException.
	    	int pos = filename.lastIndexOf(".");
	    	ext = filename.substring(pos+1, filename.length());
	    	
	    	if (ext.equalsIgnoreCase("doc")) { 
	    		type = Kind.DOCUMENT;
	    	} else if (ext.equalsIgnoreCase("ppt")) { 
	    		type = Kind.PRESENTATION;
		    } else if (ext.equalsIgnoreCase("xls")) { 
	    		type = Kind.SPREADSHEET;
	    	} else if (ext.equalsIgnoreCase("pdf")) { 
	    		type = Kind.PDF;
	    	} else if (ext.equalsIgnoreCase("png")) { 
	    		type = Kind.DRAWING_PNG;
	    	} else if (ext.equalsIgnoreCase("jpg")) { 
	    		type = Kind.DRAWING_JPG;
	    	} else if (ext.equalsIgnoreCase("gif")) { 
	    		type = Kind.DRAWING_GIF;
	    	} else if (ext.equalsIgnoreCase("pps")) { 
	    		type = Kind.PRESENTATION_SHOW;
	    	} else if (ext.equalsIgnoreCase("ppsx")) { 
	    		type = Kind.PRESENTATION_SHOW_X;
	    	} else if (ext.equalsIgnoreCase("pptx")) { 
	    		type = Kind.PRESENTATION_X;
	    	} else if (ext.equalsIgnoreCase("xlsx")) { 
	    		type = Kind.SPREADSHEET_X;
	    	} else if (ext.equalsIgnoreCase("docx")) { 
	    		type = Kind.DOCUMENT_X;
	    	} else if (ext.equalsIgnoreCase("txt")) { 
	    		type = Kind.DOCUMENT_TXT;
	    	}
	    	
	    	return type;
	    }

	    /**
	     * Inverse of findKindFromFilename for the kinds it returns, e.g. DOCUMENT gives "doc".
	     * FILE, FOLDER and DRAWING have no extension and give an empty string; type must not be
	     * null.
	     */
	    public static String convertExtensionFromKind(Kind type) {
	    	String ext = "";

	    	if (type.equals(Kind.DOCUMENT)) {
	    		ext = "doc";
	    	} else if (type.equals(Kind.PRESENTATION)) {
	    		ext = "ppt";
		    } else if (type.equals(Kind.SPREADSHEET)) {
		    	ext = "xls";			    	
		    } else if (type.equals(Kind.PDF)) {
	    		ext = "pdf";
	    	} else if (type.equals(Kind.DRAWING_PNG)) {
	    		ext = "png";
			} else if (type.equals(Kind.DRAWING_JPG)) {
				ext = "jpg";
			} else if (type.equals(Kind.DRAWING_GIF)) {
				ext = "gif";
			} else if (type.equals(Kind.PRESENTATION_SHOW)) {
				ext = "pps";
			} else if (type.equals(Kind.PRESENTATION_SHOW_X)) {
				ext = "ppsx";
			} else if (type.equals(Kind.PRESENTATION_X)) {
				ext = "pptx";
			} else if (type.equals(Kind.SPREADSHEET_X)) {
				ext = "xlsx";
			} else if (type.equals(Kind.DOCUMENT_X)) {
				ext = "docx";
			} else if (type.equals(Kind.DOCUMENT_TXT)) {
				ext = "txt";
			}
			
	    	return ext;
	    }
	    
	  	/**
	  	 * Keeps ext when it is an accepted alternative format for the kind, otherwise uses the
	  	 * kind's own extension. Examples: (DOCUMENT, "rtf") gives "rtf", (DOCUMENT, "xyz") gives
	  	 * "doc", (PDF, "txt") gives "pdf", (FILE, anything) gives an empty string.
	  	 */
	  	public static String getExtension(Kind type, String ext) {
	  		
	  		String EXT_TXT = ext;
	  		
	  		if(type.equals(Kind.DOCUMENT)) {
	  			// The empty branch leaves EXT_TXT as the caller's ext. ext must not be null for
	  			// DOCUMENT, PRESENTATION and SPREADSHEET.
	  			if(ext.equalsIgnoreCase("html") ||
	  			   ext.equalsIgnoreCase("odt")  ||
	  			   ext.equalsIgnoreCase("pdf")  ||
	  			   ext.equalsIgnoreCase("png")  ||
	  			   ext.equalsIgnoreCase("rtf")  ||
	  			   ext.equalsIgnoreCase("txt")  ||
	  			   ext.equalsIgnoreCase("zip") ) {	  				
	  			} else {
	  				EXT_TXT = Kind.convertExtensionFromKind(type);
	  			}

	  		} else if(type.equals(Kind.PRESENTATION)) {
	  			if(ext.equalsIgnoreCase("pdf")  ||
	  		   	   ext.equalsIgnoreCase("png")  ||
	  		   	   ext.equalsIgnoreCase("swf")  ||
	  		       ext.equalsIgnoreCase("txt")) {	  				
	  			} else {
	  				EXT_TXT = Kind.convertExtensionFromKind(type);
	  			}
	  		} else if(type.equals(Kind.SPREADSHEET)){
	  			if(ext.equalsIgnoreCase("csv") ||
	  			   ext.equalsIgnoreCase("pdf") ||
	 		   	   ext.equalsIgnoreCase("ods") ||
	 		   	   ext.equalsIgnoreCase("tsv") ||
	 		       ext.equalsIgnoreCase("html")) {	  				
	  			} else {
	  				EXT_TXT = Kind.convertExtensionFromKind(type);
	  			}
	  		} else {
	  			EXT_TXT = Kind.convertExtensionFromKind(type);
	  		}
	    	
	    	return EXT_TXT;
	  	}
	}
	
}
