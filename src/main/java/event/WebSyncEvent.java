package event;

/**
 * EventBus event: a web page asked (action webSync) to pass data to the other open web pages.
 * A Java class so that Kotlin reads it both as properties (type, data) and through getters.
 */
public class WebSyncEvent {
    private final String type;
    private final String data;

    public WebSyncEvent(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
