package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : TGetWork
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class TGetWork {

    /**
     * Descriptions follow their fields. The time fields are int except starredTime, which is a
     * long, so putting starredTime into an int needs a narrowing cast. The owner's name and email
     * sit beside ownerId rather than in a nested user.
     */
    public String id;
    /**
     * 작업의 아이디
     */
    public String ownerId;
    /**
     * 작업의 소유자 아이디
     */
    public String ownerName;
    /**
     * 작업의 소유자 이름
     */
    public String ownerEmail;
    /**
     * 작업의 소유자 이메일
     */
    public String fileId;
    /**
     * 작업 파일의 아이디
     */
    public String fileOriginalId;
    /**
     * 파일 원본 ID
     */
    public long fileSize;
    /**
     * 파일 사이즈
     */
    public int fileLastModified;
    /**
     * 작업 파일이 변경된 마지막 시간
     */
    public String fileName;
    /**
     * 작업 파일의 파일명
     */
    public int fileRevision;
    /**
     * 작업 revision
     */
    public int fileRevisionFile;
    /**
     * 작업 파일 revision
     */
    public int fileCountWebView;
    /**
     * 작업 파일의 조회수
     */
    public int fileCountComments;
    /**
     * 작업 파일에 대한 코멘트 수
     */
    public int attendeeCount;
    /**
     * 참석자 수
     */
    public int createdTime;
    /**
     * 작업의 생성 시간
     */
    public int updateTime;
    /**
     * 작업의 수정 시간
     */
    public int publicAuthority;
    /**
     * 공개 권한 설정
     */
    public boolean isCustomMode;
    /**
     * 상세화면 출력 여부
     */
    public long starredTime;
    /**
     * 즐겨찾기 지정된 작업일 경우, 지정된 시간
     */
}
