// Stand-in for the LFilePicker library (com.leon.lfilepickerlibrary), which no registry serves. Written from the
// app's callers.
package com.leon.lfilepickerlibrary.utils;

public class Constant {

    /** The result extra: the picked paths, as a string list. */
    public static final String RESULT_INFO = "paths";

    private Constant() {
    }
}
