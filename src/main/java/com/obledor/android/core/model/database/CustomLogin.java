/*
 * Keeps the signed-in user's login details in one row of the customLogin table, always addressed
 * as id 0, in the session's settings database. addNewUser writes the whole row, setPicture changes
 * only the profile image of an existing row, and deleteUser removes it; each getter reads one
 * column of that row and returns null or 0 when no row exists. Profile images are stored as PNG
 * bytes via QrCodeUtils and decoded back to a Bitmap on read.
 */
package com.obledor.android.core.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

import app.util.QrCodeUtils;

import net.sqlcipher.database.SQLiteDatabase;

public class CustomLogin {

    private static final String TAG = CustomLogin.class.getSimpleName();

    public static void deleteUser() {
        SessionInformation.getInstance().getSettings().getWritableDatabase().delete("customLogin", "id = 0", null);
    }

    /**
     * Writes the id 0 row with CONFLICT_REPLACE, so a conflicting earlier row is removed rather
     * than merged; columns not put here, such as imageProfile when no image is given, do not carry
     * over from it.
     */
    public static void addNewUser(String contractNumber, String username, Bitmap imageProfile, Integer loginAce) {
        SQLiteDatabase db = SessionInformation.getInstance().getSettings().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", 0);
        values.put("contractNumber", contractNumber);
        values.put("username", username);
        // A null loginAce keeps the currently stored type, because getLoginAccessCodeType runs
        // before the replace and gives 0 when no row exists yet. The value is stored as text, for
        // example 3 becomes "3".
        String loginAccessCodeValue = loginAce != null ? String.valueOf(loginAce) : String.valueOf(getLoginAccessCodeType());
        values.put("loginAccessCodeType", loginAccessCodeValue);
        if (imageProfile != null) {
            values.put("imageProfile", QrCodeUtils.toPngBytes(imageProfile));
        }
        db.insertWithOnConflict("customLogin", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns the contractNumber column, with the same query as getContractNumber.
     */
    public static String getValue() {
        Cursor cursor = SessionInformation
                .getInstance()
                .getSettings()
                .getReadableDatabase()
                .query("customLogin", new String[]{"contractNumber"}, "id = 0", null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        } else {
            String acc = cursor.getString(0);
            cursor.close();
            return acc;
        }
    }

    public static String getContractNumber() {
        Cursor cursor = SessionInformation
                .getInstance()
                .getSettings()
                .getReadableDatabase()
                .query("customLogin", new String[]{"contractNumber"}, "id = 0", null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        } else {
            String contractNumber = cursor.getString(0);
            cursor.close();
            return contractNumber;
        }
    }

    /**
     * Returns 0 both when no row exists and when the column is NULL; a stored value that is not an
     * integer throws NumberFormatException.
     */
    public static int getLoginAccessCodeType() {
        Cursor cursor = SessionInformation
                .getInstance()
                .getSettings()
                .getReadableDatabase()
                .query("customLogin", new String[]{"loginAccessCodeType"}, "id = 0", null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return 0;
        } else {
            String loginAccessCodeType = cursor.getString(0);
            cursor.close();
            if (loginAccessCodeType != null)
                return Integer.parseInt(loginAccessCodeType);
            return 0;
        }
    }

    public static String getUsername() {
        Cursor cursor = SessionInformation
                .getInstance()
                .getSettings()
                .getReadableDatabase()
                .query("customLogin", new String[]{"username"}, "id = 0", null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        } else {
            String username = cursor.getString(0);
            cursor.close();
            return username;
        }
    }

    /**
     * An update, not an insert: with no id 0 row nothing is written, so addNewUser must have run
     * first.
     */
    public static void setPicture(Bitmap imageBitmap) {
        SQLiteDatabase db = SessionInformation.getInstance().getSettings().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("imageProfile", QrCodeUtils.toPngBytes(imageBitmap));
        db.update("customLogin", values, "id = 0", null);
    }

    public static Bitmap getPicture() {
        Cursor cursor = SessionInformation
                .getInstance()
                .getSettings()
                .getReadableDatabase()
                .query("customLogin", new String[]{"imageProfile"}, "id = 0", null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        } else {

            // The blob is read twice, once for the null check and once to decode; a NULL column
            // returns null without decoding.
            if (cursor.getBlob(0) != null) {
                Bitmap bitmap = QrCodeUtils.decodeBitmap(cursor.getBlob(0));
                cursor.close();
                return bitmap;
            } else {
                cursor.close();
                return null;
            }

        }
    }


}
