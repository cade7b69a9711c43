/*
 * Holds one web storage login: a service type fixed at construction, plus an id and password that
 * can be changed later.
 */
package com.sysafen.filemanager.webstorage;

public class Account
{
	private final int mType;
	private String mId;
	private String mPassword;
	
	public Account(int type, String id, String password)
	{
		mType = type;
		mId = id;
		mPassword = password;
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Equality checks only the id and type, so two logins that differ only in password compare
		// equal.
		if (o instanceof Account == true)
		{
			Account account = (Account)o;
			if (mId.equals(account.mId) == true && mType == account.mType)
				return true;
		}
		
		return false;
	}
	
	public int getType()
	{
		return mType;
	}
	
	public void setId(String id)
	{
		mId = id;
	}
	
	public String getId()
	{
		return mId;
	}
	
	public void setPassword(String password)
	{
		mPassword = password;
	}
	
	public String getPassword()
	{
		return mPassword;
	}
}
