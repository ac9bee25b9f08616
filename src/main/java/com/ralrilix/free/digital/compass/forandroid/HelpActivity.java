/*
 * Help screen whose click handler closes the activity when the back arrow is tapped. For a view
 * with id compass_image_bottom, it starts MainActivity first and then closes. Other ids are
 * ignored. onCreate registers a listener only on the back arrow.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.compass.locale.LocaleHelper;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backArrow;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout);
        backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back arrow skips both checks and falls through to finish. The compass id opens
        // MainActivity and then also reaches finish.
        if (id != R.id.back_arrow) {
            if (id != R.id.compass_image_bottom) {
                return;
            }
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        finish();
    }
}
