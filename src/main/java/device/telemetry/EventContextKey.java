/*
 * Lists context key strings attached to events. Every label shares the same prefix, and toString
 * returns it, so a constant can be written directly as its key.
 */
package device.telemetry;

import androidx.annotation.NonNull;

public enum EventContextKey {
    /**
     * Conf version
     */
    CC_CONF_VERSION("dysonevent_conf_version"),
    /**
     * Is Rooted
     */
    CC_ISROOTED("dysonevent_is_rooted"),
    /**
     * Country and language codes of the locale get separate keys.
     */
    CC_LOCALE_COUNTRY("dysonevent_locale_country_code"),
    /**
     * Is Emulator
     */
    CC_ISEMULATOR("dysonevent_is_emulator"),
    CC_LOCALE_LANG("dysonevent_locale_language_code"),
    CC_SMS_ENABLED("dysonevent_sms_enabled"),
    CC_OS_TYPE("dysonevent_os_type"),
    CC_COMP_VERSION("dysonevent_component_version"),
    CC_NW_OPERATOR("dysonevent_nw_operator");

    /**
     * toString returns this label, not name(), so CC_OS_TYPE yields "dysonevent_os_type".
     */
    private final String label;

    EventContextKey(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
