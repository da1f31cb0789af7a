/*
 * Lets the user pick a date, derives a due date 280 days later, and accepts the pick only when
 * that due date falls roughly within the coming 280 days. Tapping the read-only field opens a
 * DatePickerDialog whose callback fills the field and sets periodDate and dueDate. Tapping the
 * set-date button then checks dueDate against today, saves the raw date string to the default
 * shared preferences, and opens a two-step confirmation dialog that ends by starting
 * DueDateCalculate. Banner and interstitial ads load in onCreate, and the interstitial is shown on
 * acceptance if it has finished loading.
 */
package com.zalterel.alhaml.yawmiya;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Userinformations extends AppCompatActivity {
    final String MY_PREFS_NAME = "MyPrefsFile";
    String dateFromDatepicker = "", DatechoosfromDatePicker = "";
    EditText editTex;
    Calendar calendar;
    DatePickerDialog pickerDialog;
    /**
     * Captured once when the activity object is built, including the time of day; validation
     * compares against this moment, not the time of the button tap.
     */
    Date today = new Date();
    Date dueDate = null, periodDate = null;
    private InterstitialAd mInterstitialAd;
    AdView mAdView;

    /**
     * Parses the picker's unpadded year-month-day string; because dashes separate the fields,
     * single-digit months and days still parse.
     */
    DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
    DateFormat formatout=new SimpleDateFormat("yyyy-MMM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_userinformations);
        LinearLayout nextact = findViewById(R.id.setDateButton);
        editTex = findViewById(R.id.editTextGetDate);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersial_ad));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // Not focusable, so a tap runs the click listener and opens the picker instead of a
        // keyboard.
        editTex.setFocusable(false);
        // The text is not restored after recreation, so a non-empty field comes from onDateSet in
        // this instance, which is where dueDate is set.
        editTex.setSaveEnabled(false);

        editTex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                calendar = Calendar.getInstance();
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);

                pickerDialog = new DatePickerDialog(Userinformations.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1; fields are not
                        // zero-padded.
                        dateFromDatepicker = year + "-" + (month + 1) + "-" + dayOfMonth;
                        editTex.setText(dateFromDatepicker);

                        try {
                            periodDate=format.parse(dateFromDatepicker);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Parsing yields midnight, so dueDate is midnight 280 days after the
                        // picked day.
                        dueDate = addDays(periodDate, 280);

                    }
                }, year, month, dayOfMonth);
                pickerDialog.show();

            }
        });
        nextact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editTex.getText().toString().equals("")) {

                    showErrorAlert("لم يتم تحديد أي تاريخ..!");
                } else {
                    //checking for correct input of period date by user

                    int check = (int) daysBetween(dueDate, today);
                    // check is dueDate minus today in whole days, truncated toward zero: picking
                    // today gives 279.x, so 279 and accepted; picking tomorrow gives 280 and is
                    // rejected; a day 280 days back gives a fraction below zero, which truncates
                    // to 0 and is accepted.
                    Log.d("resrtor", check + "");


                    // Accepts dates whose due date lies from today to 279 days ahead; any other
                    // shows the error and clears the field.
                    if (check >= 0 && check < 280) {
                        // The ad is shown only if it has loaded; saving and confirmation run
                        // either way.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        saveSharedPref(dateFromDatepicker);
                        confirmDate();

                    } else {
                        showErrorAlert("لحساب موعد الولادة يجب إدخال تاريخ اول يوم لاخر دورة شهرية,الرجاء التأكد من إدخال التاريخ الصحيح ليعمل التطبيق على اعطائك المعلومات الصحيحة حول جنينك \n.");
                        // Clearing the field sends the next button tap to the empty-field branch
                        // until a new date is picked.
                        editTex.setText("");

                    }
                }

            }
        });
    }


    /**
     * Writes to the default shared preferences under "perDate", not to MY_PREFS_NAME; apply()
     * finishes the disk write asynchronously.
     */
    public void saveSharedPref(String date) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("perDate", date);//commiting date to the preferences xml file
        editor.apply();
    }


    /**
     * Positive when one is later than two; partial days are dropped toward zero. Days are fixed
     * 24-hour spans, so a daylight-saving change in between can shift the result by one.
     */
    public static long daysBetween(Date one, Date two) {
        return (one.getTime() - two.getTime()) / DateUtils.DAY_IN_MILLIS;
    }


    /**
     * Calendar handles month and year rollovers and keeps the time of day.
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        return cal.getTime();
    }


    public void showErrorAlert(String message) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("\u062e\u0637\u0640\u0640\u0623 \u0641\u064a \u0627\u0644\u062a\u0627\u0631\u064a\u062e")
                .setContentText(message)
                .show();
    }

    /**
     * Shows the chosen date for confirmation. The first confirm turns this same dialog into a
     * success dialog with a new listener, and only that second confirm starts DueDateCalculate;
     * the date is already saved before this dialog appears.
     */
    public void confirmDate() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("\u062a\u0623\u0643\u064a\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u062f!")
                .setContentText("استخدام هذا التاريخ\n" + dateFromDatepicker)
                .setConfirmText("\u0646\u0639\u0640\u0640\u0640\u0645")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog
                                .setTitleText("\u062a\u0645 \u062a\u0623\u0643\u064a\u0640\u0640\u062f \u0627\u0644\u062a\u0627\u0631\u064a\u062e \u0628\u0646\u062c\u0627\u062d")
                                .setContentText("يمكنك تغيير هذا التاريخ لاحقا")
                                .setConfirmText("تأكيد")
                                .setConfirmClickListener(null)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // This activity is not finished, so back navigation
                                        // returns here.
                                        startActivity(new Intent(Userinformations.this, DueDateCalculate.class));

                                    }
                                })
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                })
                .show();
    }
}
