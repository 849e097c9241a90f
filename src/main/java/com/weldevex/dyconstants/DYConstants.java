/*
 * Holds the string and integer constants for JSON keys in state, user and event payloads, HTTP
 * header names, backup, log and folder names, notification names, dev-mode and simulation-mode
 * message keys, and endpoint hosts and ports. Every member is a public static final literal, so
 * the compiler inlines each value into callers, and changing one means recompiling them. Several
 * constants share one string value and differ only by name, so a key alone does not tell which
 * constant produced it.
 */
package com.weldevex.dyconstants;

public final class DYConstants {


    /**
     * Identity and versioning keys; TIME and ID are short generic values that can also appear in
     * other payloads.
     */
    public static final String UNIQUE_ID = "uniqueID";
    public static final String TIME = "time";
    public static final String ID = "id";
    public static final String VERSION = "version";
    public static final String USER_ID = "userID";
    public static final String SECRET = "secret";

    /**
     * Keys for the configuration section of a payload.
     */
    public static final String SETTINGS = "settings";
    public static final String ENTRY_POINTS = "entryPoints";
    public static final String SLOTS = "slots";

    /**
     * Experiment-state keys; HASHEDEXPS_KEY and CONTEXT have values that differ from their names,
     * so search for the value when matching payloads.
     */
    public static final String EXPS = "exps";
    public static final String HASHEDEXPS_KEY = "hashedExps";
    public static final String GEO_DATA = "geoData";
    public static final String CONTEXT = "ctx";
    public static final String RTA_DATA = "rtaData";
    public static final String C = "c";
    public static final String AUD_RULES = "audRules";
    public static final String WEATHER_DATA = "weatherData";
    public static final String EVALUATORS = "evaluators";
    public static final String USER_DATA = "userData";
    public static final String IMP = "imp";
    public static final String CHC = "chc";
    public static final String PAGE_VIEWS_COUNTER = "pageViewsCounter";
    public static final String EXP_SES = "expSes";
    public static final String EXTERNAL_USER_ID = "externalUserID";
    public static final String CREATED_BEFORE = "createdBefore";
    public static final String SESSION_ID = "sessionID";
    public static final String CUSTOMER_USER_IDENTIFIER = "customerUserIdentifier";
    public static final String PAGE_VIEW_SECTION = "pageViewSection";
    public static final String PAGE_VIEWS = "pageViews";
    public static final String SECTION_ID = "sectionID";
    /**
     * The name says user properties, but the key written is just "properties".
     */
    public static final String USER_PROPERTIES = "properties";

    /**
     * Custom-event keys; EVENT_TIMESTAMP has the same value as DYSmartVariableTimestamp, and
     * EVENTS_ACTION has the same value as DY_DEV_MODE_STATUS.
     */
    public static final String CUSTOM_EVENT = "customEvent";
    public static final String EVENT_NAME = "eventName";
    public static final String EVENT_TIMESTAMP = "timestamp";
    public static final String EVENT_PROPS = "eventProps";
    public static final String EVENTS_ACTION = "action";
    public static final String EVENTS_ARRAY = "events";


    public static final String AUDIENCE = "audience";
    public static final String SHARED_AUDIENCE = "shrAuds";

    /**
     * Standard HTTP conditional-request header names; the first goes on a request and the second
     * comes back on a response.
     */
    public static final String IF_MODIFIED_KEY = "If-Modified-Since";
    public static final String LAST_MODOFIED_KEY = "Last-Modified";
    public static final String HTTP_SECTION_NOT_ACTIVE = "Section  is inactive.";
    public static final String HTTP_ERROR = "error";


    public static final String DY_SCRIPT_URLS = "scriptsURL";
    public static final String DY_DATA_URLS = "dataURL";

    /**
     * File names for saved copies of state, user data, settings and statistics.
     */
    public static final String BACK_UP_STATE_FILE = "backupState.data";
    public static final String DY_MOBILE_SCRIPT_FILE_KEY = "mobileScript.bin";
    public static final String DYUrlsBackupKey = "DYUrlsBackup";
    public static final String BACKUP_USER_DATA_FILE = "backupUserData.data";
    public static final String BACKUP_SETTINGS_FILE = "backupSettings.data";
    public static final String BACKUP_STATISTICS_FILE = "backupStatistics.data";

