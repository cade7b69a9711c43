/*
 * Represents a path that could not be used. It reports itself as missing, unreadable and
 * unwritable, with no parent and no listings. Create, write, stream and URL requests fail by
 * throwing or by returning false or null. The private constructor runs only for the shared
 * instance that getInstance returns, and its stored path answers the name and path queries.
 */
package com.tf.io.custom.provider;

import com.tf.io.custom.CustomFileObject;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * If the file path is <em>not valid</em>, you got this object.
 */
public final class InvalidFileObject extends CustomFileObject {
	/**
	 * Created once when the class loads; it is the only instance the class makes.
	 */
	private static InvalidFileObject instance = new InvalidFileObject("");
	/**
	 * Returned unchanged by getName, getPath and getAbsolutePath.
	 */
	public String invalidFilePath;

	private InvalidFileObject(String pathName) {
		super(pathName);
		this.invalidFilePath = pathName;
	}

	public static InvalidFileObject getInstance() {
		return instance;
	}

	@Override
	public boolean canRead() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public int compareTo(File pathname) {
		// Only another InvalidFileObject compares by path, with the argument's path measured
		// against this one's. Anything else, null included, gives -1.
		if(pathname instanceof InvalidFileObject){
			return (((InvalidFileObject)pathname).getPath()).compareTo(getPath());
		}
		return -1;
	}

	@Override
	public boolean createNewFile() throws IOException {
		throw new IOException("invaild file, can't create file.");
	}

	@Override
	public boolean delete() {
		return false;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public String getAbsolutePath() {
		return invalidFilePath;
	}

	@Override
	public String getCanonicalPath() {
		// Unlike CustomFileObject, the canonical path here is null rather than the absolute path.
		return null;
	}

	@Override
	public String getName() {
		return invalidFilePath;
	}

	@Override
	public String getParent() {
		return null;
	}

	@Override
	public String getPath() {
		return invalidFilePath;
	}

	@Override
	public boolean isAbsolute() {
		return true;
	}

	@Override
	public boolean isDirectory() {
		return false;
	}

	@Override
	public boolean isFile() {
		// Still reports itself as a file even though exists is false.
		return true;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public long lastModified() {
		return 0l;
	}

	@Override
	public long length() {
		return 0l;
	}

	@Override
	public String[] list() {
		// Each list and listFiles variant returns null, the same way File does for something that
		// is not a directory.
		return null;
	}

	@Override
	public String[] list(FilenameFilter filter) {
		return null;
	}

	@Override
	public File[] listFiles() {
		return null;
	}

	@Override
	public File[] listFiles(FileFilter filter) {
		return null;
	}

	@Override
	public File[] listFiles(FilenameFilter filter) {
		return null;
	}

	@Override
	public boolean mkdir() {
		return false;
	}

	@Override
	public boolean mkdirs() {
		return false;
	}

	@Override
	public boolean setLastModified(long lastModified) {
		return false;
	}

	@Override
	public boolean setReadOnly() {
		return false;
	}

	@Override
	public URL toURL() throws MalformedURLException {
		throw new MalformedURLException("invaild file, can't convert url.");
	}

	@Override
	public final OutputStream getOutputStream() throws IOException {
		throw new IOException("invaild file, can't get OutputStream.");
	}

	@Override
	public final InputStream getInputStream() throws IOException {
		throw new IOException("invaild file, can't get InputStream.");
	}

	private static final long serialVersionUID = -8554243417010003836L;
}
