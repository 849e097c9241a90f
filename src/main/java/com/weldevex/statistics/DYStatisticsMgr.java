/*
 * Counts SDK activity in a JSON object of named integer totals that survive restarts through a
 * backup file. The constructor loads the file once. After that, onEvent maps each dispatched event
 * type to a counter key, updates it through addToKey, and rewrites the whole file after any
 * update. A missing, unreadable or non-string file yields an empty set of counters, and a failed
 * read also deletes the file.
 */
package com.weldevex.statistics;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DYStatisticsMgr extends DYAbstractEventsDispatcher {
  // ------------------------------------------------------------------------------------------//
  //        Local Variables
  // ------------------------------------------------------------------------------------------//
  private JSONObject mStatistics;

  public DYStatisticsMgr() {
    readDataFromFile();
  }

  /**
   * Adds val to the counter, starting a missing key at val; for example, a key at 5 with val 3
   * becomes 8. A JSONException, such as one from a stored value that is not an int, is swallowed
   * and leaves that key unchanged.
   */
  private void addToKey(String key, int val) {
    try {
      if (mStatistics.has(key)) {
        mStatistics.put(key, mStatistics.getInt(key) + val);
      } else {
        mStatistics.put(key, val);
      }
    } catch (JSONException ignored) {
    }
  }

  private void readDataFromFile() {
    File backupFileStatistics = DYFilePaths.getBackupStatisticsFilePath();
    try {
      // The file is expected to hold a serialized String; any other type throws
      // ClassCastException, which lands in the Throwable handler below.
      String jsonStr = (String) DYFileReader.deserializeObjectFromFile(backupFileStatistics);
      if (jsonStr != null) {
        mStatistics = new JSONObject(jsonStr);
      } else {
        mStatistics = new JSONObject();
      }
    } catch (Throwable e) {
      // If fail to read from file, init empty
      mStatistics = new JSONObject();
      // Send log
      String errorMsg = "Failed to readDataFromFile DYStatisticsMgr";
      DYLogger.e(e, errorMsg);
      DYLogger.sendErrorLogMsg(e, errorMsg);
      // Remove the file on fail
      DYFileHelper.removeFile(backupFileStatistics);
    }
  }

  private void writeDataToFile() {
    DYLogger.d("write statistics to file");
    // Writes the full object rather than a change, so the file holds every counter as of the last
    // counted event.
    DYFileWriter.serializeToFile(mStatistics.toString(), DYFilePaths.getBackupStatisticsFilePath());
  }

  @Override
  public void onEvent(DYEventMsgHolder aEventMsg) {
    boolean write = false;
    switch (aEventMsg.getEventType()) {
      case DY_PAGE_VIEW_CALLED:
        incrementKey("PageViews");
        write = true;
        break;
      case DY_TRACK_EVENT_CALLED:
        incrementKey("customEventCalled");
        write = true;
        break;
      case DY_REPORT_MSGS_SENT:
        addToKey("msgsSent", aEventMsg.getDYSendMsgsEventMsg().getMsgsToSend().size());
        write = true;
        break;
      case DY_ON_SERVER_RESPONSE:
        // Without an HTTP response nothing is counted and write stays false, so the file is not
        // touched.
        if (aEventMsg.getDYServerResponseEventMsg().getHttpResponse() != null) {
          addToKey("bytesSent", aEventMsg.getDYServerResponseEventMsg().getHttpResponse().getBytesSent());
          addToKey("bytesRecieved", aEventMsg.getDYServerResponseEventMsg().getHttpResponse().getBytesRecieved());
          write = true;
        }
        break;

      // Ignore
      default:
        break;
    }

    if (write) {
      // Write to file
      writeDataToFile();
    }
  }

  private void incrementKey(String key) {
    addToKey(key, 1);
  }

  @Override
  public String getName() {
    return DYStatisticsMgr.class.getSimpleName();
  }
}
