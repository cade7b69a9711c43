/*
 * Outcome codes: success variants, failure reasons such as an invalid name or an existing file,
 * and IO, stream or out-of-memory exception kinds.
 */
package com.fendatec.wordoffice.model;

public enum ResultType {
  LIMIT_SHARE_FILE,
  NO_HAVE_FILE,
  ERROR,
  OTHER,

  SAF_SD_CARD,

  SUCCESS,
  SUCCESS_SORT,
  INVALID_NAME,
  EXIST_FILE,
  UPDATE_ALL_PAYLOAD,

  EXCEPTION_STREAM_NOT_FOUND,
  EXCEPTION_IO,
  EXCEPTION_OOM,
}
