package event;

/** EventBus event: the network connection came up or went down. */
public class NetConnectEvent {
    private final boolean connected;

    public NetConnectEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
