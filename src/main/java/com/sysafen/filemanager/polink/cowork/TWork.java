package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : TWork
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class TWork {

    /**
     * Refers to its owner and file by id only, and holds no owner name or file details.
     */
    public String id;
    /**
     * 작업 아이디
     */
    public String ownerId;
    /**
     * 작업 소유자 아이디
     */
    public String fileId;
    /**
     * 작업 파일의 ID
     */
    public int createdTime;
    /**
     * 작업 생성 시간
     */
    public int updateTime;
    /**
     * 작업 수정 시간
     */
    public int publicAuthority;
    /**
     * 공개 권한 설정
     */
    public int attendeeCount;
    /**
     * 작업 참석자수
     */
    public boolean isCustomMode;
    /**
     * 상세화면 출력 여부
     */
}
