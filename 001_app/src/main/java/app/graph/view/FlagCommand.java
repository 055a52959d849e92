/*
 * Undoable command that sets a graph element's flag to one value on apply and to another on
 * revert.
 */
package app.graph.view;

final class FlagCommand implements UndoListener {

    private final boolean onValue;
    private final boolean offValue;
    private final GraphElement target;

    /**
     * This form fixes the apply value to false, so apply clears the flag and revert sets it to
     * offValue.
     */
    FlagCommand(final GraphElement target, final boolean offValue) {
        this(target, false, offValue);
    }

    FlagCommand(final GraphElement target,
                       final boolean onValue,
                       final boolean offValue) {
        this.target = target;
        this.onValue = onValue;
        this.offValue = offValue;
    }

    public void apply() {
        target.setFlag(onValue);
    }

    public void revert() {
        target.setFlag(offValue);
    }

}
