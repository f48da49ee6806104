/*
 * Shows the start screen and wires its two buttons to screens: new_survey starts
 * RegistrationActivity and records starts DataList, each with an explicit intent and nothing else
 * done on the click.
 */
package com.example.crud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Start screen: one button opens a new survey form, the other the list of stored records.
 */
public class DashboardActivity extends AppCompatActivity {
    Button newSurvey, records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups, or findViewById returns null and setting the
        // listeners throws.
        setContentView(R.layout.activity_dashboard);
        newSurvey = findViewById(R.id.new_survey);
        records = findViewById(R.id.records);
        newSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, RegistrationActivity.class));
            }
        });
        records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, DataList.class));
            }
        });
    }
}
