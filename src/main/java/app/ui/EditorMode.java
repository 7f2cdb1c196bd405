/*
 * Declares two editing modes, MARKERS and MANUAL, as enum constants.
 */
package app.ui;

public enum EditorMode {
    MARKERS,
    MANUAL
}
