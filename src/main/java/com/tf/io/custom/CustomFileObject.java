/*
 * A File that reports itself as an existing, readable, writable, absolute, visible plain file of
 * length 0 that cannot be renamed. Path queries are answered from getAbsolutePath. The optional
 * parent object supplies the parent path and parent File when it is set.
 */
package com.tf.io.custom;

import java.io.File;

/**
 * It is a custom file used to access a stream like a file.
 * It has no sub-files.
 */
public abstract class CustomFileObject extends File implements FileObjectParent {
	/**
	 * Null when the pathName constructor is used.
	 */
	public FileObjectParent parent;
	
	public CustomFileObject(String pathName) {
		super(pathName);
	}
	
	public CustomFileObject(FileObjectParent parent, String name) {
		super(name);
		this.parent = parent;
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	@Override
	public int compareTo(File pathName) {
		// A null argument sorts this object first.
		if (pathName == null) {
			return -1;
		} else {
			return getAbsolutePath().compareTo(pathName.getAbsolutePath());
		}
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public File getAbsoluteFile() {
		return this;
	}

	@Override
	public File getCanonicalFile() {
		return this;
	}

	@Override
	public String getCanonicalPath() {
		return getAbsolutePath();
	}

	@Override
	public String getParent() {
		if(parent == null){
			String absolutePath = getAbsolutePath();
			// Without a parent, the text before the last '/' is used; for example, "a/b/c" gives
			// "a/b". A path with no '/' makes lastIndexOf return -1, so substring throws.
			return absolutePath.substring(0, absolutePath.lastIndexOf("/"));
		} else {
			return parent.getAbsolutePath();
		}
	}

	@Override
	public File getParentFile() {
		// Returns null when no parent was given; the cast requires the parent to be a File.
		return (File) parent;
	}

	@Override
	public String getPath() {
		return getAbsolutePath();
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
		return true;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public long length() {
		return 0l;
	}

	@Override
	public boolean renameTo(File dest) {
		return false;
	}
}
