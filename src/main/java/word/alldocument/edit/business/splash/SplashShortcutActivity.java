/*
 * Forwards the incoming intent, with its extras, to SplashActivity tagged "shortcut" under
 * key_from and then finishes. It does the same redirect as SplashEditActivity, written out
 * separately.
 */
package word.alldocument.edit.business.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("CustomSplashScreen")
public class SplashShortcutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        intent.setClassName(this, SplashActivity.class.getName());
        intent.putExtra("key_from", "shortcut");
        startActivity(intent);
        finish();
    }
}
