/*
 * Result variant holding an error message and integer code, both fixed.
 */
package app.result;

public final class ErrorResult implements Result {

    public final String message;
    public final int code;

    public ErrorResult(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
