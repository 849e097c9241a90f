/*
 * Downloads one file by URL and saves it under a local folder chosen by the message type. When the
 * HTTP layer calls completeFunc, a 200 body is written to disk, a 304 is only logged, and either
 * way the raw response is passed on to the dispatcher as a server-response event.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;

public class DYDownloadFileMsg extends DYHttpBaseMsg {

    /**
     * Picks both the target folder in buildPath and the value getMsgType reports.
     */
    private DYHttpMsgType mType;
    private String mName;

    public DYDownloadFileMsg(String url, DYHttpMsgType type, String name) {
        mFullUrl = url;
        mType = type;
        mName = name;
    }

    /**
     * For MSG_GET_SCRIPTS and name "a.js" this gives the scripts folder followed by "/a.js". Any
     * other type is only logged, and the result is then just "/" plus the name.
     */
    private String buildPath(String name) {
        StringBuilder pathFolderBuilder = new StringBuilder();
        switch (mType) {
            case MSG_GET_SCRIPTS:pathFolderBuilder.append(DYFilePaths.getScriptsFolder());break;
            case MSG_GET_DATA:pathFolderBuilder.append(DYFilePaths.getDataFolder());break;
            default:DYLogger.e(null,"Http msg type does not match file download msg" + mType);
        }
        pathFolderBuilder.append("/").append(name);
        return pathFolderBuilder.toString();
    }

    @Override
    public void completeFunc(DYHttpResponse response) {

        // Statuses other than 200 and 304 leave the disk untouched.
        if (response!=null) {
            int status = response.getStatusCode();
            if (status== 200) {
                String data = response.getResponseString();
                String destPath = buildPath(mName);
                boolean isSaved = DYFileWriter.writeToFile(data,destPath);
                if (isSaved) {
                    DYLogger.d(DYStrUtils.buildStr("DYTime: " , DYLogger.getTimeSinceStartImMillis() , ", file download completed, path =" , destPath));
                } else {
                    DYLogger.e(null,DYStrUtils.buildStr("DYTime: " , DYLogger.getTimeSinceStartImMillis() , ", file download failed, path =" , destPath));
                }
            }
            // 304: file not modified since last download
            else if (status == 304) {
                DYLogger.d("Got NOT_MODIFIED from server file=" +mName);
            }
        }
        // Runs for every response, including null, so listeners of DY_ON_SERVER_RESPONSE hear
        // about failures too.
        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_SERVER_RESPONSE, new DYServerResponseEventMsg(response)));
    }

    @Override
    public int getHTTPMethod() {
        return 0;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        // A message built with a null type reports MSG_UNDEFINED.
        return mType==null ? DYHttpMsgType.MSG_UNDEFINED: mType;
    }

    public String getName() {
        return mName;
    }
}
