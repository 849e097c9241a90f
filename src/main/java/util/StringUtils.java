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
}
