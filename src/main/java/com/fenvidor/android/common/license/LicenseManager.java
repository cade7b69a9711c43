/*
 * Sends the package name and the device's Android ID as a form body to the configured server on a
 * new thread named "license-check". It then hands the trimmed first line of the reply to the
 * checker through a main-looper handler. check may be called from any thread, but ask runs only on
 * the worker thread and the checker's methods only on the main thread.
 */
package com.fenvidor.android.common.license;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.fenvidor.android.common.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the licence server (license_server_url) whether this package may run on this device. The
 * answer "LICENSED" allows it, "NOT_LICENSED" refuses; anything else is an application error and
 * no answer at all a network error. The checker hears the result on the main thread.
 */
public class LicenseManager {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LicenseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void check(final LicenseChecker checker) {
        final String url = context.getString(R.string.license_server_url);
        // The ID is read on the calling thread; a null ID is concatenated as the text "null".
        final String body = "package=" + context.getPackageName() + "&device="
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = ask(url, body);
                } catch (IOException e) {
                    answer = null;
                }
                // A final copy is needed because the inner Runnable may only capture effectively
                // final locals.
                final String result = answer;
                // The result is decided on the main thread because the checker removes and shows
                // the activity's dialogs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            checker.networkError();
                        } else if (result.equals("LICENSED")) {
                            checker.allow();
                        } else if (result.equals("NOT_LICENSED")) {
                            checker.dontAllow();
                        } else {
                            // A non-200 reply arrives here as, say, "HTTP 503", and an empty body
                            // as "", both as application errors.
                            checker.applicationError(result);
                        }
                    }
                });
            }
        }, "license-check").start();
    }

    private static String ask(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Each wait is capped at 10,000 ms; running past either throws an IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "HTTP " + connection.getResponseCode();
            }
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line = in.readLine();
                // Only the first line counts, trimmed, so "LICENSED\r\n" still matches.
                return line == null ? "" : line.trim();
            }
        } finally {
            // Runs on every path, the early HTTP return and thrown exceptions included.
            connection.disconnect();
        }
    }
}
