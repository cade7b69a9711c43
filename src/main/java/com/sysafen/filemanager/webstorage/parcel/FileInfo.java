/*
 * Serializable holder for one file or folder entry's ids, parent path, name, update time, size and
 * content fields, which FileInfoParcel carries whole through writeValue.
 */
package com.sysafen.filemanager.webstorage.parcel;

import java.io.Serializable;

public class FileInfo implements Serializable {

	private static final long serialVersionUID = -8382176844825936344L;
	
	public String id = null;
	public String folderId = null;
	public boolean isFolder = false;
	public String parentPath = null;
	public String name = null;
	public long updateTime = 0L;
	public long size = 0L;
	public String contentSrc = null;
	public String exportFormat = null;
}
