/*
 * Declares nine quality level constants with no fields or behaviour.
 */
package com.midefen.currentinshort.enums;

public enum Quality {
   FIRST, SECOND, THIRD, FOURTH, MAXIMUM, STANDARD_DEFINITION, MEDIUM, HIGH, DEFAULT
}
