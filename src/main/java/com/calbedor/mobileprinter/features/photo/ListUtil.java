/*
 * Null-safe emptiness check in which a null list counts as empty.
 */
package com.calbedor.mobileprinter.features.photo;

import java.util.List;

public abstract class ListUtil {

  public static boolean isEmpty(List<?> list) {
    return list == null || list.size() == 0;
  }
}
