package layout.routing.penalty;

/**
 * Flags read by the path search loops. abort is constant false: the loops always run their normal
 * course.
 */
final class GlobalFlags {
    static final boolean abort = false;

    private GlobalFlags() {
    }
}
