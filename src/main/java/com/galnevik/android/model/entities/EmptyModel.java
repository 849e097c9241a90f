/*
 * Fieldless type used as the body type of review upload responses whose content is not read.
 */
package com.galnevik.android.model.entities;

public final class EmptyModel {
}