    /**
     * Profile field keys; GENDER starts with a capital letter, unlike its neighbours, and org.json
     * keys are case-sensitive.
     */
    public static final String DY_FOLDER = "DY";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String AGE = "age";
    public static final String EMAIL = "email";
    public static final String GENDER = "Gender";
    public static final String TITLE = "title";


    /**
     * Start and end markers meant to be used as a pair.
     */
    public static final String MSG_START = "<DY_MSG_START>";
    public static final String MSG_END = "<DY_MSG_END>";

    /**
     * A path starting with a slash, so it is joined to a host rather than used alone.
     */
    public static final String INIT_ADDR = "/services/customer/init";


    public static final String LOG_FILE_PATH = "DYApi";

    /**
     * Dev-mode keys; DY_DEV_MODE_STATUS reuses the value "action", which is also EVENTS_ACTION.
     */
    public static final String DYStartPreview = "dy_start_preview";
    public static final String DY_DEV_MODE_START = "startDevMode";
    public static final String DY_DEV_MODE_UPDATE = "devModeUpdated";
    public static final String DY_DEV_MODE_STATUS = "action";
    public static final String DY_DEV_MODE_RESPONSE = "response";
    public static final String DY_DEV_MODE_CONNECTED = "devModeConnected";
    public static final String DY_DEV_MODE_EXP_DISCONNECT = "devModeDisconnected";

    public static final String SIMULATION_MODE_STARTED = "simulationModeStarted";
    public static final String SIMULATION_MODE_STOPPED = "simulationModeStopped";

    /**
     * Notification names in lowercase snake case, unlike most keys here.
     */
    public static final String DyImplHelperExpsReadyNotif = "dy_impl_helper_exps_ready_notif";
    public static final String DyImplHelperEventNotif = "dy_impl_helper_event_notif";
    public static final String DyImplHelperRcomResponseNotif = "dy_impl_helper_rcom_response_notif";
    public static final String DyImplHelperRcomRequestNotif = "dy_impl_helper_rcom_request_notif";

    public static final String LOG_FILE_NAME_KEY = "DYFileName";

    /**
     * Keys for smart-variable report entries.
     */
    public static final String DEV_MODE_VAR_TO_PREVIEW = "varToPreview";
    public static final String DYSmartVariableNameForReports = "name";
    public static final String DYSmartVariableDefaultValueForReports = "defValue";
    public static final String DYSmartVariableValueForReports = "value";
    public static final String DYSmartVariableTimestamp = "timestamp";
    public static final String sJSUrl = "http://static-cdn.example/Untitled.html";
    /**
     * Both ports are 54040, so the EU setup differs only in host.
     */
    public static final int devModePort = 54040;
    public static final int devModePortEU = 54040;
    public static final String devModeAddr = "mobile-connector.example";
    public static final String devModeAddrEU = "mobile-connector-eu.example";
    public static final int webSocketPort = 55050;
    public static final String LOG_FILENAME_HOLDER = "LatestlogName";
    /**
     * Two suffixes that tell apart two log file names sharing one base.
     */
    public static final String DYLogFileSuffix2 = "#2.txt";
    public static final String DYLogFileSuffix1 = "#1.txt";
    /**
     * Keys and status values for an error-log report; the two status strings mark whether a log
     * file is included.
     */
    public static final String DYErrorLogErrorStatus = "errorStatus";
    public static final String DYErrorLogErrorMsg = "errorMsg";
    public static final String DYErrorLogFileMissing = "log_missing";
    public static final String DYErrorLogFileExist = "log_supplied";
    public static final String LOG_FILE_ROWS_NUMBER_KEY = "DYLogFileRows";
    /**
     * A string, not a number, so compare it as text.
     */
    public static final String ANDROID_DY_ID = "1";
    /**
     * Folder names for cache, data, logs and scripts.
     */
    public static final String CACHE_FOLDER = "cache";
    public static final String DATA_FOLDER = "data";
    public static final String LOGS_FOLDER = "logs";
    public static final String SCRIPTS_FOLDER = "scripts";

    public static final String DEV_LOG_FILE_NAME = "devLogFile";
    public static final String LOG_FILE_NAME = "logFile";


    public static final String LOG_PREFIX = "DYLogger";

    /**
     * Error-report keys; DYErrorLogName has the same value as DYSmartVariableNameForReports.
     */
    public static final String DYErrorLogFullLog = "fullLog";
    public static final String DYErrorLogName = "name";
    public static final String DYErrorLogReason = "reason";
    public static final String DYErrorLogStack = "stack";


}
