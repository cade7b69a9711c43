package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : UIPdfConvertInfo
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class UIPdfConvertInfo {

    /**
     * Mutable holder for one PDF conversion. mFileId, mPdfName and mConvertedTime stay null or 0
     * unless their setters run, so readers should expect those defaults.
     */
    private String mConvertId;
    /**
     * 변환 작업 아이디
     */
    private String mFileId;
    /**
     * (optional) 변환 처리 완료된 경우 존재, 변환된 파일의 아이디.
     */
    private String mPdfName;
    /**
     * (optional) 변환 처리 완료된 경우 존재, 파일의 이름.
     */
    private String mExt;
    /**
     * 파일의 확장자
     */
    private String mResult;
    /**
     * 변환 작업 상태
     */
    private int mConvertedTime;
    /**
     * (optional) Pdf 변환 진행 시간
     */

    /**
     * <pre>
     * 메 소 드 : getConvertId()
     *
     * 반 환 값 : 변환 작업 아이디
     *
     * 사     용 :
     *
     *      변환 작업 아이디 반환
     *
     * </pre>
     */
    public String getConvertId() {
        return mConvertId;
    }

    /**
     * <pre>
     * 메 소 드 : setConvertId()
     *
     * 반 환 값 : NA
     *
     * 사     용 :
     *
     *      변환 작업 아이디 설정
     *
     * @param convertId 변환 작업 아이디
     * </pre>
     */
    public void setConvertId(String convertId) {
        // All setters store the value as given, with no null, empty or format check.
        this.mConvertId = convertId;
    }

    /**
     * <pre>
     * 메 소 드 : getFileId()
     *
     * 반 환 값 : String - file ID
     *
     * 사     용 : (optional) 변환 처리 완료된 경우 존재, 변환된 파일의 아이디.
     * 변환 처리 완료된 경우 존재, 변환된 파일의 아이디 반환
     * <pre/>
     */
    public String getFileId() {
        return mFileId;
    }

    /**
     * <pre>
     * 메 소 드 : setFileId()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 변환 처리 완료된 경우 존재, 변환된 파일의 아이디.
     * 변환 처리 완료된 파일의 아이디 설정
     *
     * @param fileId 변환 처리 완료된 파일의 아이디
     * <pre/>
     */
    public void setFileId(String fileId) {
        // Setting mFileId does not touch mPdfName or mExt; each must be set on its own.
        this.mFileId = fileId;
    }

    /**
     * <pre>
     * 메 소 드 : getPdfName()
     *
     * 반 환 값 : String - Name
     *
     * 사     용 : 변환 처리 완료된 경우 존재, 변환된 파일의 이름.
     * 변환 처리 완료된 경우 존재, 파일의 이름
     *
     * <pre/>
     */
    public String getPdfName() {
        return mPdfName;
    }

    /**
     * <pre>
     * 메 소 드 : setPdfName()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 변환 처리 완료된 파일의 이름 설정
     *
     * @param name 변환 처리 완료된 파일의 이름
     * <pre/>
     */
    public void setPdfName(String name) {
        this.mPdfName = name;
    }

    /**
     * <pre>
     * 메 소 드 : getExt()
     *
     * 반 환 값 : String - 확장자
     *
     * 사     용 : 파일의 확장자 반환
     *
     * <pre/>
     */
    public String getExt() {
        return mExt;
    }

    /**
     * <pre>
     * 메 소 드 : setExt()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 파일의 확장자 설정
     *
     * @param ext 파일의 확장자
     * <pre/>
     */
    public void setExt(String ext) {
        this.mExt = ext;
    }

    /**
     * <pre>
     * 메 소 드 : getResult()
     *
     * 반 환 값 : String - Result
     *
     * 사     용 : 변환 작업 상태 반환
     *
     * <pre/>
     */
    public String getResult() {
        return mResult;
    }

    /**
     * <pre>
     * 메 소 드 : setResult()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : 변환 작업 상태 설정
     *
     * @param result 변환 작업 상태
     * <pre/>
     */
    public void setResult(String result) {
        // mResult is a free-form String, and no set of allowed states is enforced here.
        this.mResult = result;
    }

    /**
     * <pre>
     * 메 소 드 : getConvertedTime()
     *
     * 반 환 값 : int - Pdf 변환 진행 시간
     *
     * 사     용 : Pdf 변환 진행 시간 반환
     *
     * <pre/>
     */
    public int getConvertedTime() {
        return mConvertedTime;
    }

    /**
     * <pre>
     * 메 소 드 : setConvertedTime()
     *
     * 반 환 값 : 없음
     *
     * 사     용 : Pdf 변환 진행 시간 설정
     *
     * @param time Pdf 변환 진행 시간
     * <pre/>
     */
    public void setConvertedTime(int time) {
        // 0 is also the default, so a stored 0 cannot be told apart from a time that was never
        // set.
        this.mConvertedTime = time;
    }
}
