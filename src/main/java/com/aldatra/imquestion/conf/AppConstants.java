/*
 * Holds shared public constants: four tab tag strings, the app name and two integer codes.
 */
package com.aldatra.imquestion.conf;

public class AppConstants {
    public static final String TAB_HOME = "Home";
    public static final String TAB_MESSAGE = "Message";
    public static final String TAB_DIRECT_MESSAGE = "Diret Message";
    public static final String TAB_ME = "Me";
    public static final String APP_NAME = "qaservice";
    public static final int CODE_FIRST = 34;
    public static final int CODE_SECOND = 35;
}
