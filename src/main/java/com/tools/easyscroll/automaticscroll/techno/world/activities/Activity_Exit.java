/*
 * Confirmation screen that Home opens when back is pressed. onCreate inflates the layout and gives
 * each of the two buttons its own click handler.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.easyscroll.automaticscroll.techno.world.R;

/**
 * Asks whether to leave. Yes closes the app, no goes back to Home.
 */
public class Activity_Exit extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this screen and every activity beneath it in the task,
                // so no screen is left to return to and nothing new is started.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home finished itself when it opened this screen, so a fresh Home has to be
                // started before this one finishes.
                startActivity(new Intent(Activity_Exit.this, Activity_Home.class));
                finish();
            }
        });
    }
}
