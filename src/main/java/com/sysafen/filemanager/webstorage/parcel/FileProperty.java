package com.sysafen.filemanager.webstorage.parcel;

/**
 * 폴더에 대한 Property를 나타내는 정보
 */
public class FileProperty {
  public int folderCount = 0;
  public int fileCount = 0;
  public long size = 0;
  /**
   * Same counters as WebFileProperty plus entryNo, which defaults to zero.
   */
  public int entryNo = 0;
}
