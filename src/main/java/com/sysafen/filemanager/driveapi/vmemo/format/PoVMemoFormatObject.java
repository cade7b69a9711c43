/*
 * Plain holder for the five string fields read from a voice memo descriptor; any key absent from
 * the JSON leaves its field null.
 */
package com.sysafen.filemanager.driveapi.vmemo.format;

public class PoVMemoFormatObject
{
	/**
	 * Must be non-empty for PoVMemoFormatExecutor to accept the memo; the other fields are only
	 * carried along.
	 */
	private String voiceId;
	private String fileId;
	private String serverInfo;
	private String voiceExt;
	private String md5;

	public void setVoiceId( String voiceId )
	{
		this.voiceId = voiceId;
	}

	public void setFileId( String fileId )
	{
		this.fileId = fileId;
	}

	public void setServerInfo( String serverInfo )
	{
		this.serverInfo = serverInfo;
	}

	public void setVoiceExt( String voiceExt )
	{
		this.voiceExt = voiceExt;
	}

	public void setMD5( String md5 )
	{
		this.md5 = md5;
	}

	public String getVoiceId()
	{
		return voiceId;
	}

	public String getFileId()
	{
		return fileId;
	}

	public String getServerInfo()
	{
		return serverInfo;
	}

	public String getVoiceExt()
	{
		return voiceExt;
	}

	public String getMD5()
	{
		return md5;
	}

}
