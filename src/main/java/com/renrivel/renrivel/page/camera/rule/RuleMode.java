/*
 * Defines the three rule modes, each pairing the mode string stored in a rule with the dialog
 * index that RuleFragment converts to and from.
 */
package com.renrivel.renrivel.page.camera.rule;

public enum RuleMode {
   ON("on", "On", 0),
   OFF("off", "Off", 1),
   SCHEDULE("schedule", "Schedule", 2);

   private final String value;
   private final String label;
   private final int index;

   private RuleMode(String value, String label, int index) {
      this.value = value;
      this.label = label;
      this.index = index;
   }

   public final int getIndex() {
      return this.index;
   }

   public final String getValue() {
      return this.value;
   }
}
