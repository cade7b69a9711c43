package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : TUser
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class TUser {

    /**
     * Identity only; TGetUser adds authority on top of these fields.
     */
    public String id;
    /**
     * 유저의 아이디
     */
    public String name;
    /**
     * 유저의 이름
     */
    public String email;
    /**
     * 유저의 이메일
     */
}
