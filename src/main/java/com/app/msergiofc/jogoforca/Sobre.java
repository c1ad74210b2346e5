/*
 * Shows the about screen: it inflates its layout, writes the build's version name after the
 * localized label, and closes itself when the action bar's up arrow is pressed.
 */
package com.app.msergiofc.jogoforca;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: the app's name and its version.
 */
public class Sobre extends AppCompatActivity {

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen, and the super call still runs so any other item gets
        // the default handling.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtVersao = findViewById(R.id.txtVersao);
        txtVersao.setText(getString(R.string.versao) + " " + BuildConfig.VERSION_NAME);
    }
}
