/*
 * Three scopes, ALL, SCREENS and PROJECT, with no fields or behavior.
 */
package rules;

public enum ApplyScope {
    ALL,
    SCREENS,
    PROJECT;

}
