/*
 * Fetches a word's raw wiki text from the Wiktionary site of the chosen language on a background
 * thread. Back on the main thread, it puts the text in the target popup if the owner's popup is
 * still showing. Any failure becomes the word followed by the exception's message, so the popup
 * gets either the entry or that message.
 */
package com.fenvidor.android.common.widget.wiktionary;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Reads a word's entry (its wiki text) from the Wiktionary of the language into the popup. */
public class DictionaryLookupTask extends AsyncTask<String, Void, String> {
    private final DictionaryPopup owner;
    private final DictionaryPopup target;
    private final IDicContentHelper.Languages language;
    private final String word;

    public DictionaryLookupTask(DictionaryPopup owner, DictionaryPopup target, IDicContentHelper.Languages language, String word) {
        this.owner = owner;
        this.target = target;
        this.language = language;
        this.word = word;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The word is URL-encoded as UTF-8, so spaces and non-Latin letters reach the title
            // parameter intact.
            URL url = new URL("https://" + language.code + ".wiktionary.org/w/index.php?action=raw&title="
                    + URLEncoder.encode(word, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the response in 4 KB chunks until read returns no bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return word + ": " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String entry) {
        // The popup may have been closed while the lookup ran; in that case the result is dropped.
        if (owner.popupWindow.isShowing()) {
            target.setText(entry);
        }
    }
}
