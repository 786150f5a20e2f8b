/*
 * Declares four orientation modes, from fully automatic to portrait only.
 */
package com.midefen.currentinshort.enums;

public enum Orientation {
  AUTO,
  AUTO_START_WITH_LANDSCAPE,
  ONLY_LANDSCAPE,
  ONLY_PORTRAIT
}
