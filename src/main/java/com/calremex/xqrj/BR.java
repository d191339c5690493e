/*
 * Holds binding variable ids; the only one, _all, is zero.
 */
package com.calremex.xqrj;

public class BR {
  public static final int _all = 0;
}
