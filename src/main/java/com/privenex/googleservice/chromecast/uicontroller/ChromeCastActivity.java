package com.privenex.googleservice.chromecast.uicontroller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privenex.googleservice.chromecast.PoChromeCastData;

/**
 * The cast remote control's screen (the cast notification's target on a phone): it shows
 * UiChromeCastFragment for the document of its "castdata" extra; the fragment closes the screen
 * when no cast session is up or the session ends.
 */
public class ChromeCastActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        UiChromeCastFragment fragment = UiChromeCastFragment.newInstance();
        fragment.setChromeCastData((PoChromeCastData) getIntent().getParcelableExtra("castdata"));
        fragment.show(getSupportFragmentManager(), UiChromeCastFragment.TAG);
    }
}
