package app.util.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Text files under one base folder (by default the app's private files folder). Names are
 * relative to the base folder; an absolute path is used as it is. Failures are reported as false
 * or null, never thrown.
 */
public class FileStorage {

    private final File baseDir;

    public FileStorage(Context context) {
        this(context.getFilesDir());
    }

    public FileStorage(File baseDir) {
        this.baseDir = baseDir;
    }

    public FileStorage(String basePath) {
        this(new File(basePath));
    }

    public String getBasePath() {
        return baseDir.getAbsolutePath();
    }

    private File resolve(String name) {
        File file = new File(name);
        return file.isAbsolute() ? file : new File(baseDir, name);
    }

    /** Writes the text (UTF-8), replacing the file; missing folders are created. */
    public boolean save(String name, String data) {
        File file = resolve(name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write((data != null ? data : "").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /** The file's text (UTF-8), or null when it does not exist or cannot be read. */
    public String read(String name) {
        File file = resolve(name);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < buffer.length && (read = in.read(buffer, offset, buffer.length - offset)) != -1) {
                offset += read;
            }
            return new String(buffer, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public boolean exists(String name) {
        return resolve(name).exists();
    }

    public boolean isDirectory(String name) {
        return resolve(name).isDirectory();
    }

    /** Deletes a plain file; false for a folder or a missing file. */
    public boolean remove(String name) {
        File file = resolve(name);
        return file.isFile() && file.delete();
    }

    /** Deletes the file, or the folder if it is empty. */
    public boolean delete(String name) {
        File file = resolve(name);
        return file.exists() && file.delete();
    }

    /** Deletes the folder with everything in it. */
    public boolean deleteDirectory(String name) {
        File dir = resolve(name);
        return dir.isDirectory() && deleteRecursively(dir);
    }

    /** The files and folders directly in the folder, sorted by name; empty when it is not a folder. */
    public List<File> list(String name) {
        File dir = resolve(name);
        File[] files = dir.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}
