/*
 * Gathers the app's log lines into one file and builds a shareable report from it. LogUtil sends
 * each line to writeLog, which appends it only after initLogUtil has stored the report info and
 * the debug flag. generateReportFile later writes that info, a blank line and the whole log into a
 * new timestamped file in the same report folder. writeLog and the copy inside generateReportFile
 * lock the same instance, so no line can be appended while the log is being copied.
 */
package com.taltalia.qvlib.helper;

import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the app's log file (app.log under files/report) and builds the report a user sends:
 * the app's report info followed by the log, in a new file under getOutPath().
 */
public class QvAppReportHelper {
    /**
     * Cap of 2 MiB (2,097,152 bytes); once the log is past it, the next writeLog deletes it and
     * starts a fresh file.
     */
    private static final long MAX_LOG = 2L * 1024 * 1024;
    private ReportInfo reportInfo;
    /**
     * False until initLogUtil runs; until then writeLog drops every line.
     */
    private boolean initialized;

    public interface ReportInfo {
        String getReportInfo();
    }

    private static class Holder {
        private static final QvAppReportHelper INSTANCE = new QvAppReportHelper();
    }

    public static QvAppReportHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void initLogUtil(boolean isDebug, ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
        LogUtil.setDebug(isDebug);
        initialized = true;
    }

    public String getOutPath() {
        // Null before the application instance exists, which makes logFile null and writeLog skip
        // the line.
        if (QvBaseApp.getInstance() == null) return null;
        File dir = new File(QvBaseApp.getInstance().getFilesDir(), "report");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    private File logFile() {
        String out = getOutPath();
        return out == null ? null : new File(out, "app.log");
    }

    public synchronized void writeLog(String level, String tag, String msg) {
        if (!initialized) return;
        File f = logFile();
        if (f == null) return;
        // Checked before appending, so the file can grow past the cap by one line before it is
        // deleted and restarted.
        if (f.length() > MAX_LOG) f.delete();
        // Opened in append mode and closed after each line. A write failure is dropped; logging it
        // through LogUtil would come back into this method.
        try (Writer w = new FileWriter(f, true)) {
            w.write(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    /**
     * Writes the report file and emits its name (in getOutPath()).
     */
    public Observable<String> generateReportFile() {
        // Runs on an RxJava io thread when subscribed; an exception thrown while writing reaches
        // the subscriber as onError, and no name is emitted.
        return Observable.<String>create(emitter -> {
            String name = "report_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".txt";
            File out = new File(getOutPath(), name);
            synchronized (this) {
                try (Writer w = new FileWriter(out)) {
                    w.write(reportInfo == null ? "" : String.valueOf(reportInfo.getReportInfo()));
                    w.write("\n\n");
                    File log = logFile();
                    if (log != null && log.exists()) {
                        w.write(new String(Files.readAllBytes(log.toPath())));
                    }
                }
            }
            emitter.onNext(name);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
