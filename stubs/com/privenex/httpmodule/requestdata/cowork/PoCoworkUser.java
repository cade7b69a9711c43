package com.privenex.httpmodule.requestdata.cowork;

/**
 * Stand-in for the cowork server's user (an owner or an invited person).
 */
public class PoCoworkUser {
    public String id;
    public String email;
    public String name;
}
