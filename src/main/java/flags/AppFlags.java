package flags;

/**
 * App-wide flags; restarted is set once the main screen has been restarted.
 */
public final class AppFlags {
    public static boolean restarted;
}
