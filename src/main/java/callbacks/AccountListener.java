/*
 * Callback contract with four methods, each passing a value or state together with a boolean.
 */
package callbacks;

public interface AccountListener {

    void onEnabledToggled(boolean enabled);

    void onCodeChanged(String code, boolean flag);

    void onNumberChanged(String number, boolean enabled);

    void onTextChanged(String text, boolean changed);
}
