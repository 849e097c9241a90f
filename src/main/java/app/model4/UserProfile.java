/*
 * Accessor contract for a user's age, birth date, role set, two status flags and gender code.
 */
package app.model4;

import java.util.Date;
import java.util.Set;

public interface UserProfile {
    int getAge();

    Date getBirthDate();

    Set getRoles();

    boolean isActive();

    boolean isEnabled();

    int getGender();
}
