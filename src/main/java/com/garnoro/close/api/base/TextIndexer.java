/*
 * Delegates to HashHelper.combineHash, reordering arguments so the two ints come before the
 * string.
 */
package com.garnoro.close.api.base;

import app.coroutines.HashHelper;

public final class TextIndexer {
  public static int indexOfRange(String nameTo, int indexFrom, int indexTo) {
    return HashHelper.combineHash(indexFrom, indexTo, nameTo);
  }
}
