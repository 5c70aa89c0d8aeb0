/*
 * Extends c_2 and, on class load, allocates a zero-capacity SparseIntArray.
 */
package com.garnoro.close;

import android.support.v4.media.session.c_2;
import android.util.SparseIntArray;

public class DataBinderMapperImpl extends c_2 {

  static {
    new SparseIntArray(0);
  }
}
