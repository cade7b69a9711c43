/*
 * Result holder that PoVMemoFormatExecutor fills from a voice memo descriptor.
 */
package com.sysafen.filemanager.driveapi.vmemo;

public class PoVMemoFormatData
{
	public boolean isConvertText;
	public String  voiceId;
	public String  voiceCacheFilePath;
	public String textCacheFilePath;
}
