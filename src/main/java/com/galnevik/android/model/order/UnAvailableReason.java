/*
 * Serializable holder of a message, title, link text and URL; every getter returns an empty string
 * in place of null.
 */
package com.galnevik.android.model.order;

import java.io.Serializable;

public final class UnAvailableReason implements Serializable {

  private String message;

  private String title;

  private String urlText;

  private String url;

  /**
   * Wraps each value in single quotes, so a missing field prints as 'null', e.g. title='null'.
   */
  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("UnAvailableReasonModel {");
    sb.append("message='").append(message).append('\'');
    sb.append(", title='").append(title).append('\'');
    sb.append(", urlText='").append(urlText).append('\'');
    sb.append(", url=");
    sb.append('\'').append(url).append('\'');
    sb.append('}');
    return sb.toString();
  }

  public String getMessage() {
    return message == null ? "" : message;
  }

  public String getTitle() {
    return title == null ? "" : title;
  }

  public String getUrl() {
    return url == null ? "" : url;
  }

  public String getUrlText() {
    return urlText == null ? "" : urlText;
  }
}
