package com.galnevik.android.model.recommendation;

import java.io.Serializable;

/**
 * One deal of a top-menu entry's content (TopMenuContent.deals), as the CMS sends it. Nothing in
 * the app reads a deal's fields, so the model holds none.
 */
public final class DealModel implements Serializable {
}
