/*
 * Partitions a set of edge paths, level by level, into groups whose segments at one depth run side
 * by side, and gives each multi-path group a shared section. collectGroups builds candidate groups
 * by splitting the paths on the direction of their segment at this depth, sorting them, chaining
 * them by containing intervals and adding groups for overlaps. It then repeatedly removes the
 * cheapest candidate, hands it to splitGroup, and drops the candidates that share a path with it.
 * splitGroup returns a splitter one depth deeper for the paths that continue, so callers descend
 * by calling collectGroups on each returned splitter. Loops stop early once GlobalFlags.abort is
 * set, leaving a partial result.
 */
package layout.routing.penalty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import app.reflect.CellList;
import app.reflect.ListCell;
import layout.routing.Direction;

class PathSplitter {
   /**
    * Paths handled at this level; the constructor reads the first one, so the list must not be
    * empty.
    */
   final List items;
   /**
    * Index of the segment compared in every path; child splitters use depth + 1.
    */
   final int depth;
   /**
    * Consulted by mergeChains to skip an intersection interval already in this set.
    */
   final HashSet seen = new HashSet();
   /**
    * Taken from the first path's segment at this depth only.
    */
   final boolean multiEntry;
   final PathResolver resolver;

   PathSplitter(List paths, int depth, PathResolver resolver) {
      this.items = paths;
      this.depth = depth;
      this.resolver = resolver;
      this.multiEntry = ((EdgePath)paths.get(0)).getSegment(depth).isMultiEntry();
   }

   /**
    * Returns the splitters for the next depth, one for each selected group that has at least two
    * continuing paths. The index built first maps each EdgePath to the cells of every candidate
    * that holds it, so splitGroup can find overlapping candidates without scanning the whole list.
    * Each pass removes at least the selected cell, so the loop ends once every candidate is either
    * chosen or dropped as overlapping.
    */
   CellList collectGroups() {
      CellList result = new CellList();
      CellList candidates = this.buildCandidates();
      HashMap index = new HashMap();
      ListCell ptr = candidates.firstCell();

      // map each path to the cells of the candidate groups containing it
      while(ptr != null) {
         PathGroup candidate = (PathGroup)ptr.getItem();
         // Groups are prepared before their paths are indexed or costed.
         PathGroup.prepare(candidate);

         for(EdgePath path : (Iterable<EdgePath>)candidate.paths) {
            boolean had = index.containsKey(path);
            if (GlobalFlags.abort) {
               break;
            }

            // One list per path, created the first time the path is seen; a path held by three
            // candidates ends up with three cells.
            List refs = had ? (List)index.get(path) : new CellList();
            if (!had) {
               index.put(path, refs);
            }

            refs.add(ptr);
            if (GlobalFlags.abort) {
               break;
            }
         }

         ptr = ptr.next();
         if (GlobalFlags.abort) {
            break;
         }
      }

      // repeatedly take out the cheapest candidate and split it one level deeper
      int remaining = candidates.size();

      while(remaining > 0) {
         // Cheapest first, so a cheaper group claims its paths before a costlier overlapping one
         // can.
         ListCell selectedPtr = this.findCheapest(candidates);
         PathGroup selected = (PathGroup)selectedPtr.getItem();
         candidates.removeCell(selectedPtr);
         PathSplitter splitter = this.splitGroup(selected, candidates, index);
         if (splitter != null) {
            result.add(splitter);
            if (GlobalFlags.abort) {
               break;
            }
         }

         remaining = candidates.size();
      }

      return result;
   }

   /**
    * True when two paths of the group run along the same edge, compared through EdgeKey.
    */
   private static boolean hasDuplicates(PathGroup candidate) {
      HashSet seen = new HashSet();

      for(EdgePath p : (Iterable<EdgePath>)candidate.paths) {
         if (!seen.add(new EdgeKey(p.getEdge()))) {
            return true;
         }
      }

      return false;
   }

