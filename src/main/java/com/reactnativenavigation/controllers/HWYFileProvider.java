/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.reactnativenavigation.controllers;

import androidx.core.content.FileProvider;

public class HWYFileProvider extends FileProvider {
}
