/*
 * Wraps a text buffer manager class that is reached only through reflection, by its fully
 * qualified name. The constructor creates that object from a file path and copies its two
 * print-size ints into static fields. Each public method looks up the method of the same name and
 * invokes it. Any failure during the lookup or the call is logged and rethrown as
 * UnsupportedOperationException. When there is no underlying object, each method returns a neutral
 * value such as false, null or 0.
 */
package com.zaldavan.external.wrapper;

import com.privenex.common.CoLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class TextBufferManagerWrapper {
	private static final String DECLARED_CLASS_NAME =
			"com.sysafen.officemanager.customtext.manager.TextBufferManager";
	private static final String TAG	=	"TextBufferManagerWrapper";
	
	/**
	 * The reflectively created buffer manager; it is null if construction failed.
	 */
	Object						mBufferManager;
	
	/******************************************************************
	* UI EDITOR PREFERENCE KEY					 		      		   
	*******************************************************************/
	public static enum UiTextEditorThemeWrapper   {LightGray, Yellow, Black}
	public static String PREF_THEME		=	"Pref_TE_Theme";
	public static String PREF_ENCODING	=	"Pref_TE_Encoding";
	
	public static String TEXTEDITOR_PREFERENCE 			= "Pref_TextEditor";
	/******************************************************************/
	
	/******************************************************************
	* CONSTANTS VARIABLE DECLARED	
	*******************************************************************/
	public static int SIZE_PRINT_STANDARDWIDTH;
	/**
	 * These are static, so every new wrapper overwrites the values for all instances.
	 */
	public static int SIZE_PRINT_STANDARDHEIGHT;
	/******************************************************************/
	
	
	public TextBufferManagerWrapper(String inFilePath) {
		try
		{
			// A failure here is swallowed and leaves mBufferManager null. In that case getClass
			// below throws, and the constructor ends with UnsupportedOperationException.
			Class<?> clazz	=			Class.forName(DECLARED_CLASS_NAME);
			Constructor<?> con =		clazz.getConstructor(String.class);
			mBufferManager	=			con.newInstance(inFilePath);
		}
		catch(Exception e)
		{
			
		}
		
		/******************************************************************
		* CONSTANTS VARIABLE ASSIGNMENT
		*******************************************************************/
		try
		{
			// getField finds only public fields. getInt with the instance works for both static
			// and instance fields.
			SIZE_PRINT_STANDARDWIDTH		=			mBufferManager.getClass().getField("SIZE_PRINT_STANDARDWIDTH").getInt(mBufferManager);
			SIZE_PRINT_STANDARDHEIGHT		=			mBufferManager.getClass().getField("SIZE_PRINT_STANDARDHEIGHT").getInt(mBufferManager);
		}
		catch(Exception e){
			CoLog.d(TAG, e.getMessage());
			throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".<fieldName>");
		}
		/******************************************************************/
	}
	
	public boolean initBufferFromFile(String inFilePath)
	{
		if(mBufferManager == null) return false;
		
		Boolean result	=			false;
		try {
			Method method	=		mBufferManager.getClass().getMethod("initBufferFromFile",String.class);
			
			// The result comes back boxed. An exception thrown inside the invoked method arrives
			// as InvocationTargetException and is reported with the same "Not found" message.
			result	=				(Boolean)method.invoke(mBufferManager,inFilePath); 
		}
		catch(Exception e)
		{
			CoLog.d(TAG, e.getMessage());
			throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".initBufferFromFile");
		}
		
		return result;
	}
	
	public void setStopFlag(boolean inFlag)
	{
		if(mBufferManager == null) return;
		
		try {
			Method method	=		mBufferManager.getClass().getMethod("setStopFlag",boolean.class);
					method.invoke(mBufferManager,inFlag); 
		}
		catch(Exception e)
		{
			CoLog.d(TAG, e.getMessage());
			throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".setStopFlag");
		}
	}
	
	public String getBlockTextFromFile(int index)
	{
		// Returns null when there is no underlying buffer manager.
		if(mBufferManager == null) return null;
		
		String blockStr	=	null;
		
		try {
			Method method	=			mBufferManager.getClass().getMethod("getBlockTextFromFile",int.class);
					blockStr	=		(String)method.invoke(mBufferManager,index); 
		}
		catch(Exception e)
		{
			CoLog.d(TAG, e.getMessage());
			throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".getBlockTextFromFile");
		}
					
		return blockStr;
	}
	
	public void loadBuffer(int index)
	{
		if(mBufferManager == null) return;
		
		try {
			Method method	=			mBufferManager.getClass().getMethod("loadBuffer",int.class);
					method.invoke(mBufferManager,index); 
		}
		catch(Exception e)
		{
			CoLog.d(TAG, e.getMessage());
			throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".loadBuffer");
		}
	}
	
	public int getBlockCount()
	{
		// Returns 0 when there is no underlying buffer manager.
		if(mBufferManager == null) return 0;
		
		int count	=	0;
		
		try {
			Method method	=			mBufferManager.getClass().getMethod("getBlockCount");
					// The boxed Integer is unboxed here, so a null return from the invoked method
					// throws, and the catch turns that into UnsupportedOperationException.
					count	=			(Integer)method.invoke(mBufferManager); 
		}
		catch(Exception e)
		{
			CoLog.d(TAG, e.getMessage());
			throw new UnsupportedOperationException("Not found " + DECLARED_CLASS_NAME + ".getBlockCount");
		}
					
		return count;
	}
}
