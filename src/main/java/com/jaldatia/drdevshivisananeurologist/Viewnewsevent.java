/*
 * Hosts four tabs, each running a whole activity as its content: the image, text and video blog
 * lists and a PDF blog view. The tabs appear in the order addTab is called.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class Viewnewsevent extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewnewsevent);
        TabHost tabhost=getTabHost();
        TabHost.TabSpec tabSpec;
        Intent intent;
        // intent and tabSpec are reused for every tab. Each spec takes its intent before the
        // variable is reassigned, so the tabs stay distinct.
        intent = new Intent().setClass(this, Viewnewsimage.class);
        // Every tab gets the same tag and the same ic_email icon; only the label differs.
        tabSpec = tabhost.newTabSpec("tab_name")
                .setIndicator(" Blog Image", getResources().getDrawable(R.drawable.ic_email))
                .setContent(intent);
        tabhost.addTab(tabSpec);
        intent = new Intent().setClass(this, Viewnewstext.class);
        tabSpec = tabhost.newTabSpec("tab_name")
                .setIndicator("Blog Text", getResources().getDrawable(R.drawable.ic_email))
                .setContent(intent);
        tabhost.addTab(tabSpec);
        intent = new Intent().setClass(this, Videoblogview.class);
        tabSpec = tabhost.newTabSpec("tab_name")
                .setIndicator("Blog Video", getResources().getDrawable(R.drawable.ic_email))
                .setContent(intent);
        tabhost.addTab(tabSpec);
        intent = new Intent().setClass(this, Viewpdfblog.class);
        tabSpec = tabhost.newTabSpec("tab_name")
                .setIndicator("Blog Pdf", getResources().getDrawable(R.drawable.ic_email))
                .setContent(intent);
        tabhost.addTab(tabSpec);
    }
}
