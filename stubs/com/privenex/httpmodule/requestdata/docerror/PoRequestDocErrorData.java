package com.privenex.httpmodule.requestdata.docerror;

/**
 * Stand-in for the account server's document error report (the server is not rebuilt).
 */
public class PoRequestDocErrorData {
}
