/*
 * Deletes folders under the fixed /sdcard/ path depth-first, logging and swallowing every
 * exception.
 */
package app.util;

import java.io.File;

public class SdcardFileCleaner
{
    private static final String TAG = "FilesUtils";

    /**
     * Deletes a folder on the sdcard if the folder exists.
     *
     * @param folder The folder that needs to be deleted
     */

    public static void clearSdcardFolder(String folder)
    {
        try
        {
            File clearFolder = new File("/sdcard/" + folder);
            if (clearFolder.exists() && clearFolder.isDirectory())
            {
                deleteRecursively(clearFolder);
            }
        }
        catch (Exception ex)
        {
            Logger.logDebug(TAG, ex.getMessage());
        }
    }


    public static void deleteRecursively(File fileOrDirectory)
    {
        try
        {
            if (fileOrDirectory.isDirectory())
            {
                // Children are deleted before their parent, since File.delete fails on a non-empty
                // directory; a failure in one child is caught in its own call, so its siblings are
                // still processed. If listFiles returns null the loop throws, the catch logs it
                // and this directory is left in place.
                for (File child : fileOrDirectory.listFiles())
                {
                    deleteRecursively(child);
                }
            }
            // The boolean from delete is ignored, so an entry that cannot be deleted is skipped
            // silently.
            fileOrDirectory.delete();
        }
        catch (Exception ex)
        {
            Logger.logDebug(TAG, ex.getMessage());
        }

    }
}
