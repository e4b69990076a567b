package com.app.clubfinder.util;

import android.util.Log;

/**
 * This class use to print a logger
 */
public class Logger {

    /**
     * Single switch for all four methods; when false, nothing is written to logcat or stdout.
     */
    private static boolean isDebug = true;

    /**
     * This method is use to print a verbose log
     */
    public static void vLog(String nameOFTag, String message) {
        // Every entry uses the same tag, so messages are told apart by the "name => message"
        // prefix.
        if (isDebug)
            Log.v("ClubFinder : ", nameOFTag + " => " + message);
    }

    /**
     * This method is use to print a warning log
     */
    public static void wLog(String nameOFTag, String message) {
        if (isDebug)
            Log.w("ClubFinder : ", nameOFTag + " => " + message);
    }

    /**
     * This method is use to print a error log
     */
    public static void eLog(String nameOFTag, String message) {
        if (isDebug)
            Log.e("ClubFinder : ", nameOFTag + " => " + message);
    }

    /**
     * This method is use to print a system print
     */
    public static void sLog(String message) {
        if (isDebug)
            System.out.println("ClubFinder : " + message);
    }

}
