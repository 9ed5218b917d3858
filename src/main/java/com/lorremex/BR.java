/*
 * Holds the integer ids for data-binding variables; only _all, id 0, is defined.
 */
package com.lorremex;

public class BR {
  public static final int _all = 0;
}
