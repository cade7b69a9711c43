package word.alldocument.edit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("CustomSplashScreen")
public class SplashReaderActivity extends AppCompatActivity {

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    /**
     * Starts SplashActivity with a bundle holding the "key_from" key, placed under the "bundle" key
     * that the receiver has to read, and finishes so that back from the splash does not return here.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent pdfIntent = new Intent(this, SplashActivity.class);
        Bundle extras = new Bundle();
        extras.putString("key_from", null);
        pdfIntent.putExtra("bundle", extras);
        startActivity(pdfIntent);
        finish();
    }

    /**
     * Keeps getIntent() returning the newest intent instead of the launching one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
