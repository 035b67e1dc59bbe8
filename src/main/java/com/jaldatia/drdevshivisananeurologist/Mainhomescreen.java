/*
 * Shows the home layout and wires three of its buttons, each to start one screen: the photo
 * gallery, gallery management or the news tabs.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen, opened by Splashscrren2: one button for each screen that nothing else opens.
 */
public class Mainhomescreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainhomescreen);
        openOnClick(R.id.btnphotogallery, Photogalleryview.class);
        openOnClick(R.id.btnmanagephotogallery, Managephotogallery.class);
        openOnClick(R.id.btnnewsevent, Viewnewsevent.class);
    }

    /**
     * Looks the button up in the layout already set, so it must run after setContentView; an id
     * absent from that layout gives null and a NullPointerException.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Mainhomescreen.this, screen));
            }
        });
    }
}
