package com.sysafen.filemanager.polink.cowork;

import java.util.ArrayList;

/**
 * <pre>
 * 클 래 스 : UIHistory
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 :
 *
 * history 정보
 *    public void addAttendance(UIUser user)
 *    public void addAttendance(ArrayList<UIUser> list)
 *    public UIUser getAttendance(int index)
 *
 * </pre>
 */
public class UIHistory {

    /**
     * Mutable holder for one history entry. user, fileInfo and pdfConvertInfo are held by
     * reference and stay null until set. readNotice starts false, and time and countWebview start
     * at 0.
     */
    private String idNotice;
    /**
     * 히스토리 아이디
     */
    private String workId;
    /**
     * 히스토리가 발생한 작업의 아이디
     */
    private UIUser user;
    /**
     * 히스토리 사용자 정보
     */
    private UIFileInfo fileInfo;
    /**
     * 파일 히스토리 정보
     */
    private UIPdfConvertInfo pdfConvertInfo;
    /**
     * PDF 변환 정보
     */
    private String type;
    /**
     * 변경 히스토리의 종류
     */
    private int time;
    /**
     * 히스토리 발생 시간
     */
    private boolean readNotice;
    /**
     * 히스토리의 읽음 여부
     */
    private int countWebview;
    /**
     * 작업의 열람 횟수
     */
    private ArrayList<UIUser> attendance;
    /**
     * 작업 멤버의 정보 배열
     */
    private String idComment;
    /**
     * 히스토리의 대상 아이디. 댓글 Type일 경우 댓글 아이디.
     */
    private String comment;
    /**
     * 댓글 Type일 경우 comment 값
     */
    private String message;

    public UIHistory() {
        // Created here so the attendance methods work on a new object: getAttendanceCount returns
        // 0 and add calls need no setup.
        attendance = new ArrayList<>();
    }

    /**
     * <pre>
     * 메 소 드 : getIdNotice()
     *
     * 반 환 값 : String - 히스토리 아이디
     *
     * 사     용 : 히스토리 아이디를 반환한다.
     *
     * <pre/>
     */
    public String getIdNotice() {
        return idNotice;
    }

    /**
     * <pre>
     * 메 소 드 : setIdNotice()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 히스토리 아이디를 설정한다.
     *
     * @param idNotice 히스토리 아이디
     * <pre/>
     */
    public void setIdNotice(String idNotice) {
        this.idNotice = idNotice;
    }

    /**
     * <pre>
     * 메 소 드 : setWorkId()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :작업 아이디를 저장.
     *
     * @param workId 작업 아이디
     * <pre/>
     */
    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /**
     * <pre>
     * 메 소 드 : getWorkId()
     *
     * 반 환 값 : String - 작업 아이디
     *
     * 사     용 : 작업 아이디를 반환한다.
     *
     * <pre/>
     */
    public String getWorkId() {
        return workId;
    }

    /**
     * <pre>
     * 메 소 드 : setUser()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 히스토리 발생 사용자 정보
     *
     * @param user 사용자 정보
     * <pre/>
     */
    public void setUser(UIUser user) {
        // The UIUser is stored by reference, so later changes to it show through getUser.
        this.user = user;
    }

    /**
     * <pre>
     * 메 소 드 : getUser()
     *
     * 반 환 값 : UIUser - 히스토리 발생 사용자 정보
     *
     * 사     용 : 히스토리 발생 사용자 정보 반환
     *
     * <pre/>
     */
    public UIUser getUser() {
        return user;
    }

