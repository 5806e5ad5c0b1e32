package app.util;

import android.content.Context;

import pictureToolslib.PictureTools;

public class PictureToolsChecker
{
    private boolean checkSupport(Context context)
    {
        boolean isSupported = true;
        PictureTools pictureTools = new PictureTools(context);

        if (!pictureTools.isRooted())
        {
            isSupported = false;
        }

        return isSupported;
    }

    /**
     * Builds a fresh PictureTools for the given context on every call and returns its isRooted() result.
     */
    public boolean isSupported(Context context)
    {
        return checkSupport(context);
    }
}
