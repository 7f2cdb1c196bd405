/*
 * A two-valued enum whose constants are Real and Virtual, with no behavior of its own.
 */
package app.graphics.path;

public enum ShapeMode {
    Real,
    Virtual
}