   /**
    * When the group has more than one path, gives every path's segment at this depth the group's
    * shared section and attaches that section to transitions that start or end at this depth.
    * Paths with segments left over are kept for the next level. Returns a child splitter only when
    * two or more paths continue.
    */
   private PathSplitter splitGroup(PathGroup group, CellList sourceList, HashMap index) {
      HashSet visited = new HashSet();
      ArrayList linked = new ArrayList();
      ArrayList pending = new ArrayList();
      List sharedSegments = new ArrayList(5);
      SharedSection section = new SharedSection(group.interval, sharedSegments);
      boolean noDuplicates = !hasDuplicates(group);

      for(EdgePath p : (Iterable<EdgePath>)group.paths) {
         PathSegment s = p.getSegment(this.depth);
         if (group.paths.size() > 1) {
            sharedSegments.add(s);
            s.setSection(section);

            for(Transition transition : (List<Transition>)p.getTransitions()) {
               Span fromSpan = transition.getFromSpan();
               if (GlobalFlags.abort) {
                  break;
               }

               if (fromSpan != null && transition.getStartIndex() == this.depth) {
                  transition.setStartSection(section);
               }

               if (transition.getToSpan() != null && transition.getEndIndex() == this.depth) {
                  transition.setEndSection(section);
                  if (GlobalFlags.abort) {
                     break;
                  }
               }
            }

            // With duplicate edges one extra segment is required: at depth 1 a path needs
            // segmentCount 3 or more (3 - 1 > 1), or 4 or more with duplicates.
            if (p.getSegmentCount() - 1 > (noDuplicates ? this.depth : this.depth + 1)) {
               pending.add(p);
            }
         }

         // Runs for single-path groups too, so their overlapping candidates are still found and
         // dropped.
         for(ListCell entries : (List<ListCell>)index.get(p)) {
            Object owner = entries.getItem();
            if (GlobalFlags.abort) {
               break;
            }

            if (owner != group && visited.add(entries)) {
               linked.add(entries);
               if (GlobalFlags.abort) {
                  break;
               }
            }
         }
      }

      // Segments are added only for groups of two or more paths, so a single-path group is not
      // arranged.
      if (section.getSegments().size() > 0) {
         section.arrange();
      }

      // drop the other candidates that share a path with this group
      int next = 0;

      while(next < linked.size()) {
         ListCell entry = (ListCell)linked.get(next);
         // Linked cells are only candidates; each is removed just when the overlap is confirmed.
         boolean shares = ((PathGroup)entry.getItem()).sharesPathWith(group.paths);
         if (GlobalFlags.abort) {
            return null;
         }

         if (shares) {
            sourceList.removeCell(entry);
         }

         ++next;
         if (GlobalFlags.abort) {
            break;
         }
      }

      return pending.size() > 1 ? new PathSplitter(pending, this.depth + 1, this.resolver) : null;
   }

   /**
    * Builds all candidate groups: main and loose paths are chained separately in comparator order,
    * then merged.
    */
   private CellList buildCandidates() {
      Direction dir = null;
      ArrayList main = new ArrayList(this.items.size());
      ArrayList loose = new ArrayList(this.items.size());

      // paths leaving in the first path's direction versus all others
      for(EdgePath path : (List<EdgePath>)this.items) {
         Direction thisDir = path.getSegment(this.depth).getDirection();
         if (dir == null) {
            dir = thisDir;
         }

         if (dir == thisDir) {
            main.add(path);
            if (GlobalFlags.abort) {
               break;
            }
         } else {
            loose.add(path);
            if (GlobalFlags.abort) {
               break;
            }
         }
      }

      PathComparator comparator = new PathComparator(this);
      Collections.sort(main, comparator);
      Collections.sort(loose, comparator);
      CellList mainChains = this.buildChains(main);
      CellList looseChains = this.buildChains(loose);
      return this.mergeChains(mainChains, looseChains);
   }

