package com.privenex.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens with an action bar.
 */
public class ActPoAppCompatBase extends AppCompatActivity {
}
