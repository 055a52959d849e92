/*
 * Orders a node's self-loops for EdgeRouter: loops whose ends are on opposite sides go after all
 * others, the other loops sort by start side index, and opposite-side loops sort among themselves
 * by the lower of their two side indexes.
 */
package app.layout.sides;

import app.layout.PortConstraint;
import app.reflect.Edge;
import app.util.Comparators;

import java.util.Comparator;

final class SideComparator implements Comparator {
    int[] sideWeights;
    private final EdgeRouter owner;

    SideComparator(EdgeRouter owner) {
        this.owner = owner;

        this.sideWeights = new int[] { 0, 0, 1, 0 };
    }

    public int compare(Object o1, Object o2) {
        Edge e1 = (Edge)o1;
        Edge e2 = (Edge)o2;

        PortConstraint s1 = this.owner.startSideOf(e1);
        PortConstraint s2 = this.owner.startSideOf(e2);

        PortConstraint e1End = this.owner.endSideOf(e1);
        PortConstraint e2End = this.owner.endSideOf(e2);

        int c1 = SideUtil.sideIndex(s1.side(), 2);
        int c2 = SideUtil.sideIndex(s2.side(), 2);

        int c1End = SideUtil.sideIndex(e1End.side(), 0);
        int c2End = SideUtil.sideIndex(e2End.side(), 0);

        int rel1 = 4 + c1End - c1 & 0x3;
        int rel2 = 4 + c2End - c2 & 0x3;

        if ((rel1 == 2) && (rel2 == 2)) {
            // The arguments are swapped, so the higher value comes first: a loop spanning sides 1
            // and 3 (lower index 1) sorts before one spanning 0 and 2 (lower index 0).
            return Comparators.compare(Math.min(c2, c2End), Math.min(c1, c1End));
        }

        int off1 = this.sideWeights[rel1];
        int off2 = this.sideWeights[rel2];

        if (off1 == off2)
            return Comparators.compare(c1, c2);
        return Comparators.compare(off1, off2);
    }
}