   /**
    * Expects paths sorted by PathComparator; a path joins the current group only when the group's
    * interval contains the path's segment interval.
    */
   private CellList buildChains(ArrayList paths) {
      CellList result = new CellList();
      PathGroup curr = null;

      // consecutive paths whose segment lies inside the current group's interval join that group
      for(int n = 0; n < paths.size(); ++n) {
         EdgePath p = (EdgePath)paths.get(n);
         if (curr != null && curr.interval.contains(p.getSegment(this.depth).getInterval())) {
            curr.add(p);
            // When abort is set, the path falls through and starts a new group before the loop
            // breaks.
            if (!GlobalFlags.abort) {
               continue;
            }
         }

         curr = new PathGroup(this, p);
         result.add(curr);
         if (GlobalFlags.abort) {
            break;
         }
      }

      ListCell x = result.firstCell();

      while(x != null) {
         PathGroup sx = (PathGroup)x.getItem();
         Interval slast = sx.interval;
         if (GlobalFlags.abort) {
            return result;
         }

         ListCell y = result.firstCell();

         while(y != x) {
            PathGroup dx = (PathGroup)y.getItem();
            Interval dlast = dx.interval;
            if (GlobalFlags.abort) {
               return result;
            }

            // Groups with the same interval merge into the later one, and the earlier one stays in
            // the list.
            if (slast.coincides(dlast)) {
               sx.addAll(dx.paths);
            } else if (slast.overlaps(dlast, 1.0E-6D)) {
               Interval isect = Interval.intersection(slast, dlast);
               boolean covered = false;
               ListCell k = x.next();

               // look for a later group that already covers the intersection
               while(k != null) {
                  Interval check = ((PathGroup)k.getItem()).interval;
                  // The scan stops at the first later group that starts after the intersection or
                  // ends before it, each test with 1e-6 slack.
                  if (check.getStart() > isect.getStart() + 1.0E-6D || check.getEnd() < isect.getEnd() - 1.0E-6D) {
                     break;
                  }

                  if (check.contains(isect)) {
                     covered = true;
                     break;
                  }

                  k = k.next();
               }

               if (!covered) {
                  // Inserted ahead of the cell where the scan stopped, or at the end, so the outer
                  // loop later visits it as x too.
                  PathGroup isectGroup = new PathGroup(this, sx, dx, isect);
                  if (k == null) {
                     result.insertLast(isectGroup);
                  } else {
                     result.insertBefore(isectGroup, k);
                  }
               }
            }

            y = y.next();
            if (GlobalFlags.abort) {
               break;
            }
         }

         x = x.next();
         if (GlobalFlags.abort) {
            break;
         }
      }

      return result;
   }

   /**
    * Walks both lists from the end. Each loose group is absorbed by the first main group whose
    * interval contains it or coincides with it, and partial overlaps add intersection groups.
    * Returns loose and intersection groups first, then all main groups; on abort only set1.
    */
   private CellList mergeChains(CellList set1, CellList set2) {
      CellList result = new CellList();
      ListCell x = set2.lastCell();

      while(x != null) {
         PathGroup sx = (PathGroup)x.getItem();
         Interval slast = sx.interval;
         if (GlobalFlags.abort) {
            return set1;
         }

         ListCell y = set1.lastCell();

         while(y != null) {
            PathGroup dx = (PathGroup)y.getItem();
            Interval dlast = dx.interval;
            if (GlobalFlags.abort) {
               return set1;
            }

            if (dlast.contains(slast)) {
               dx.include(sx);
               if (!GlobalFlags.abort) {
                  break;
               }
            }

            if (slast.coincides(dlast)) {
               sx.addAll(dx.paths);
               result.add(sx);
               if (!GlobalFlags.abort) {
                  break;
               }
            }

            if (dlast.coincides(slast)) {
               dx.addAll(sx.paths);
            } else if (dlast.overlaps(slast, 1.0E-6D)) {
               Interval isect = Interval.intersection(dlast, slast);
               if (!this.seen.contains(isect)) {
                  PathGroup isectGroup = new PathGroup(this, dx, sx, isect);
                  result.add(isectGroup);
               }
            }

            y = y.previous();
            // Loose groups that no main group absorbed are kept on their own.
            if (y == null) {
               result.add(sx);
               if (GlobalFlags.abort) {
                  break;
               }
            }
         }

         x = x.previous();
         if (GlobalFlags.abort) {
            break;
         }
      }

      result.appendAll(set1);
      return result;
   }

   /**
    * Linear scan for the lowest getCost; the strict comparison keeps the earliest cell on ties. On
    * abort the current cell is returned, not the cheapest.
    */
   private ListCell findCheapest(CellList candidates) {
      ListCell cheapest = null;
      double cost = Double.MAX_VALUE;
      ListCell y = candidates.firstCell();

      while(y != null) {
         if (GlobalFlags.abort) {
            return y;
         }

         PathGroup x = (PathGroup)y.getItem();
         double d = x.getCost();
         if (d < cost) {
            cost = d;
            cheapest = y;
         }

         y = y.next();
         if (GlobalFlags.abort) {
            break;
         }
      }

      return cheapest;
   }
}
