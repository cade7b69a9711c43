/*
 * Holds an Android context for setting up fonts. extract hands the installation to
 * FontAssetInstaller, and copyFontInfo copies the bundled tfont.zip asset into a given directory.
 * One shared instance lives in a static field, and getInstance returns null until setInstance has
 * stored one.
 */
package com.fenvidor.android.ni;

import android.content.Context;

import lib.common.util.StreamUtils;

import com.fenvidor.android.common.util.FontAssetInstaller;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 폰트 정보 추출
 */
public class AndroidFontExtracter {
	
	/**
	 * Shared across the process; it stays null until setInstance is called.
	 */
	public static AndroidFontExtracter instance = null;
	private Context context;
	
	public AndroidFontExtracter(Context context) {
		this.context = context;
	}
	
	public static AndroidFontExtracter getInstance() {
		return instance;
	}

	public static void setInstance(AndroidFontExtracter instance) {
		AndroidFontExtracter.instance = instance;
	}

	public void extract(){
		FontAssetInstaller.install(context);
	}
	
	public void extract(String cpdfFontPath){
		FontAssetInstaller.install(context);
	}
	
	/**
	 * Implemented natively, so the native library that provides it must be loaded before this is
	 * called.
	 */
	public static native void extracterFont(String path);

	/**
	 * The target is cpdfFontPath + "/tfont.zip", so the argument is a directory path without a
	 * trailing slash; "/data/fonts" gives "/data/fonts/tfont.zip". The directory must already
	 * exist, and an existing file there is overwritten.
	 */
	public void copyFontInfo(String cpdfFontPath) {
		InputStream in = null;
		FileOutputStream output = null ;
		
		try {
			in = context.getAssets().open("tfont.zip");
			if(in != null) {
				output = new FileOutputStream(cpdfFontPath + "/tfont.zip");
				StreamUtils.copy(in, output);
				in.close();
				output.close();
			}

		} catch (IOException e) {
			// Failures are printed, not rethrown, so the caller gets no result telling it whether
			// the copy worked.
			e.printStackTrace();
		} finally {
			// Covers the path where opening or copying threw before the streams were closed above.
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(output != null){
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
	}

	
}
