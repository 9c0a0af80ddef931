/*
 * Declares an empty class with no fields or methods.
 */
package com.oa8000.trace.ui.location;

public class InputTipsActivity {}
