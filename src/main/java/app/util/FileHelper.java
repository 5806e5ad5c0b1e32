/*
 * Wraps file operations for app storage and the cache directory. Most methods create a fresh
 * FileStorage on the UI context per call and pass it the name unchanged, so what a name resolves
 * to is decided there; appendToFile, createCacheFile and readFileBase64 instead open java.io paths
 * directly. Writing content goes through appendToFile, which only appends when fileExists reports
 * the name, so a file must exist before content can be written.
 */
package app.util;

import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import app.util.storage.FileStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FileHelper
{
    private static final String TAG = "FileUtils";

    private static void appendToFile(String fileName, String fileContent)
    {
        // A missing file is not created: the call returns without writing or logging.
        if (!fileExists(fileName)) return;

        // getBytes() uses the platform default charset.
        byte[] bytes = fileContent.getBytes();

        FileOutputStream fileOutputStream;
        try
        {
            // The true flag opens in append mode, so existing content is kept.
            fileOutputStream = new FileOutputStream(new File(fileName), true);

            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
        }
        catch (IOException e)
        {
            Logger.logError(TAG, "Failed to append content to file", e);
        }
    }

    public static boolean writeFile(String fileName, String fileData)
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());
        // Any stored file of that name is deleted before save; the delete result is ignored and
        // the return value is save's.
        deleteStoredFile(fileName);
        return fileStorage.save(fileName, fileData);
    }

    public static boolean removeFile(String fileName)
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());

        // Directories are refused with false; deleteTempFile is the method that deletes them.
        if (isDirectoryPath(fileName))
        {
            return false;
        }
        else
        {
            return fileStorage.remove(fileName);
        }
    }

    public static String createCacheFile(String pathName, String fileName, String fileData)
    {
        // For pathName reports and fileName a.txt the file is <cacheDir>/reports/a.txt; mkdirs
        // creates any missing parents and its result is not checked.
        String storingPath = String.format("%s%s%s", CoreApplicationClass.getInstance().getCacheDir(), File.separator, pathName);
        File dir = new File(storingPath);
        if (!dir.exists())
            dir.mkdirs();

        File file = new File(dir, fileName);
        try
        {
            // createNewFile returns false when the file already exists, and then nothing is
            // written and null is returned, so an existing cache file is never overwritten.
            if (file.createNewFile())
            {
                writeFileContent(file.getAbsolutePath(), fileData);
                return file.getAbsolutePath();
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean deleteStoredFile(String fileName)
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());

        // Returns false without calling FileStorage.delete when the name does not exist.
        if (fileExists(fileName))
        {
            return fileStorage.delete(fileName);
        }
        return false;
    }

    public static boolean deleteTempFile(String fileName)
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());

        // Only a directory is deleted here; a plain file name returns false.
        if (isDirectoryPath(fileName))
            return fileStorage.deleteDirectory(fileName);
        else
            return false;
    }

    public static boolean fileExists(String fileName)
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());
        return fileStorage.exists(fileName);
    }

    public static boolean isDirectoryPath(String fileName)
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());
        return fileStorage.isDirectory(fileName);
    }

    public static String readFileBase64(String filePath)
    {
        try
        {
            File file = new File(filePath);
            // The buffer is sized from file.length() cast to int and filled by one read call; a
            // short read or a missing file leads to the empty string. Flag 0 is Base64.DEFAULT, so
            // the encoded text contains line breaks.
            byte[] bytes = new byte[(int) file.length()];

            try (FileInputStream inputStream = new FileInputStream(file))
            {
            int bytesRead = inputStream.read(bytes);
            if (bytesRead < file.length())
            {
                throw new IOException("Could not completely read file " + file.getName());
            }

            // Convert file into Base64 String
            return Base64.encodeToString(bytes, 0, bytesRead, 0);
            }
        }
        catch (IOException exception)
        {
            Logger.logError(LoggerPresenter.LogLevelAlias.ERROR.getLabel(), exception.getMessage(), exception);
        }
        return "";
    }

    public static String getStoragePath()
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());
        return fileStorage.getBasePath();
    }

    public static List<File> listFiles(String fileName)
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());
        return fileStorage.list(fileName);
    }

    public static String readFileText(String fileName)
    {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getUiContext());
        // A missing file gives null rather than an empty string.
        if (fileExists(fileName))
        {
            return fileStorage.read(fileName);
        }
        return null;
    }

    public static void writeFileContent(String fileName, String fileContent)
    {
        // Appends rather than replaces, and writes nothing unless the file already exists.
        appendToFile(fileName, fileContent);
    }
}
