/*
 * Builds a BendPath from the stored view coordinates and the given start point, choosing its
 * indices from a bit set of path types. Each recognised bit maps to one index, and the bits are
 * checked in a fixed order. A value of -1 asks for all seven indices, passed as 0 to 4, then 6,
 * then 5.
 */
package app.graph.view;

public class BendCalculatorFactory implements PathFactory {

    private ViewCoordinates context;

    public BendCalculatorFactory(final ViewCoordinates context) {
        this.context = context;
    }

    /**
     * The first matching bit wins, so types 0x6 (0x4 and 0x2 both set) yields index 0, not 3. A
     * value with none of the seven bits set, such as 0 or 0x80, throws.
     */
    public BendPath create(double startX, double startY, int types, boolean some) {
        if (types == -1) {
            return new BendPath(context, startX, startY, some, 0, 1, 2, 3, 4, 6, 5);
        }
        if ((types & 0x4) != 0) {
            return new BendPath(context, startX, startY, some, 0);
        }
        if ((types & 0x8) != 0) {
            return new BendPath(context, startX, startY, some, 1);
        }
        if ((types & 0x20) != 0) {
            return new BendPath(context, startX, startY, some, 2);
        }
        if ((types & 0x2) != 0) {
            return new BendPath(context, startX, startY, some, 3);
        }
        if ((types & 0x1) != 0) {
            return new BendPath(context, startX, startY, some, 4);
        }
        if ((types & 0x10) != 0) {
            return new BendPath(context, startX, startY, some, 5);
        }
        if ((types & 0x40) != 0) {
            return new BendPath(context, startX, startY, some, 6);
        }
        throw new IllegalArgumentException("unknown types: " + types);
    }

}
