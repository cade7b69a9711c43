/*
 * Checked exception for web storage failures, offering the four standard Exception constructors.
 */
package com.sysafen.filemanager.webstorage;

public final class WebStorageException extends Exception
{
	/**
	 * Fixed so that serialized instances of this class stay compatible.
	 */
	private static final long serialVersionUID = 1935450415319167758L;

	public WebStorageException()
	{
	}

	public WebStorageException(Throwable ex)
	{
		super(ex);
	}

	public WebStorageException(String detailMessage)
	{
		super(detailMessage);
	}

	public WebStorageException(String detailMessage, Throwable ex)
	{
		super(detailMessage, ex);
	}
}
