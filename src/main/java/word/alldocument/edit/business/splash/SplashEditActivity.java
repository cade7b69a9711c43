/*
 * Forwards the incoming intent, extras included, to SplashActivity with a source tag under
 * key_from, then finishes itself.
 */
package word.alldocument.edit.business.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("CustomSplashScreen")
public class SplashEditActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Reusing getIntent keeps its action, data and extras, and only the target class changes.
        intent.setClassName(this, SplashActivity.class.getName());
        intent.putExtra("key_from", getSource());
        startActivity(intent);
        finish();
    }

    /**
     * Subclasses override this to name the launch source placed under key_from.
     */
    public String getSource() {
        return "external";
    }
}
