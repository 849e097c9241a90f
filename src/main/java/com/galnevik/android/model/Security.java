/*
 * Selects which attestation interceptor configureSecureClient adds, if any.
 */
package com.galnevik.android.model;

public enum Security {
    NONE,
    APPCHECK,
    SYSINTEGRITY;
}
