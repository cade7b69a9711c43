package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : UIFileInfo
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : 작업에 추가된 파일의 정보
 *
 * </pre>
 */
public class UIFileInfo {

    /**
     * Mutable holder for one file attached to a work. Fields start as null or 0, and setters store
     * values unchecked, so a getter returns null or 0 until its setter has run. Each description
     * is the doc comment after its field.
     */
    private String id;
    /**
     * 작업에 추가된 파일의 아이디
     */
    private String originalId;
    /**
     * 파일 원본 ID
     */
    private String ownerId;
    /**
     * 작업 파일의 소유자
     */
    private long size;
    /**
     * 파일 사이즈
     */
    private int lastModified;
    /**
     * 작업 파일이 변경된 마지막 시간
     */
    private String name;
    /**
     * 작업에 추가된 파일의 파일명
     */
    private int revision;
    /**
     * 작업 revision
     */
    private int revisionFile;
    /**
     * 작업 파일 revision
     */
    private int countWebView;
    /**
     * 작업 파일의 조회수
     */
    private int countComment;
    /**
     * 작업 파일에 대한 코멘트 수
     */

    /**
     * <pre>
     * 메 소 드 : getId()
     *
     * 반 환 값 : 작업 추가된 파일아이디
     *
     * 사     용 :
     *
     *      작업 추가된 파일아이디, 즉 작업이 생성된 파일의 파일아이디 반환
     *
     * </pre>
     */
    public String getId() {
        // Returns the stored reference, or null if setId was never called.
        return id;
    }

    /**
     * <pre>
     * 메 소 드 : setId()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      작업 추가된 파일아이디, 즉 작업이 생성된 파일의 파일아이디 설정
     *
     * @param id 작업 추가된 파일아이디
     * </pre>
     */
    public void setId(String id) {
        // id and originalId are separate fields with separate setters, so setting one never
        // changes the other.
        this.id = id;
    }

    /**
     * <pre>
     * 메 소 드 : getName()
     *
     * 반 환 값 : 작업 추가된 파일의 파일명
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 파일명 반환
     *
     * </pre>
     */
    public String getName() {
        return name;
    }

    /**
     * <pre>
     * 메 소 드 : setName()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 파일명 설정
     *
     * @param name 작업 추가된 파일의 파일명
     * </pre>
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * <pre>
     * 메 소 드 : getSize()
     *
     * 반 환 값 : 작업 파일의 크기
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 크기 반환
     *
     * </pre>
     */
    public long getSize() {
        return size;
    }

    /**
     * <pre>
     * 메 소 드 : setSize()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 크기 설정
     *
     * @param size 작업 추가된 파일의 크기
     * </pre>
     */
    public void setSize(long size) {
        // size is a long, and no check rejects negative values.
        this.size = size;
    }

    /**
     * <pre>
     * 메 소 드 : getLastModified()
     *
     * 반 환 값 : 파일 마지막 수정시간
     *
     * 사     용 :
     *
     *      파일 마지막 수정 시간 반환
     *
     * </pre>
     */
    public int getLastModified() {
        return lastModified;
    }

    /**
     * <pre>
     * 메 소 드 : setLastModified()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      파일 마지막 수정 시간 설정
     *
     * @param lastModified 파일 마지막 수정시간
     * </pre>
     */
    public void setLastModified(int lastModified) {
        // lastModified is an int, so a caller holding a long time value must narrow it before this
        // call.
        this.lastModified = lastModified;
    }

    /**
     * <pre>
     * 메 소 드 : getRevision()
     *
     * 반 환 값 : 작업 revision
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 revision 반환
     *
     * </pre>
     */
    public int getRevision() {
        return revision;
    }

    /**
     * <pre>
     * 메 소 드 : setRevision()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 revision 설정
     *
     * @param revision 작업 revision
     * </pre>
     */
    public void setRevision(int revision) {
        // revision and revisionFile are two independent values, so updating one leaves the other
        // as it was.
        this.revision = revision;
    }

    /**
     * <pre>
     * 메 소 드 : getRevisionFile()
     *
     * 반 환 값 : 작업 파일 revision
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 File revision 반환
     *
     * </pre>
     */
    public int getRevisionFile() {
        return revisionFile;
    }

    /**
     * <pre>
     * 메 소 드 : setRevisionFile()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 File revision 설정
     *
     * @param revisionFile 작업 파일 revision
     * </pre>
     */
    public void setRevisionFile(int revisionFile) {
        this.revisionFile = revisionFile;
    }

    /**
     * <pre>
     * 메 소 드 : getCountWebView()
     *
     * 반 환 값 : 작업 파일의 조회수
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 조회수 반환
     *
     * </pre>
     */
    public int getCountWebView() {
        return countWebView;
    }

    /**
     * <pre>
     * 메 소 드 : setCountWebView()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 조회수 설정
     *
     * @param countWebView 작업 파일의 조회수
     * </pre>
     */
    public void setCountWebView(int countWebView) {
        // View and comment counts are plain stored values; nothing here increments them or keeps
        // them non-negative.
        this.countWebView = countWebView;
    }

    /**
     * <pre>
     * 메 소 드 : getCountComment()
     *
     * 반 환 값 : 작업 파일에 대한 댓글 개수
     *
     * 사     용 :
     *
     *      작업 추가된 파일에 대한 댓글 개수 반환
     *
     * </pre>
     */
    public int getCountComment() {
        return countComment;
    }

    /**
     * <pre>
     * 메 소 드 : setCountComment()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      작업 추가된 파일에 대한 댓글 개수 설정
     *
     * @param countComment 작업 파일에 대한 댓글 개수
     * </pre>
     */
    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    /**
     * <pre>
     * 메 소 드 : getOriginalId()
     *
     * 반 환 값 : 원본 파일 아이디
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 원본 파일 아이디 반환
     *
     * </pre>
     */
    public String getOriginalId() {
        return originalId;
    }

    /**
     * <pre>
     * 메 소 드 : setOriginalId()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      작업 추가된 파일의 원본 파일 아이디 설정
     *
     * @param originalId 작업 추가된 파일의 원본 파일 아이디
     * </pre>
     */
    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    /**
     * <pre>
     * 메 소 드 : getOwnerId()
     *
     * 반 환 값 : Owner ID
     *
     * 사     용 :
     *
     *      파일의 소유자 아이디를 반환
     *
     * </pre>
     */
    public String getOwnerId() {
        return ownerId;
    }

    /**
     * <pre>
     * 메 소 드 : setOwnerId()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      파일의 소유자 아이디를 설정
     *
     * @param ownerId 파일의 소유자 아이디
     * </pre>
     */
    public void setOwnerId(String ownerId) {
        // The owner is kept only as an id string, unlike UIWork, which holds a full UIUser for its
        // owner.
        this.ownerId = ownerId;
    }
}
