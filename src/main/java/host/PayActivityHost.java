package host;

/**
 * Marks the pay module's screens (PayBaseActivity); it asks for no members.
 */
public interface PayActivityHost {
}
