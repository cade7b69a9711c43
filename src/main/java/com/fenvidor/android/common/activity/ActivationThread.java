/*
 * Sends this app's package name and the device's ID to the server named by a string resource. When
 * the answer is accepted, it stores the sent request as the licence file, then asks the activity
 * to show the dialog for the result. A progress dialog is posted first, and the network call
 * blocks this thread.
 */
package com.fenvidor.android.common.activity;

import android.provider.Settings;

import com.fenvidor.android.common.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Activates this device at the licence server (license_server_url). "ACTIVATED" stores the
 * licence file and shows dialog 0; "NOT_LICENSED" shows 2 (this device is refused), no answer 1,
 * any other answer 3. An interrupted activation shows nothing.
 */
final class ActivationThread extends Thread {
    private final ActivationActivity activity;

    ActivationThread(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new ShowProgressDialogRunnable(activity));
        String body = "activate=1&package=" + activity.getPackageName() + "&device="
                + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        int dialogId;
        try {
            String answer = post(activity.getString(R.string.license_server_url), body);
            if (answer.equals("ACTIVATED")) {
                // Mode 0 keeps the file private to the app; a failure to write here is an
                // IOException, so it ends as dialog 1.
                try (FileOutputStream out = activity.openFileOutput("license", 0)) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                dialogId = 0;
            } else {
                // An answer such as "HTTP 500" from post, or an empty first line, falls to 3.
                dialogId = answer.equals("NOT_LICENSED") ? 2 : 3;
            }
        } catch (IOException e) {
            dialogId = 1;
        }
        // An interrupt does not stop the network call; it only keeps the result dialog from
        // showing.
        if (!isInterrupted()) {
            activity.showDialogWithDelay(dialogId);
        }
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status but 200 becomes text rather than an exception, so run treats it as an
            // unknown answer.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "HTTP " + connection.getResponseCode();
            }
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line = in.readLine();
                // Only the first line counts, trimmed; an empty body gives "".
                return line == null ? "" : line.trim();
            }
        } finally {
            connection.disconnect();
        }
    }
}
