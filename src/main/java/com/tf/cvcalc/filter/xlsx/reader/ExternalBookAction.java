/*
 * Turns the target of the external book's relationship into the path form stored in
 * owner.uniString, which SheetNamesAction later copies into the Supbook as its file name. It runs
 * only when external info loading is on. A relationship id with no match in the part's
 * relationships leaves uniString untouched.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.common.openxml.types.Relationship;
import com.tf.spreadsheet.doc.format.FormatUtil;
import com.tf.spreadsheet.doc.UniString;

import org.xml.sax.Attributes;

/**
 * class for action of external book tag
 */
class ExternalBookAction extends TagAction {
	private final ExternalReferenceImporter owner;
	
	/**
	 * constructor
	 * @param owner - ExternalRefenerceImporter object
	 */
	ExternalBookAction(ExternalReferenceImporter owner) {
		this.owner = owner;
	}	

	/**
	 * analyze external book
	 * @param name - tag name
	 * @param attrs - tag attributes
	 */
	public void start(String name, Attributes attrs) {
		if (owner.isLoadExternalInfo()) {
			String externalRel = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
            
            int refkind = -1;
            String path = "";
            if (externalRel != null) {
                Relationship rel = ((XMLPartImporter)owner).rels.getRelationship(externalRel);
                
                if (rel == null) {
                    return;
                }
                
                path = rel.target.toString();
                
                String rep = "%20";
                path = FormatUtil.replaceString(path, rep, " ");  
                
                // use slashes as separators
                String from = "\\";
                String to = "/";
                path = path.replace(from, to);
                to = "file:///";
                int istable = path.indexOf(to);
                int choice = path.indexOf('/');
                if (choice != -1) {
                    if ( istable >= 0){
                        // local file: drop "file:///" and use backslashes
                        path = path.substring(8);
                        path = path.replace('/', '\\');
                        refkind = 1;
                    } else if (path.charAt(0) == '/'){
                        path = path.substring(1);
                        refkind = 2;
                    }
                }   
            }
                
            // A doubled backslash becomes @ before each remaining backslash becomes character code
            // 3, so C:\dir\Book A.xlsx ends with code 3 in place of both backslashes.
            path = path.replace("\\\\", "@");
            path = path.replace('\\', (char)3);
            path = getEncodingString(path);
            owner.uniString = new UniString(path, null, 1, refkind);    
		}
	}	

	private String getEncodingString(String str) {

		String file = "file:///";

		int tmpIndex = str.indexOf(file);
		if ( tmpIndex != -1 ){
			str = str.substring(tmpIndex);
		}						
		return str.replace('/', (char)3);
	}

	
	/**
	 * do nothing
	 * @param name - tag name
	 */
	public void end(String name) {
	}	
}
