/*
 * Delegates to HashHelper.appendToString with the same builder, string and char, returning its
 * string result unchanged.
 */
package com.garnoro.close.api.base;

import app.coroutines.HashHelper;

public final class TextJoiner {
  public static String appendJoined(StringBuilder stringBuilder, String name, char currentChar) 
  {
    return HashHelper.appendToString(stringBuilder, name, currentChar);
  }
}
