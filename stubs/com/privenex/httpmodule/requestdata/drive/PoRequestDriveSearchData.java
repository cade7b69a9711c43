package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.define.PoHttpEnum;

/**
 * Stand-in for a search request to the drive server (not rebuilt): the words, where to look and,
 * for a text search, how much text around each match and which page of results.
 */
public class PoRequestDriveSearchData {
    public String keyword;
    public String parentId;
    public PoHttpEnum.FileType fileType;
    public boolean isIncludeSharedFile;
    public String typeKeyword;
    public int contentsLength;
    public String operatorAND;
    public int resultCount;
    public int startPage;
}
