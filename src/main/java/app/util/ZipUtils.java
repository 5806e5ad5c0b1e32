/*
 * Writes a zip archive of one file or of a directory tree. A single file becomes one entry named
 * by its last path segment. A directory is walked recursively, and each file is named by its path
 * with the parent directory's path removed. Each entry keeps its file's modification time.
 */
package app.util;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static String getFileName(String path) {
        // Example: "/data/logs/app.txt" gives "app.txt"; split drops trailing empty parts, so a
        // path made only of separators gives an empty array and the empty string.
        String[] tokens = path.split(File.separator);

        if(tokens.length == 0) {
            return "";
        }

        return tokens[tokens.length - 1];
    }

    private static void addFolderToZip(ZipOutputStream zos, File folder, int basePathLength) throws IOException{
        // Subdirectories are entered recursively, and only files become entries; empty directories
        // add nothing.
        for (File file : folder.listFiles()){
            if (!file.isDirectory()){
                byte data[] = new byte[2048];
                String unmodifiedFilePath = file.getPath();
                // Example: zipping "/data/logs" passes 5, the length of "/data", so
                // "/data/logs/a.txt" becomes the entry "/logs/a.txt".
                String relativePath = unmodifiedFilePath.substring(basePathLength);
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                BufferedInputStream origin = new BufferedInputStream(fi, 2048);

                ZipEntry entry = new ZipEntry(relativePath);
                entry.setTime(file.lastModified());
                zos.putNextEntry(entry);
                int count;

                // Copies the file in 2048 byte blocks until read returns -1 at end of file.
                while ((count = origin.read(data, 0, 2048)) != -1) {
                    zos.write(data, 0, count);
                }
                origin.close();
            }else{
                addFolderToZip(zos, file, basePathLength);
            }
        }
    }

    /**
     * Returns true once the archive is written and closed, and false after logging any exception
     * raised on the way.
     */
    public static boolean zipFile(String filePath, String zipPath){
        File input = new File(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(zipPath);
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));

            if(!input.isDirectory()){
                byte data[] = new byte[2048];

                FileInputStream fi = new FileInputStream(filePath);
                BufferedInputStream origin = new BufferedInputStream(fi, 2048);

                ZipEntry entry = new ZipEntry(getFileName(filePath));
                entry.setTime(input.lastModified());
                zos.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, 2048)) != -1) {
                    zos.write(data, 0, count);
                }
            }else{
                // Using the parent's length keeps the folder's own name at the start of every
                // entry path.
                addFolderToZip(zos, input, input.getParent().length());
            }

            zos.close();
            return true;
        } catch (Exception e) {
            Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
        }

        return false;
    }
}
