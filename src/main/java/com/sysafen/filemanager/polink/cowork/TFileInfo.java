package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : TFileInfo
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class TFileInfo {

    /**
     * Each field's description is the doc comment placed directly after that field. size is a
     * long, while lastModified and the counters are int.
     */
    public String id;
    /**
     * 파일 ID
     */
    public String originalId;
    /**
     * 파일 원본 ID
     */
    public String ownerId;
    /**
     * 작업 파일의 소유자
     */
    public long size;
    /**
     * 파일 사이즈
     */
    public int lastModified;
    /**
     * 작업 파일이 변경된 마지막 시간
     */
    public String name;
    /**
     * 작업 파일의 파일명
     */
    public int revision;
    /**
     * 작업 revision
     */
    public int revisionFile;
    /**
     * 작업 파일 revision
     */
    public int countWebView;
    /**
     * 작업 파일의 조회수
     */
    public int countComment;
    /**
     * 작업 파일에 대한 코멘트 수
     */
}
