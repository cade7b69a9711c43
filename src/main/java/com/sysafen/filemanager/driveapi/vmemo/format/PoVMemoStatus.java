/*
 * Named voice memo conversion states; the status callbacks here pass plain ints instead.
 */
package com.sysafen.filemanager.driveapi.vmemo.format;

public enum PoVMemoStatus
{
	Complete,
	Converting,
	Waiting,
	Error,
	UnSupport,
	UnChecked
}
