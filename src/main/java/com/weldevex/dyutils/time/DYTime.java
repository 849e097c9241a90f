/*
 * Formats the current moment as text in two fixed orders, date first or time first, using the
 * default locale and time zone.
 */
package com.weldevex.dyutils.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DYTime {

    public static String getCurrentDateAndTime(){

        Calendar calendar = Calendar.getInstance();

        // A new formatter on each call means no SimpleDateFormat is shared between callers; HH
        // gives 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());

        String DateAndTime = simpleDateFormat.format(calendar.getTime());

        return DateAndTime;
    }

    public static String getCurrentTimeAndDate(){
        Calendar calendar = Calendar.getInstance();

        // Same fields as getCurrentDateAndTime, but the time comes first.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy" , Locale.getDefault());

        String DateAndTime = simpleDateFormat.format(calendar.getTime());

        return DateAndTime;
    }

}
