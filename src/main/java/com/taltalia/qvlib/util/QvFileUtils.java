/*
 * Small path-based file operations that report their result as a boolean; I/O errors in
 * createOrExistsFile and copyFile are logged through LogUtil and give false.
 */
package com.taltalia.qvlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers on paths: create, copy, rename, delete.
 */
public class QvFileUtils {
    public static boolean createOrExistsDir(String path) {
        if (path == null) return false;
        File dir = new File(path);
        // An existing path counts only if it is a directory, so a plain file with that name gives
        // false.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        // Likewise, an existing directory with this name gives false here.
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        // Missing parent folders are made first; if that fails, no file is attempted.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }

    public static boolean mkdir(String path) {
        return createOrExistsDir(path);
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // Only regular files are removed; a directory or a missing path gives false.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes everything inside the folder (the folder itself stays).
     */
    public static void delAllFile(String path) {
        if (path == null) return;
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File f : files) {
            // Depth first, so each subfolder is emptied before its own delete; failed deletes are
            // not reported.
            if (f.isDirectory()) delAllFile(f.getPath());
            f.delete();
        }
    }

    public static boolean renameFile(String from, String to) {
        if (from == null || to == null) return false;
        File src = new File(from);
        File dest = new File(to);
        if (!src.exists()) return false;
        // Creates the target's folders first, so the rename has somewhere to land.
        if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
        return src.renameTo(dest);
    }

    public static boolean copyFile(String from, String to) {
        File src = new File(from);
        if (!src.isFile()) return false;
        File dest = new File(to);
        if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
        // FileOutputStream truncates an existing target, so it is overwritten. The copy reads 8
        // KiB at a time until read returns -1.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }
}
