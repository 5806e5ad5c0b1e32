package app.util;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

public class RootBeerChecker
{
    private boolean checkRooted(Context context)
    {
        boolean isRooted = true;
        RootBeer rootBeer = new RootBeer(context);

        if (!rootBeer.isRooted())
        {
            isRooted = false;
        }

        return isRooted;
    }

    /**
     * Builds a fresh RootBeer for the given context on every call and returns its isRooted() result.
     */
    public boolean isRooted(Context context)
    {
        return checkRooted(context);
    }
}
