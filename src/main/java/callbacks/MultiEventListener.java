/*
 * Callback contract with four methods: three strings; two strings with a boxed Boolean; a Boolean,
 * string, int status and boolean; and a single boolean.
 */
package callbacks;

public interface MultiEventListener {

    void onDetailsResult(String email, String date, String format);

    void onDetailsUpdated(String id, String point, Boolean flag);

    void onFlagsChanged(Boolean flag, String point, int status, boolean selected);

    void onEnabledChanged(boolean enabled);

}
