// Stand-in for the consent SDK's error.
package messaging;

public final class ConsentError extends Exception {
    public final int code;

    public ConsentError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ConsentError toFormError() {
        return this;
    }
}
