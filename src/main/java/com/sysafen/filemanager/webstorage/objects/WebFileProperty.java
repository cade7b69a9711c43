package com.sysafen.filemanager.webstorage.objects;

/**
 * 폴더에 대한 Property를 나타내는 정보
 */
public class WebFileProperty {
  public int folderCount = 0;
  public int fileCount = 0;
  /**
   * size is a long so totals past Integer.MAX_VALUE still fit.
   */
  public long size = 0;
}
