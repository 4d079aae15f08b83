package alpha;

/** A view that dims itself while pressed or disabled. */
public interface AlphaView {
    void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable);

    void setChangeAlphaWhenPress(boolean changeAlphaWhenPress);
}
