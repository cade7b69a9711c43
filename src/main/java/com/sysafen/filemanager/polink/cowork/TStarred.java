package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : TStarred
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class TStarred {
    /**
     * Same fields as TGetWork plus shouldSyncStarredTime, a flag that defaults to false. fileSize
     * and starredTime are long, while the other times are int. Each description is the doc comment
     * placed after its field.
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
     * 작업 소유자 이름
     */
    public String ownerEmail;
    /**
     * 작업 소유자 email
     */
    public String fileId;
    /**
     * 파일 아이디
     */
    public String fileOriginalId;
    /**
     * 파일 원본 ID
     */
    public long fileSize;
    /**
     * 작업 파일의 크기
     */
    public int fileLastModified;
    /**
     * 작업 파일의 마지막 수정 시간
     */
    public String fileName;
    /**
     * 작업 파일의 이름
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
     * 작업 파일의 조회 수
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
    public boolean shouldSyncStarredTime;
    /**
     * Starred 항목의 캐쉬 컬럼을 최신화 해야 하는 작업일 경우 true, 아닌 경우 false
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
