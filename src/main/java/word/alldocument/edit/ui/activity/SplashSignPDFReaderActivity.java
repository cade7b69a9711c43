/*
 * Inherits SplashReaderActivity's behaviour: when created, it starts SplashActivity and finishes.
 * Its own view-cache map hides the parent's field.
 */
package word.alldocument.edit.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("CustomSplashScreen")
public final class SplashSignPDFReaderActivity extends SplashReaderActivity {
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();
}
