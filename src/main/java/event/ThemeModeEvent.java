package event;

/** EventBus event: the day/night theme mode changed. */
public class ThemeModeEvent {
    private final int themeMode;

    public ThemeModeEvent(int themeMode) {
        this.themeMode = themeMode;
    }

    public int getThemeMode() {
        return themeMode;
    }
}
