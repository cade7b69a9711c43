/*
 * Reads a voice memo descriptor from disk as a JSON object and copies its known keys into a
 * PoVMemoFormatObject.
 */
package com.sysafen.filemanager.driveapi.vmemo.format;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class PoVMemoFormatParser
{
	public static PoVMemoFormatObject convertPoFormatObject( String filePath ) throws IOException, ParseException
	{
		File file = new File( filePath );

		// A missing file yields null instead of an exception, and the executor reports that as
		// NOT_EXIST.
		if( !file.exists() )
			return null;

		JSONParser parser = new JSONParser();
		PoVMemoFormatObject memoFormatObject = new PoVMemoFormatObject();

		JSONObject jsonObject;
		// The reader is closed as soon as parsing ends, before the fields are copied.
		try( FileReader reader = new FileReader( filePath ) )
		{
			jsonObject = (JSONObject)parser.parse( reader );
		}

		// Absent keys give null fields. The casts assume every present value is a JSON string.
		memoFormatObject.setVoiceId( ( String )jsonObject.get( "voiceId" ) );
		memoFormatObject.setFileId( ( String )jsonObject.get( "fileId" ) );
		memoFormatObject.setServerInfo( ( String )jsonObject.get( "serverInfo" ) );
		memoFormatObject.setVoiceExt( ( String )jsonObject.get( "voiceExt" ) );
		memoFormatObject.setMD5( ( String )jsonObject.get( "md5" ) );

		return memoFormatObject;
	}
}
