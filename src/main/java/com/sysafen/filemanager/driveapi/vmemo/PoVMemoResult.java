/*
 * Outcome codes of PoVMemoFormatExecutor; the output data is filled only on SUCCESS.
 */
package com.sysafen.filemanager.driveapi.vmemo;

public enum PoVMemoResult
{
	SUCCESS,
	WRONG_EXT_TYPE,
	NOT_EXIST,
	WRONG_JSON_FORMAT_TYPE,
	INCORRECT_VALUE;
}
