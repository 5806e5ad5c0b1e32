/*
 * Loads the native library "keysCore" when this class is first initialized.
 */
package com.obledor.android.core.utils;

public class RootUtils {

    static {
        System.loadLibrary("keysCore");
    }

}
