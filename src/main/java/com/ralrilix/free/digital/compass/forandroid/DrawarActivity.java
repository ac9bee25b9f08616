/*
 * Shows the drawar_layout screen and does nothing more, after wrapping its base context with
 * LocaleHelper like the app's other activities.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.compass.locale.LocaleHelper;

public class DrawarActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawar_layout);
    }
}
