/*
 * Exposes one public static array of two int constants, and the array itself can still be changed.
 */
package com.renrivel.renrivel;

public final class ThemeAttrs {

  public static final int[] attrIds =  {
            2130969205, 2130969215
  };
}
