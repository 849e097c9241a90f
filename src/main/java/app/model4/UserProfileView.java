/*
 * Adds nothing to UserProfile, so each implementer of it also satisfies UserProfile.
 */
package app.model4;

public interface UserProfileView extends UserProfile {
}
