/*
 * Holds the version, title and message read from the minimumVersionSupported object of the store
 * settings. Each getter returns its field as is, so absent values come back null.
 */
package com.galnevik.android.model.store;

public final class SupportedVersionModel {

  @Override
  public String toString() {
    return "SupportedVersionModel{"
        + "version=" + version
        + ", title='" + title + '\''
        + ", message='" + message + '\''
        + '}';
  }

  private Integer version;
  private String title;
  private String message;

  public String getMessage() {
    return message;
  }

  public String getTitle() {
    return title;
  }

  public Integer getVersion() {
    return version;
  }
}
