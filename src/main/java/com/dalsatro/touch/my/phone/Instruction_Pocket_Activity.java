/*
 * Shows the activity_pocket_mode layout with a banner ad in adView, and finishes when the bk_btn
 * image is tapped.
 */
package com.dalsatro.touch.my.phone;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.common.base.ui.helpers.AdManager;
import com.google.android.gms.ads.AdView;

public class Instruction_Pocket_Activity extends AppCompatActivity {
    public AdManager adManager;
    public AdView adView;
    public ImageView bk_btn;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pocket_mode);
        // Each onCreate makes a new AdManager from the Application and initializes it before
        // loadBanner is called.
        this.adManager = new AdManager(getApplication());
        this.adManager.initialize();
        this.adView = findViewById(R.id.adView);
        this.adManager.loadBanner(this.adView);
        // bk_btn is looked up after setContentView, which findViewById needs, and its click closes
        // only this screen.
        this.bk_btn = findViewById(R.id.bk_btn);
        this.bk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Instruction_Pocket_Activity.this.finish();
            }
        });
    }
}
