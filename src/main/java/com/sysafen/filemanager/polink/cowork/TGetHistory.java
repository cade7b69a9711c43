package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : TGetHistory
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class TGetHistory {

    /**
     * Flat record that mixes file, history, PDF conversion and user fields. Each description is
     * the doc comment after its field. countWebview and fileCountWebView are separate fields and
     * are filled separately. fileSize is a long, while pdfConvertedTime and the time fields are
     * int. readNotice defaults to false.
     */
    public String fileId;
    /**
     * 파일의 아이디
     */
    public String fileOriginalId;
    /**
     * 파일 원본 ID
     */
    public String fileOwnerId;
    /**
     * 작업 파일의 소유자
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
     * 파일의 revision
     */
    public int countWebview;
    /**
     * 열람 횟수
     */
    public int fileCountWebView;
    /**
     * 파일의 조회수
     */
    public int fileCountComment;
    /**
     * 작업 파일에 대한 코멘트 수
     */
    public int pdfConvertedTime;
    /**
     * PDF변환 진행 시간
     */
    public String workId;
    /**
     * 작업의 아이디
     */
    public String idNotice;
    /**
     * 히스토리 아이디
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
    public String idComment;
    /**
     * 히스토리의 대상 아이디. 댓글 Type일 경우 댓글 아이디.
     */
    public String pdfFileId;
    /**
     * Pdf 파일의 아이디
     */
    public String pdfName;
    /**
     * Pdf 파일 명
     */
    public String pdfExt;
    /**
     * Pdf 파일의 확장자
     */
    public String pdfResult;
    /**
     * Pdf 변환 결과
     */
    public String pdfConvertId;
    /**
     * PDF변환 작업 ID
     */
    public boolean readNotice;
    /**
     * 확인 여부
     */
    public String userId;
    /**
     * 히스토리 발생 사용자의 아이디
     */
    public String userName;
    /**
     * 히스토리 발생 사용자의 이름
     */
    public String userEmail;
    /**
     * 히스토리 발생 사용자의 이메일
     */
    public String message;
    /**
     * 히스토리 메시지
     */

}
