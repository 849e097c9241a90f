// Stand-in for com.weldevex.dyutils.file.DYFilePaths of the personalization SDK, which is not
// served: where the SDK keeps its backups, scripts, data and log, under one folder of its own.
package com.weldevex.dyutils.file;

import java.io.File;

public final class DYFilePaths {

    private static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "weldevex");
    private static int logIndex;

    private DYFilePaths() {
    }

    private static File folder(String name) {
        File f = new File(ROOT, name);
        f.mkdirs();
        return f;
    }

    public static File getBackupStateFilePath() {
        return new File(folder("backup"), "state.ser");
    }

    public static File getBackupStatisticsFilePath() {
        return new File(folder("backup"), "statistics.ser");
    }

    public static File getBackupUserDataFilePath() {
        return new File(folder("backup"), "userdata.ser");
    }

    public static File getScriptsFolder() {
        return folder("scripts");
    }

    public static File getDataFolder() {
        return folder("data");
    }

    public static synchronized File getLogFilePath() {
        return new File(folder("log"), "dy" + logIndex + ".log");
    }

    public static synchronized void switchLogFile() {
        logIndex = 1 - logIndex;
        getLogFilePath().delete();
    }

    public static String getLogFileContent() {
        return DYFileReader.readText(getLogFilePath());
    }

    public static boolean resetDYFiles() {
        boolean state = DYFileHelper.removeFile(getBackupStateFilePath());
        boolean statistics = DYFileHelper.removeFile(getBackupStatisticsFilePath());
        boolean userData = DYFileHelper.removeFile(getBackupUserDataFilePath());
        return state && statistics && userData;
    }
}
