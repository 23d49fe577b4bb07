/*
 * Result variant that carries no fields or data.
 */
package app.result;

public final class EmptyResult implements Result {
}
