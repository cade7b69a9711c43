/*
 * Carries the access token from the token thread to the UI thread, where it calls the activity's
 * doGyeonggiLogin.
 */
package com.sysafen.document.activity;

class GyeonggiLoginRunnable implements Runnable {
    final String token;
    final ActNLoginLogin login;

    GyeonggiLoginRunnable(ActNLoginLogin login, String token) {
        this.login = login;
        this.token = token;
    }

    @Override
    public void run() {
        login.doGyeonggiLogin(token);
    }
}
