/*
 * Three status filter values for inspection targets, with ordinals following declaration order and
 * ALL at 0.
 */
package com.renrivel.renrivel.page.main.inspection.target;

public enum TargetStatusFilter {
  ALL,
  UNREACHABLE,
  INCOMPLETE
}
