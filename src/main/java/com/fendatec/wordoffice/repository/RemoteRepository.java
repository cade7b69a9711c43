/*
 * Holds a static slot for a shared instance and re-exports okio's Path.Companion.
 */
package com.fendatec.wordoffice.repository;

import okio.Path;

public final class RemoteRepository {

	public static RemoteRepository remoteInstance;
	
	public static final Path.Companion Companion = Path.Companion;
}
