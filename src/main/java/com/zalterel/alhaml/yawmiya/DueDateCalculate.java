/*
 * Reads the saved period date from default shared preferences, parses it, adds 280 days through
 * Userinformations.addDays and writes the formatted result into textDueDate once, during onCreate.
 */
package com.zalterel.alhaml.yawmiya;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Shows the due date, 280 days after the period date that Userinformations saved as "perDate".
 */
public class DueDateCalculate extends AppCompatActivity {
    /**
     * The same pattern parses stored unpadded text such as 2024-1-1 and formats the result with
     * two-digit month and day.
     */
    DateFormat format=new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_due_date_calculate);
        TextView textDueDate = findViewById(R.id.textDueDate);

        // An absent key yields an empty string, which parse rejects, so the view keeps its layout
        // text.
        String perDate = PreferenceManager.getDefaultSharedPreferences(this).getString("perDate", "");
        try {
            textDueDate.setText(format.format(Userinformations.addDays(format.parse(perDate), 280)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
