package com.sysafen.filemanager.webstorage;

public class FileProperty
{
	public int folderCount = 0;
	public int fileCount = 0;
	public long size = 0L;
	public int entryNo = 0; // server 내에서 파일을 구분하는 번호
}
