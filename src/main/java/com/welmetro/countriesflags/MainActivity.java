/*
 * Sends each of the four home buttons to its screen. onCreate makes this activity the click
 * listener of every button, and onClick chooses which screen to start from the id of the view that
 * was tapped.
 */
package com.welmetro.countriesflags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The home screen: one button for each of the four screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_flag_list).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_easy).setOnClickListener(this);
        findViewById(R.id.btn_hard).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view id that is not one of the four matches no case and starts nothing. Each case
        // breaks, so one tap starts one screen.
        switch (v.getId()) {
            case R.id.btn_flag_list:
                startActivity(new Intent(this, FlagListActivity.class));
                break;
            case R.id.btn_search:
                startActivity(new Intent(this, FlagSearchActivity.class));
                break;
            case R.id.btn_easy:
                startActivity(new Intent(this, EasyMdeActivity.class));
                break;
            case R.id.btn_hard:
                startActivity(new Intent(this, HardModeActivity.class));
                break;
        }
    }
}
