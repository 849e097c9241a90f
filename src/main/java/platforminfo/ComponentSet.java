/*
 * Holds an immutable library name and version pair with value equality, so equal pairs match in
 * hashed sets and format the same way.
 */
package platforminfo;

import text.StringUtils;

public final class ComponentSet {

  public final String libraryName;
  public final String version;

  /**
   * Both parts are required; a null name or version throws NullPointerException with a message
   * naming that field.
   */
  public ComponentSet(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ComponentSet) {
      ComponentSet other = (ComponentSet) o;
      return libraryName.equals(other.libraryName) && version.equals(other.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash mixes both fields, so pairs that are equal under equals always produce the same
    // hash.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    return StringUtils.appendAndBuild(
        new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
        version,
        "}");
  }
}
