/*
 * Validates a voice memo file item and extracts its metadata into a PoVMemoFormatData. The checks
 * run in a fixed order: extension type, cached descriptor present, descriptor parses, voice id
 * non-empty. The first failing check decides the returned PoVMemoResult, and the output object is
 * written only when all of them pass.
 */
package com.sysafen.filemanager.driveapi.vmemo.format;

import android.text.TextUtils;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.sysafen.filemanager.driveapi.vmemo.PoVMemoFormatData;
import com.sysafen.filemanager.driveapi.vmemo.PoVMemoResult;

import java.io.File;
import java.io.IOException;

import org.json.simple.parser.ParseException;

public class PoVMemoFormatExecutor
{
	public PoVMemoResult getVMemoFormatData( FmFileItem item, PoVMemoFormatData data )
	{
		// 51 is the voice memo file type
		if( item.getFileExtType() != 51 )
			return PoVMemoResult.WRONG_EXT_TYPE;

		String cacheFilePath = PoLinkFileCacheUtil.getCacheFilePath( item );

		if( !FmFileUtil.isExist( cacheFilePath ) )
			return PoVMemoResult.NOT_EXIST;

		PoVMemoFormatObject memoFormatObject;
		try
		{
			memoFormatObject = PoVMemoFormatParser.convertPoFormatObject( cacheFilePath );

			// The parser returns null only when it finds no file at this path, so this case is
			// reported the same as a missing cache.
			if( memoFormatObject == null )
				return PoVMemoResult.NOT_EXIST;
		}
		catch (IOException e )
		{
			// Read failures and malformed JSON are reported alike.
			return PoVMemoResult.WRONG_JSON_FORMAT_TYPE;
		}
		catch (ParseException e )
		{
			return PoVMemoResult.WRONG_JSON_FORMAT_TYPE;
		}

		String voiceId = memoFormatObject.getVoiceId();

		if( TextUtils.isEmpty( voiceId ) )
			return PoVMemoResult.INCORRECT_VALUE;

		data.voiceId = memoFormatObject.getVoiceId();
		// The flag is set only once the item's revision exceeds 1: revision 1 gives false, and
		// revision 3 gives true.
		data.isConvertText = item.lastFileRevision > 1;
		// Either path may be null when no matching file is cached yet, and that does not fail the
		// call.
		data.voiceCacheFilePath = extractVoiceCachedPath( voiceId );
		data.textCacheFilePath = extractTextCachedPath( voiceId );

		return PoVMemoResult.SUCCESS;
	}

	/**
	 * Looks in the voice cache folder for this id for a file with the extension FmFileUtil maps to
	 * 50. It returns that file's absolute path, or null when none is found or the file no longer
	 * exists.
	 */
	private String extractVoiceCachedPath( String voiceId )
	{
		String voiceCacheRootFolderPath = PoLinkFileCacheUtil.getVMemoVoiceCachePath( voiceId );

		File extractFile = PoLinkFileCacheUtil.findFileInVoiceFolderByExt( voiceCacheRootFolderPath,
				FmFileUtil.getExtString( 50 ) );

		if( extractFile != null && extractFile.exists() )
			return extractFile.getAbsolutePath();
		else
			return null;
	}

	/**
	 * Does the same lookup in the text cache folder, using the extension for 21.
	 */
	private String extractTextCachedPath( String voiceId )
	{
		String textCacheRootFolderPath = PoLinkFileCacheUtil.getVMemoTextCachePath( voiceId );

		File extractFile = PoLinkFileCacheUtil.findFileInVoiceFolderByExt( textCacheRootFolderPath,
				FmFileUtil.getExtString( 21 ) );

		if( extractFile != null && extractFile.exists() )
			return extractFile.getAbsolutePath();
		else
			return null;
	}
}
