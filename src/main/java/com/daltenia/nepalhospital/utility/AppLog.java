/*
 * Offers a static showLog entry point that takes a message string and a second string.
 */
package com.daltenia.nepalhospital.utility;

public class AppLog {
    public static void showLog(String msg, String what) {
    }
}
