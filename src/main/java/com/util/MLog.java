/*
 * Logging helpers with a String, a tag-and-String and a Class-and-String overload per level; each
 * Class overload uses the class's simple name as tag and prefixes the message with the caller's
 * class and line.
 */
package com.util;

public class MLog {

    private static final String TAG_START = "---cl----";

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(Class cla, String msg) {
        i(cla.getSimpleName(), getCaller() + msg);
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(Class cla, String msg) {
        e(cla.getSimpleName(), getCaller() + msg);
    }








    public static void w(String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(Class cla, String msg) {
        w(cla.getSimpleName(), getCaller() + msg);
    }

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void d(Class cla, String msg) {
        d(cla.getSimpleName(), getCaller() + msg);
    }

    public static void v(String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void v(Class cla, String msg) {
        v(cla.getSimpleName(), getCaller() + msg);
    }

    private static String getCaller() {
        // Frame 4 is read as the code that called the Class overload, past the stack-trace,
        // getCaller and overload frames; a shorter stack returns null, which concatenation turns
        // into the text "null".
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        if (traces.length < 5) {
            return null;
        }
        StackTraceElement trace = traces[4];
        String tag = trace.getClassName();
        // Only the part after the last dot is kept, so com.util.MStringUtils$Clickable becomes
        // "MStringUtils$Clickable".
        int index = tag.lastIndexOf(".");
        if (index > 0) {
            tag = tag.substring(index + 1, tag.length());
        }
        return "[" + tag + " - " + trace.getLineNumber() + "] ";
    }
}
