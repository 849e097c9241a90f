/*
 * Builds a space-separated list of "name/version" entries. The list built at construction is
 * stored and later extended with a fresh snapshot taken from the provider each time an agent
 * string is requested.
 */
package platforminfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ComponentFactory {

  public final String libraryVersionsString;
  public final SingletonHolder provider;

  public ComponentFactory(Set<ComponentSet> libraryVersions, SingletonHolder provider) {
    this.libraryVersionsString = formatLibraryVersions(libraryVersions);
    this.provider = provider;
  }

  /**
   * Entries are joined in the set's iteration order, with a space only between entries; {a/1, b/2}
   * gives "a/1 b/2", and an empty set gives an empty string.
   */
  public static String formatLibraryVersions(Set<ComponentSet> libraryVersions) {
    StringBuilder userAgentString = new StringBuilder();
    for (Iterator<ComponentSet> iterator = libraryVersions.iterator();
        iterator.hasNext(); ) {
      ComponentSet libraryVersion = iterator.next();
      userAgentString
          .append(libraryVersion.libraryName)
          .append('/')
          .append(libraryVersion.version);

      if (iterator.hasNext()) {
        userAgentString.append(' ');
      }
    }
    return userAgentString.toString();
  }

  public String getUserAgent() {
    Set<ComponentSet> libraryVersions = provider.getSnapshot();
    String existingAgentString = libraryVersionsString;

    // An empty snapshot returns the stored string as is, so no trailing space is added.
    if (libraryVersions.isEmpty()) {
      return existingAgentString;
    }

    return existingAgentString + ' ' + formatLibraryVersions(provider.getSnapshot());
  }
}
