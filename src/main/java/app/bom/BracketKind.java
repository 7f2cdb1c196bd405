/*
 * Four bracket kinds; ordinal order follows declaration, GP first and BO last.
 */
package app.bom;

public enum BracketKind {
    GP,
    GP_HALF,
    CB,
    BO
}
