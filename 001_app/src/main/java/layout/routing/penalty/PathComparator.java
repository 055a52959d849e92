package layout.routing.penalty;

import java.util.Comparator;

/**
 * Orders paths by the interval of their segment at the splitter's depth: by start, and for equal
 * starts the longer interval first, so a group's widest interval opens it.
 */
class PathComparator implements Comparator {
    private final PathSplitter owner;

    PathComparator(PathSplitter owner) {
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        Interval a = ((EdgePath) o1).getSegment(owner.depth).getInterval();
        Interval b = ((EdgePath) o2).getSegment(owner.depth).getInterval();
        int c = Double.compare(a.getStart(), b.getStart());
        return c != 0 ? c : Double.compare(b.getEnd(), a.getEnd());
    }
}
