// Stands in for: replies of the backend that are not the JSON envelope (served files, raw JSON); part of the local replacement server.
package backend;

/** A reply sent as is: a status, a content type and bytes. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply json(String json) {
        return new Reply(200, "application/json; charset=utf-8", json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
