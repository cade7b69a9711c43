package com.sysafen.filemanager.webstorage.objects;

/**
 * FileManager에서 사용하기 위한파일 정보
 * 
 */
public class WebStorageFile {
	/**
	 * Defaults to folder; a file entry must set isFolder to false explicitly.
	 */
	public boolean isFolder = true; // 폴더 여부를 나타냄, 폴더 이면 true
	public String name = "";		// 이름
	public String path = "";		// 파일의 path
	public long updateTime = 0;	// 수정시간을 나타냄
	public long size = 0;			// 파일의 size를 나타냄 byte단위
	public String ext = "";		// 확장자를 나타냄
}
