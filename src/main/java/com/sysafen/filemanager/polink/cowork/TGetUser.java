package com.sysafen.filemanager.polink.cowork;

/**
 * <pre>
 * 클 래 스 : TGetUser
 *
 * 상 속 : NA
 *
 * 구 현 : NA
 *
 * 사 용 : NA
 *
 * </pre>
 */
public class TGetUser {

    /**
     * Same fields as TUser plus authority, an int that defaults to 0.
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
    public int authority;
    /**
     * 유저의 권한
     */
}
