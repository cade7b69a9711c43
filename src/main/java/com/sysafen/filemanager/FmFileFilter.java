/*
 * A FilenameFilter that hides dot-prefixed names and keeps either only directories or only
 * non-directories, chosen by the constructor flag.
 */
package com.sysafen.filemanager;

import java.io.File;
import java.io.FilenameFilter;

public class FmFileFilter implements FilenameFilter
{
	/**
	 * accept ignores its dir argument and resolves names against this path, so setPath must be
	 * called first.
	 */
	String m_strPath = "";
	boolean m_bIsFolder = true;
	
	public FmFileFilter(boolean isFolder) {
		m_bIsFolder = isFolder;
	}

	@Override
	public boolean accept(File dir, String filename) {
		// skip hidden entries
		if( filename.charAt(0) == '.'  ) { return false; }
		
		String strNewPath = m_strPath;
		strNewPath += "/" + filename;
		File oFile = new File(strNewPath);

		if(oFile.isDirectory()==m_bIsFolder)
		{
			return true;
		}
		
		return false;
	}
	
	public void setPath(String a_strPath) {
		m_strPath = a_strPath;
	}
	
}
