/*
 * Writes a folder, recursively, into one zip file at a given path, naming each entry by its path
 * relative to the folder's parent so the folder name is the top level. zipFolder opens the output
 * and calls the recursive zipFiles, which copies file contents in 4096-byte chunks and adds
 * entries for empty directories.
 */
package com.taltalia.eye.publico.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    public final static int ZIP_SUCCEED = 0;

    /**
     * folderString is the parent path ending in a separator and fileString the relative path used
     * as the entry name; folder /a/logs gives "/a/" and "logs", so /a/logs/x.txt is stored as
     * logs/x.txt.
     */
    private static void zipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam)
            throws Exception {
        if (zipOutputSteam == null)
            return;

        File file = new File(folderString + fileString);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zipOutputSteam.putNextEntry(zipEntry);

                int len;
                byte[] buffer = new byte[4096];

                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }

                zipOutputSteam.closeEntry();
            } finally {
                inputStream.close();
            }
        } else {
            String[] fileList = file.list();
            if (fileList == null)
                throw new IOException("Cannot list " + file.getPath());

            // An empty directory would leave no entry at all, so it gets one whose name ends in a
            // separator.
            if (fileList.length <= 0) {
                ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }

            for (int i = 0; i < fileList.length; i++) {
                zipFiles(folderString, fileString + File.separator + fileList[i], zipOutputSteam);
            }
        }
    }

    public static String zipFolder(String srcFolder, String destZipFilePath) throws Exception {
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(destZipFilePath));

        try {
            File file = new File(srcFolder);
            zipFiles(file.getParent() + File.separator, file.getName(), zip);
            zip.finish();
        } finally {
            zip.close();
        }

        return destZipFilePath;
    }
}
