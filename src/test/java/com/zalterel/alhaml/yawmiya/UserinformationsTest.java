/*
 * Drives the Userinformations date screen under Robolectric. Tapping the non-focusable field opens
 * a date picker, and confirming it fills the field and sets dueDate. The setDateButton then either
 * shows an error alert or saves perDate and, after two confirm taps, starts DueDateCalculate. The
 * helpers tapField, pick and next wrap these steps, each reading the newest dialog from
 * ShadowDialog, and one test calls the static date methods directly.
 */
package com.zalterel.alhaml.yawmiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.DatePicker;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserinformationsTest {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * JUnit creates a new test instance for each test method, so each test gets a freshly built
     * screen with an empty field.
     */
    private final Userinformations screen = Robolectric.buildActivity(Userinformations.class).setup().get();

    private DatePickerDialog tapField() {
        screen.editTex.performClick();
        // The picker is taken as the latest dialog, so this must follow the click before any other
        // dialog opens.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private void pick(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // The offset is counted from today: the tests expect -365 to be rejected by the screen's
        // check and -70 to be accepted.
        day.add(Calendar.DATE, daysFromToday);
        DatePickerDialog picker = tapField();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click is delivered through the main looper, so idling lets the date-set
        // callback update the field before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SweetAlertDialog next() {
        screen.findViewById(R.id.setDateButton).performClick();
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherOpensTheDateScreenWithItsAds() {
        Intent launch = screen.getPackageManager().getLaunchIntentForPackage(screen.getPackageName());
        assertEquals(Userinformations.class.getName(), launch.getComponent().getClassName());
        assertFalse(screen.editTex.isFocusable());
        assertSame(screen.findViewById(R.id.adView), screen.mAdView);
    }

    @Test
    public void pickedDateFillsTheFieldUnpaddedAndSetsTheDueDate() throws Exception {
        DatePicker picker = tapField().getDatePicker();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        // Months are zero-based, so 2 is March; the field then shows 2024-3-5 unpadded, and
        // dueDate lands 280 days later on 2024-12-10.
        picker.updateDate(2024, 2, 5);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-3-5", screen.editTex.getText().toString());
        assertEquals("2024-12-10", format.format(screen.dueDate));
    }

    @Test
    public void nextWithNoDateShowsTheError() {
        SweetAlertDialog alert = next();
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert.getAlerType());
        assertEquals("لم يتم تحديد أي تاريخ..!", alert.getContentText());
    }

    @Test
    public void nextWithADateOutsideTheWindowShowsTheErrorAndClearsTheField() {
        pick(-365);
        assertEquals(SweetAlertDialog.ERROR_TYPE, next().getAlerType());
        assertEquals("", screen.editTex.getText().toString());
    }

    @Test
    public void nextWithAGoodDateSavesItAndTwoConfirmsOpenTheDueDateScreen() {
        pick(-70);
        SweetAlertDialog alert = next();
        String saved = PreferenceManager.getDefaultSharedPreferences(screen).getString("perDate", null);
        assertEquals(screen.editTex.getText().toString(), saved);
        assertEquals(SweetAlertDialog.WARNING_TYPE, alert.getAlerType());
        // The first confirm turns the same alert into a success alert instead of closing it; only
        // the second confirm starts the next screen.
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, alert.getAlerType());
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // No real launch happens here, so the started intent is read from what the shadow
        // recorded.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DueDateCalculate.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void daysBetweenTruncatesAndKeepsTheSignAndAddDaysCrossesTheYear() throws Exception {
        // 86399999 ms is one millisecond short of a day, so the difference truncates to 0; the
        // second case gives -2, the first date minus the second.
        assertEquals(0, Userinformations.daysBetween(new Date(0), new Date(86399999)));
        assertEquals(-2, Userinformations.daysBetween(new Date(0), new Date(2 * 86400000L)));
        // 2024 is a leap year, so 280 days after January 1 falls on October 7.
        assertEquals("2024-10-07", format.format(Userinformations.addDays(format.parse("2024-1-1"), 280)));
    }
}
