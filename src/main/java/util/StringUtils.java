package util;

/**
 * String building helpers of generated toString methods.
 */
public final class StringUtils {

  private StringUtils() {
  }

  /** Appends value and then suffix to the builder and returns the whole text. */
  public static String appendValue(StringBuilder builder, int value, String suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  /** Appends value and then suffix to the builder and returns the whole text. */
  public static String buildWithInt(StringBuilder builder, int value, String suffix) {
    return appendValue(builder, value, suffix);
  }

  /** Appends value and then suffix to the builder and returns the whole text. */
  public static String buildWith(StringBuilder builder, Object value, String suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  /** The parts one after another, as a string template makes them. */
  public static String concat(Object... parts) {
    return concatToBuilder(parts).toString();
  }

  /** A builder that holds the parts one after another. */
  public static StringBuilder concatToBuilder(Object... parts) {
    StringBuilder builder = new StringBuilder();
    for (Object part : parts) {
      builder.append(part);
    }
    return builder;
  }

  /** Stands where a newer API's class is first touched; nothing needs checking here. */
  public static void verify() {
  }
}
