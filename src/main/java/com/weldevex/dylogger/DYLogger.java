package com.weldevex.dylogger;

import android.util.Log;

import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYThreadFactory;
import com.weldevex.dyutils.time.DYTime;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logger whose log lines are written on a single serial executor.
 *
 */
public class DYLogger {

	/**
	 * Levels: 0 verbose, 1 debug, 2 warning, 3 error, 4 developer; a call logs when sLogLvl is at
	 * or below its level.
	 */
	private static int sLogLvl = 2;
	private static boolean sShowDeveloperLogs;
	private static boolean sWriteLogsToFile = true;
	private static long mTimeStarted = System.currentTimeMillis();
	/**
	 * One thread keeps log lines in call order and serializes access to the row counter and file
	 * writes; mDevSb is guarded by the class lock.
	 */
	private static ExecutorService sSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactory("Logger"));
	private static boolean sRecordDevLogs, mTempShowDeveloperLogs;
	private static StringBuilder mDevSb = new StringBuilder();
	private static int sRowsInLogFile = 0;

	/**
	 * Verbose - the most mundane of ordinary operational status messages
	 *
	 * @param msgs The string message to log
	 */

	public static void v(Object... msgs) {
		if (sLogLvl <= 0)
			log(DYStrUtils.buildStr(msgs), 0, null);
	}

	/**
	 * Debug - indicates that we are entering some particular state, getting ready
	 * to perform some operation(s), etc
	 *
	 * @param msgs The string message to log
	 */

	public static void d(Object... msgs) {
		if (sLogLvl <= 1)
			log(DYStrUtils.buildStr(msgs), 1, null);
	}

	public static void developer(Object... msgs) {
		if (sShowDeveloperLogs)
			log(DYStrUtils.buildStr(msgs), 4, null);
		// Developer messages are also sent to debug, so at level 1 or lower they are queued twice.
		d(msgs);
	}

	/**
	 * Warning - an error has occurred, but we've recovered or are proceeding
	 * anyway
	 *
	 * @param msgs The string message to log
	 */

	public static void w(Object... msgs) {
		if (sLogLvl <= 2)
			log(DYStrUtils.buildStr(msgs), 2, null);
	}

	/**
	 * Error - a serious error occurred
	 */

	public static void e(Throwable e, Object... msgs) {
		if (sLogLvl <= 3)
			log(DYStrUtils.buildStr(msgs), 3, e);
	}

	/**
	 * Gets the calling method from the stack.
	 */
	private static String getCallingFunc() {
		StringBuilder functionCallBuilder = null;
		try {

			StackTraceElement[] str = Thread.currentThread().getStackTrace();
			String[] packageStr;
			// Index 5 assumes a fixed call depth: getStackTrace, getCallingFunc, log, the level
			// method, and the caller; adding a wrapper layer shifts it.
			packageStr = str[5].getClassName().split("\\.");
			functionCallBuilder = new StringBuilder(packageStr[packageStr.length - 1]);
			functionCallBuilder.append(".").append(str[5].getMethodName());
		} catch (Throwable t) {
		}

		// If the lookup throws, the builder stays null and this line throws.
		return functionCallBuilder.toString();
	}

	public static long getTimeSinceStartImMillis() {
		return System.currentTimeMillis() - mTimeStarted;
	}

	private static synchronized void handleDevLog(String msg) {
		msg = DYStrUtils.buildStr(" DYDeveloper logs: ", msg);
		if (sRecordDevLogs) {
			appendDevLogStr(msg);
		}
	}

	/**
	 * Writes the log to the file system.
	 */
	private static void log(final String msg, final int logLvl, final Throwable e) {
		// Thread and caller are captured here because inside the task they would name the logger
		// thread.
		final String currentThread = Thread.currentThread().getName();
		final String callingFunc = getCallingFunc();

		final Runnable writeTask = new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder logSb = new StringBuilder(" [");
					logSb.append(currentThread).append("] - ").append(callingFunc).append(" - ").append(msg);
					if (e != null)
						logSb.append(DYStrUtils.getLineSeparator()).append(getStackTrace(e));
					if (sWriteLogsToFile) {
						sRowsInLogFile++;

						DYFileWriter.appendToEOF(DYFilePaths.getLogFilePath().toString(), logSb.toString());
						switchLogFileIfNeeded();
					}
					if (logLvl == 4) {
						handleDevLog(msg);
					}
				} catch (Throwable t) {
					// Reported to the platform log only, so no further write is queued.
					Log.e("DYLogger", "DYLogger Error", t);
				}
			}
		};
		sSerialExecutor.execute(writeTask);
	}

	/**
	 * On true, will record Developer logs. Developer logs will also be set to show.<br>
	 * On false, will stop recording, clear the recorded logs, and restore the
	 * previous setting for showing developer logs.<br>
	 * Default is false.
	 */

	public static synchronized void recordDevLogs(boolean record) {
		sRecordDevLogs = record;
		if (record) {
			// The previous show setting is saved so recordDevLogs(false) can restore it.
			mTempShowDeveloperLogs = sShowDeveloperLogs;
			setShowDeveloperLogs(record);
		} else {
			mDevSb = new StringBuilder();
			setShowDeveloperLogs(mTempShowDeveloperLogs);
		}
	}

	public static void sendErrorLogMsg(Throwable e, Object... msgs) {
		DYLogger.e(e, msgs);
		DYEventMsgHolder msgHolder = new DYEventMsgHolder(DYEvents.DY_ON_EXCEPTION_HAPPENED, new DYErrorLogMsg(e));
		DYEngine.getDispatcher().onEvent(msgHolder);
	}

	private static void switchLogFileIfNeeded() {
		// The size check runs only every 100 rows; with a 150 KB limit, a file can grow past it by
		// up to 99 rows before switching.
		if (sRowsInLogFile % 100 == 0) {
			long fileSize = DYFileHelper.getSizeInKB(DYFilePaths.getLogFilePath());
			boolean biggerFileSize = fileSize > 150;
			if (biggerFileSize) {
				// Switches to another log file.
				DYLogger.d("switching log file, biggerFileSize: ", biggerFileSize);
				DYFilePaths.switchLogFile();
				// The counter restarts only on a switch; otherwise it keeps counting past 100.
				sRowsInLogFile = 0;
			}
		}
	}

	private static synchronized void appendDevLogStr(String msg) {
		mDevSb.append(DYTime.getCurrentDateAndTime()).append(msg).append(DYStrUtils.getLineSeparator());
	}

	public static synchronized String getDevLog() {
		return mDevSb != null ? mDevSb.toString() : null;
	}

	public static int getLogLevel() {
		return sLogLvl;
	}

	public static String getStackTrace(Throwable e) {
		return Log.getStackTraceString(e);
	}

	public static boolean isDeveloperLogsOn() {
		return sShowDeveloperLogs;
	}

	public static void setLogLevel(int logLvl) {
		sLogLvl = logLvl;
	}

	public static void setShowDeveloperLogs(boolean show) {
		sShowDeveloperLogs = show;
	}

	public static void setWriteLogsToFile(boolean write) {
		sWriteLogsToFile = write;
	}
}
