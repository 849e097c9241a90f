/*
 * A message holder whose getter returns "" instead of null.
 */
package com.galnevik.android.model.entities;

public final class MessageModel {

    String message;

    public String getMessage() {
        return message != null ? message : "";
    }
}
