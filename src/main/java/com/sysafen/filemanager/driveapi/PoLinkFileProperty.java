/*
 * Public mutable counters: folder count, file count and total size as a long.
 */
package com.sysafen.filemanager.driveapi;

public class PoLinkFileProperty{
	public int foldercount;
	public int filecount;
	public long totalsize;
}
