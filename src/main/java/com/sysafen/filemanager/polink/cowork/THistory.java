package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : THistory
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class THistory {

    /**
     * Carries only user and file ids, not their details. readNotice defaults to false and
     * countWebview to 0 until they are filled.
     */
    public String workId;
    /**
     * 작업의 아이디
     */
    public String userId;
    /**
     * 히스토리 발생 사용자의 아이디
     */
    public String fileId;
    /**
     * 히스토리 대상 작업 파일의 아이디
     */
    public String type;
    /**
     * 히스토리 종류
     */
    public int time;
    /**
     * 히스토리 발생 시간
     */
    public String comment;
    /**
     * 댓글 Type일 경우 comment 값
     */
    public String message;
    /**
     * 히스토리 메시지
     */
    public int countWebview;
    /**
     * 열람 횟수
     */
    public String idNotice;
    /**
     * 히스토리 아이디
     */
    public boolean readNotice;
    /**
     * 확인 여부
     */
    public String idComment;
    /**
     * 히스토리의 대상 아이디. 댓글 Type일 경우 댓글 아이디.
     */

}
