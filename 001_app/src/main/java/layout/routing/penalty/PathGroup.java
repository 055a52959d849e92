package layout.routing.penalty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Paths whose segments at the splitter's depth share an interval. A group made from the common
 * part of two others records that interval in the splitter's seen set. Its cost, set by prepare, is
 * the interval length: the narrowest shared channel is settled first.
 */
class PathGroup {
    final List paths = new ArrayList();
    final Interval interval;
    private double cost;

    PathGroup(PathSplitter owner, EdgePath path) {
        this.interval = path.getSegment(owner.depth).getInterval();
        this.paths.add(path);
    }

    PathGroup(PathSplitter owner, PathGroup a, PathGroup b, Interval common) {
        this.interval = common;
        addAll(a.paths);
        addAll(b.paths);
        owner.seen.add(common);
    }

    /** Sets the group's cost before the groups are compared. */
    static void prepare(PathGroup group) {
        group.cost = group.interval.getLength();
    }

    void add(EdgePath path) {
        if (!paths.contains(path)) {
            paths.add(path);
        }
    }

    void addAll(Collection others) {
        for (Object p : others) {
            add((EdgePath) p);
        }
    }

    /** Takes in the paths of a group whose interval lies within this one's. */
    void include(PathGroup other) {
        addAll(other.paths);
    }

    boolean sharesPathWith(Collection others) {
        for (Object p : others) {
            if (paths.contains(p)) {
                return true;
            }
        }
        return false;
    }

    double getCost() {
        return cost;
    }
}
