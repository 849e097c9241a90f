/*
 * An empty FileProvider subclass that can be declared as its own provider for serving files
 * through content URIs.
 */
package com.galnevik.android.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
