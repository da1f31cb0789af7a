/*
 * Seeds the period date before the activity is built, because onCreate reads the preference only
 * once, then checks the due date the screen renders.
 */
package com.zalterel.alhaml.yawmiya;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DueDateCalculateTest {

    @Test
    public void showsTheDueDate280DaysAfterTheSavedPeriodDate() {
        // commit writes synchronously, so the value is present when setup runs onCreate; the
        // unpadded form matches what the date field saves.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("perDate", "2024-1-1").commit();
        DueDateCalculate screen = Robolectric.buildActivity(DueDateCalculate.class).setup().get();
        assertEquals("2024-10-07", ((TextView) screen.findViewById(R.id.textDueDate)).getText().toString());
    }
}
