package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : UIWork
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class UIWork {

    /**
     * Mutable holder for one work. owner and fileInfo are held by reference and stay null until
     * set; the ints start at 0 and customMode at false.
     */
    private String id;                   // 작업의 아이디
    private UIUser owner;                // 작업 소유자 정보
    private UIFileInfo fileInfo;         // 작업에 추가된 파일의 정보
    /**
     * Named createTime here but createdTime in TWork and the other records, so mapping code has to
     * pair them by hand.
     */
    private int createTime;              // 작업의 생성 시간
    private int updateTime;              // 작업의 수정 시간
    /**
     * Stored on its own and not derived from any member list.
     */
    private int attendeeCount;           // 작업 멤버의 수
    /**
     * Taken as given, with no range of values checked.
     */
    private int publicAuthority;         // 작업 공개 권한 설정
    private boolean customMode;          // 상세화면 출력 여부

    /**
     * <pre>
     * 메 소 드 : setId()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :
     * 작업의 아이디 설정
     *
     * <pre/>
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * <pre>
     * 메 소 드 : getId()
     *
     * 반 환 값 : String id - 작업 아이디
     *
     * 사     용 :
     * 작업 아이디 반환
     *
     * <pre/>
     */
    public String getId() {
        return id;
    }

    /**
     * <pre>
     * 메 소 드 : setCreateTime()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :
     * 작업의 생성 시간 설정
     *
     * <pre/>
     */
    public void setCreateTime(int time) {
        this.createTime = time;
    }

    /**
     * <pre>
     * 메 소 드 : getCreateTime()
     *
     * 반 환 값 : int time - 작업 생성 시간
     *
     * 사     용 :
     * 작업 생성 시간 반환
     *
     * <pre/>
     */
    public int getCreateTime() {
        return createTime;
    }

    /**
     * <pre>
     * 메 소 드 : setUpdateTime()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :
     * 작업 수정 시간 설정
     *
     * <pre/>
     */
    public void setUpdateTime(int time) {
        this.updateTime = time;
    }

    /**
     * <pre>
     * 메 소 드 : getUpdateTime()
     *
     * 반 환 값 : int time - 작업 수정 시간
     *
     * 사     용 :
     * 작업 수정 시간 반환
     *
     * <pre/>
     */
    public int getUpdateTime() {
        return updateTime;
    }

    /**
     * <pre>
     * 메 소 드 : setAttendeeCount()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :
     * 작업 참석자수 설정
     * @param attCnt 작업 참석자 수
     * <pre/>
     */
    public void setAttendeeCount(int attCnt) {
        this.attendeeCount = attCnt;
    }

    /**
     * <pre>
     * 메 소 드 : getAttendeeCount()
     *
     * 반 환 값 : int attCnt - 작업 참석자 수
     *
     * 사     용 :
     * 작업 참석자 수 반환
     *
     * <pre/>
     */
    public int getAttendeeCount() {
        return attendeeCount;
    }

    /**
     * <pre>
     * 메 소 드 : setPublicAuthority()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :
     * 작업의 공개권한 설정
     *
     * @param pubAuth 작업 공개 권한.
     * <pre/>
     */
    public void setPublicAuthority(int pubAuth) {
        this.publicAuthority = pubAuth;
    }

    /**
     * <pre>
     * 메 소 드 : getPublicAuthority()
     *
     * 반 환 값 : int pubAuth - 작업 공개 권한
     *
     * 사     용 :
     * 작업에 공개 권한 반환
     *
     * <pre/>
     */
    public int getPublicAuthority() {
        return publicAuthority;
    }

    /**
     * <pre>
     * 메 소 드 : setCustomMode()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :
     * 상세화면 출력 여부 설정
     *
     * @param custom 상세 화면 출력 여부
     * <pre/>
     */
    public void setCustomMode(boolean custom) {
        this.customMode = custom;
    }

    /**
     * <pre>
     * 메 소 드 : isCustomMode()
     *
     * 반 환 값 : boolean custom - 상세화면 출력 여부
     *
     * 사     용 :
     * 상세화면 출력 여부 반환
     *
     * <pre/>
     */
    public boolean isCustomMode() {
        return customMode;
    }

    /**
     * <pre>
     * 메 소 드 : setOwner()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :
     * 작업 소유자 정보 설정
     *
     * @param owner 작업 소유자 정보
     * <pre/>
     */
    public void setOwner(UIUser owner) {
        // The owner is a full UIUser, whereas UIFileInfo keeps its owner only as an id.
        this.owner = owner;
    }

    /**
     * <pre>
     * 메 소 드 : getOwner()
     *
     * 반 환 값 : UIUser owner - 작업 소유자 정보
     *
     * 사     용 :
     * 작업 소유자 정보 반환
     *
     * <pre/>
     */
    public UIUser getOwner() {
        return owner;
    }

    /**
     * <pre>
     * 메 소 드 : setFileInfo()
     *
     * 반 환 값 : 없음
     *
     * 사     용 :
     * 연결된 파일 정보 설정
     *
     * @param fi 작업과 연결된 파일 정보
     * <pre/>
     */
    public void setFileInfo(UIFileInfo fi) {
        // Pairs with getFile, not a getFileInfo, so the setter and getter names differ.
        this.fileInfo = fi;
    }

    /**
     * <pre>
     * 메 소 드 : getFile()
     *
     * 반 환 값 : UIFileInfo fileInfo - 작업 첨부파일 정보
     *
     * 사     용 :
     * 작업과 연결된 파일 정보 반환
     *
     * <pre/>
     */
    public UIFileInfo getFile() {
        // Returns the same reference passed to setFileInfo, so changes made through it affect this
        // work.
        return fileInfo;
    }
}
