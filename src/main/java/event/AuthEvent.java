package event;

/** EventBus event: WeChat sign-in returned an auth code for the login screen. */
public class AuthEvent {
    private final String code;

    public AuthEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
