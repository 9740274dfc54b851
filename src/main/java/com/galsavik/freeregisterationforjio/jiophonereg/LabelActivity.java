/*
 * onCreate builds a bare TextView holding getTitle() and makes it the whole content view; the plan
 * screens and BookingActivity add nothing, so each shows only its own title.
 */
package com.galsavik.freeregisterationforjio.jiophonereg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A plain screen that says what it is: it shows its label from the manifest.
 */
public abstract class LabelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getTitle());
        setContentView(text);
    }
}
