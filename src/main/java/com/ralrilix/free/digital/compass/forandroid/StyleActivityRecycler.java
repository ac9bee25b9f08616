/*
 * Shows six compass styles in a two-column grid, with buttons that open MainActivity, open help or
 * close the screen. onCreate hands styleList to the StyleAdapter while the list is still empty.
 * loadStyles then fills that same list and calls adapter.refresh, so refresh must follow any
 * change to the list.
 */
package com.ralrilix.free.digital.compass.forandroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.ui.CompassStyle;
import app.compass.ui.StyleAdapter;

import java.util.ArrayList;
import java.util.List;

public class StyleActivityRecycler extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public StyleAdapter adapter;
    public List<CompassStyle> styleList = new ArrayList<>();
    public ImageView compassImageBottom,helpImage,styleArrow;

    /**
     * Each entry pairs a compass drawable with a button drawable, alternating btn_style_1 and
     * btn_style_2, and an index from 1 to 6. The method appends, so each call adds six more
     * entries.
     */
    public void loadStyles() {
        styleList.add(new CompassStyle(R.drawable.compass_style_1,R.drawable.btn_style_1,1));
        styleList.add(new CompassStyle(R.drawable.compass_style_2,R.drawable.btn_style_2,2));
        styleList.add(new CompassStyle(R.drawable.compass_style_3,R.drawable.btn_style_1,3));
        styleList.add(new CompassStyle(R.drawable.compass_style_4,R.drawable.btn_style_2,4));
        styleList.add(new CompassStyle(R.drawable.compass_style_5,R.drawable.btn_style_1,5));
        styleList.add(new CompassStyle(R.drawable.compass_style_6,R.drawable.btn_style_2,6));

        adapter.refresh();
    }

    @Override
    public void onClick(View v) {
        // The compass image starts MainActivity without the "compass" extra that
        // HomeActivity.launchCompass sets. The arrow finishes this screen and goes back.
        switch (v.getId()) {
            case R.id.compass_image_bottom:
                Intent intent = new Intent(StyleActivityRecycler.this, MainActivity.class);
                startActivity(intent);
                break;

            case R.id.style_arrow:
                finish();
                break;

            case R.id.help_image_style:
                Intent helpIntent = new Intent(StyleActivityRecycler.this, HelpActivity.class);
                startActivity(helpIntent);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_recycler);

        compassImageBottom = findViewById(R.id.compass_image_bottom);
        compassImageBottom.setOnClickListener(this);
        helpImage = findViewById(R.id.help_image_style);
        helpImage.setOnClickListener(this);

        styleArrow = findViewById(R.id.style_arrow);
        styleArrow.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        // The 2 sets the number of grid columns, so the six styles fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new StyleAdapter(styleList, null, this);
        recyclerView.setAdapter(adapter);
        loadStyles();
    }

}
