/*
 * Builds a temporary "logs" folder holding one empty sub-folder and one sub-folder with a
 * four-byte file. It zips the folder with ZipUtil.zipFolder and reads back the entry names and a
 * file size.
 */
package com.taltalia.eye.publico.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The log folder that feedback and the debug screen send is zipped with its sub-folders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipsFilesAndEmptyFoldersUnderTheFolderName() throws Exception {
        File logs = tmp.newFolder("logs");
        new File(logs, "empty").mkdir();
        File day = new File(logs, "day");
        day.mkdir();
        try (FileOutputStream out = new FileOutputStream(new File(day, "a.txt"))) {
            out.write("line".getBytes(StandardCharsets.UTF_8));
        }
        // The returned string is used as the path of the zip that is opened below.
        String zip = ZipUtil.zipFolder(logs.getPath(), new File(tmp.getRoot(), "logs.zip").getPath());

        List<String> names = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry e : Collections.list(file.entries())) names.add(e.getName());
            // "line" is 4 UTF-8 bytes, so a size of 4 shows the content was stored whole.
            assertEquals(4, file.getEntry("logs/day/a.txt").getSize());
        }
        Collections.sort(names);
        // Names are sorted so the check does not depend on entry order. Every entry is under the
        // folder's own name, and the empty folder appears as "logs/empty/" with a trailing slash.
        // No separate entry is expected for "day", which holds a file.
        assertEquals(List.of("logs/day/a.txt", "logs/empty/"), names);
    }
}
