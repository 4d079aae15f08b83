// Stands in for: the backend's error replies ({code != 0, msg}); part of the local replacement server.
package backend;

/** Thrown by a route: answered as {code, msg, traceId, data:null} with HTTP 200, as the backend does. */
public class ApiError extends RuntimeException {
    public static final int FAIL = 1;
    public static final int LOGGED_OUT = 2;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError fail(String msg) {
        return new ApiError(FAIL, msg);
    }
}
