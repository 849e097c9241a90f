/*
 * Immutable holder for one text label given to its constructor.
 */
package com.galnevik.android.model.order;

public final class LabelModel {

  private String label;

  public LabelModel(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
