package com.privenex.httpmodule.requestdata.cowork;

/**
 * Stand-in for the cowork server's attendee of a shared document (authority 0 none, 1 view, 2 edit).
 */
public class PoCoworkAttendee {
    public String userId;
    public String email;
    public String name;
    public int authority;
}
