/*
 * Marker interface with no members, implemented by EmptyResult and ErrorResult.
 */
package app.result;

public interface Result {
}