    /**
     * <pre>
     * 메 소 드 : setFileInfo()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 변경된 파일의 정보 설정
     *
     * @param fileInfo 변경된 파일의 정보
     * <pre/>
     */
    public void setFileInfo(UIFileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * <pre>
     * 메 소 드 : getFileInfo()
     *
     * 반 환 값 : UIFileInfo - 파일 정보
     *
     * 사     용 : 파일 정보 반환
     *
     * <pre/>
     */
    public UIFileInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * <pre>
     * 메 소 드 : setPdfConvertInfo()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 변환된 파일의 정보 설정
     *
     * @param pdfConvertInfo 변환된 파일의 정보
     * <pre/>
     */
    public void setPdfConvertInfo(UIPdfConvertInfo pdfConvertInfo) {
        this.pdfConvertInfo = pdfConvertInfo;
    }

    /**
     * <pre>
     * 메 소 드 : getPdfConvertInfo()
     *
     * 반 환 값 : UIPdfConvertInfo - PDF변환 정보
     *
     * 사     용 : PDF변환 정보 반환
     *
     * <pre/>
     */
    public UIPdfConvertInfo getPdfConvertInfo() {
        return pdfConvertInfo;
    }

    /**
     * <pre>
     * 메 소 드 : setType()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 변경 히스토리의 종류를 설정
     *
     * @param type 변경 히스토리의 종류
     * <pre/>
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * <pre>
     * 메 소 드 : getType()
     *
     * 반 환 값 : String - 변경 히스토리의 종류
     *
     * 사     용 : 변경 히스토리의 종류를 반환
     *
     * <pre/>
     */
    public String getType() {
        return type;
    }

    /**
     * <pre>
     * 메 소 드 : setTime()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 히스토리 발생 시간을 설정
     *
     * @param time 히스토리 발생 시간
     * <pre/>
     */
    public void setTime(int time) {
        // time is an int, so a caller holding a long value must narrow it first.
        this.time = time;
    }

    /**
     * <pre>
     * 메 소 드 : getTime()
     *
     * 반 환 값 : int - 히스토리 발생 시간
     *
     * 사     용 : 히스토리 발생 시간을 반환
     *
     * <pre/>
     */
    public int getTime() {
        return time;
    }

    /**
     * <pre>
     * 메 소 드 : setReadNotice()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 히스토리의 읽음 여부
     *
     * @param readNotice 히스토리의 읽음 여부
     * <pre/>
     */
    public void setReadNotice(boolean readNotice) {
        // Only this object's flag changes; nothing else is notified.
        this.readNotice = readNotice;
    }

    /**
     * <pre>
     * 메 소 드 : getReadNotice()
     *
     * 반 환 값 : boolean - 히스토리의 읽음 여부
     *
     * 사     용 : 히스토리의 읽음 여부
     *
     * <pre/>
     */
    public boolean getReadNotice() {
        return readNotice;
    }

    public int getAttendanceCount() {
        // Counts the entries actually added, including duplicates and nulls, and is independent of
        // any attendee count stored elsewhere.
        return this.attendance.size();
    }

    public void addAttendance(UIUser user) {
        // No null or duplicate check, so adding the same user twice counts it twice.
        this.attendance.add(user);
    }

    public void addAttendance(ArrayList<UIUser> array) {
        // Appends the elements and keeps any already present. Later changes to the passed list do
        // not affect this one, and a null list throws NullPointerException.
        this.attendance.addAll(array);
    }

    /**
     * <pre>
     * 메 소 드 : getAttendance()
     *
     * 반 환 값 : UIUser - 작업 멤버의 정보
     *
     * 사     용 : 작업 멤버의 정보 배열에서 index 위치의 멤버 반환
     *
     * @param index
     * <pre/>
     */
    public UIUser getAttendance(int index) {
        // Valid indexes run from 0 to getAttendanceCount() - 1. Any other index throws
        // IndexOutOfBoundsException; for example, index 3 with 3 entries.
        return this.attendance.get(index);
    }

    /**
     * <pre>
     * 메 소 드 : setIdComment()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 히스토리의 대상 아이디.
     * 댓글 Type일 경우 댓글 아이디
     *
     * @param idComment 히스토리의 대상 아이디
     * <pre/>
     */
    public void setIdComment(String idComment) {
        // idComment and comment are separate fields, so setting one leaves the other unchanged.
        this.idComment = idComment;
    }

    /**
     * <pre>
     * 메 소 드 : getIdComment()
     *
     * 반 환 값 : String - 히스토리의 대상 아이디
     *
     * 사     용 : 히스토리의 대상 아이디.
     * 댓글 Type일 경우 히스토리가 생성된 댓글 아이디
     *
     * <pre/>
     */
    public String getIdComment() {
        return idComment;
    }

    /**
     * <pre>
     * 메 소 드 : setComment()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 댓글 Type일 경우 comment 값
     *
     * @param comment 댓글 Type일 경우 comment 값
     * <pre/>
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * <pre>
     * 메 소 드 : getComment()
     *
     * 반 환 값 : String - 히스토리가 생성된 댓글 Comment
     *
     * 사     용 : 히스토리가 생성된 댓글 Comment 반환
     * 댓글 Type일 경우 comment 값
     *
     * <pre/>
     */
    public String getComment() {
        return comment;
    }

    /**
     * <pre>
     * 메 소 드 : setCountWebview()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 작업의 열람 횟수 설정
     *
     * @param countWebview 작업의 열람 횟수
     * <pre/>
     */
    public void setCountWebview(int countWebview) {
        this.countWebview = countWebview;
    }

    /**
     * <pre>
     * 메 소 드 : getCountWebview()
     *
     * 반 환 값 : int - 작업의 열람 횟수
     *
     * 사     용 : 작업의 열람 횟수 반환
     *
     * <pre/>
     */
    public int getCountWebview() {
        return countWebview;
    }

    /**
     * <pre>
     * 메 소 드 : setMessage()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 히스토리 메시지 설정
     *
     * @param message 히스토리 메시지
     * <pre/>
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * <pre>
     * 메 소 드 : getMessage()
     *
     * 반 환 값 : String - 히스토리 메시지
     *
     * 사     용 : 히스토리 메시지 반환
     *
     * <pre/>
     */
    public String getMessage() {
        return message;
    }
}
