// Stands in for: one endpoint of the app's backend (and of the pay server); part of the local replacement server.
package backend;

/** One endpoint. Returns the "data" of a {code,msg,traceId,data} reply, or a {@link Reply} to answer otherwise. */
@FunctionalInterface
public interface Route {
    Object handle(Request req) throws Exception;
}
