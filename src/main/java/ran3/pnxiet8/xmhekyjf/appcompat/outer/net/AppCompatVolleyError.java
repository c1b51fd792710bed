package ran3.pnxiet8.xmhekyjf.appcompat.outer.net;

/**
 * A failed request: no connection, an HTTP status outside 2xx, or a body that is not a JSON
 * object. The message says which.
 */
public class AppCompatVolleyError extends Exception {

    public AppCompatVolleyError(String message) {
        super(message);
    }

    public AppCompatVolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
