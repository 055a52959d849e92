/*
 * Represents a route as an ordered list of RouteStep objects with a total cost, and builds such
 * routes in two ways. One constructor turns a sequence of PathEntry records into steps, linking
 * each step to the previous one with a Transition whose crossing count advances a running index.
 * merge joins the chains of a task's parts into one chain in list order. It bridges gaps with
 * steps found by extendSegment, offsets step costs and transition indices by what came before, and
 * prices each new transition with penaltyCost. Loops stop early when GlobalFlags.abort is set.
 */
package layout.routing.penalty;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import layout.routing.Direction;

public class RouteChain {
   /**
    * Each step follows the one before it in this list; merge copies steps in this order.
    */
   private final ArrayList segments;
   private final double totalCost;

   public RouteChain(List segments, double cost) {
      // An ArrayList argument becomes the backing list itself rather than a copy, so setSegment
      // also changes the caller's list.
      this.segments = segments instanceof ArrayList ? (ArrayList)segments : new ArrayList(segments);
      this.totalCost = cost;
   }

   /**
    * The total cost stays 0 here, whatever the steps cost. The zero-extent start entry only
    * becomes the predecessor of the first step and is not stored in segments. Entries on the same
    * node as the one before add nothing, so A, A, B with no zero-extent entry gives steps for A
    * and B.
    */
   RouteChain(RoutingTask problem, ArrayList nodes) {
      this.segments = new ArrayList();
      this.totalCost = 0.0D;
      RouteStep prevNode = null;
      RouteNode startNode = null;
      int index = 0;
      boolean first = true;

      for(PathEntry thisNode : (ArrayList<PathEntry>)nodes) {
         // the entry without extent marks the start of the route
         if (startNode == null && thisNode.getExtent().getLength() < 1.0E-6) {
            startNode = thisNode.getNode();
            prevNode = new RouteStep(startNode);
            // Under abort the start entry falls through to the test below, which skips it because
            // its node is already the start node.
            if (!GlobalFlags.abort) {
               continue;
            }
         }

         // consecutive entries on the same node form a single step
         if (startNode == null || thisNode.getNode() != startNode) {
            startNode = thisNode.getNode();
            RouteStep thisSeg = new RouteStep(thisNode.getNode());
            thisSeg.setPrevious(prevNode);
            Direction dir = thisNode.getDirection();
            thisSeg.setDirection(dir);
            if (first) {
               // The first real step enters at the upper end of the extent for SOUTH and EAST, and
               // at the lower end otherwise.
               double entryCoordinate = dir != Direction.SOUTH && dir != Direction.EAST ? thisNode.getExtent().getLower() : thisNode.getExtent().getUpper();
               thisSeg.setSpan(new Span(thisNode.getPosition(), entryCoordinate, dir.isHorizontal()));
               first = false;
            } else {
               Side entryCorner = Side.entryFor(dir);
               Span entry = thisNode.getNode().getBorder(entryCorner);
               thisSeg.setSpan(new Span(thisNode.getPosition(), entry.getCoordinate(), entry.isHorizontal()));
               // Once set, the penalized flag stays set, and any change of direction also sets it.
               thisSeg.setPenalized(prevNode.isPenalized() || prevNode.getDirection() != dir);
               Transition turn = new Transition(problem, prevNode.getNode(), prevNode.getSpan(), thisSeg.getSpan(), prevNode.getDirection(), thisSeg.getDirection(), index);
               thisSeg.setTransition(turn);
               // Each transition starts at the running index, which then grows by its crossings:
               // transitions with 2 and 1 crossings start at 0 and 2.
               index += turn.getCrossingCount();
            }

            prevNode = thisSeg;
            this.segments.add(thisSeg);
            if (GlobalFlags.abort) {
               break;
            }
         }
      }

   }

   /**
    * Returns null when there are no parts, any part has no chain, or no neighbour leads on between
    * two parts. A single part's chain is returned as is, not copied.
    */
   static RouteChain merge(RoutingTask problem, CostMatrix matrix, RouteNetwork netMap) {
      List routes = problem.getParts();
      if (routes.isEmpty()) {
         return null;
      } else if (routes.size() == 1) {
         return ((RoutePart)routes.get(0)).getChain();
      } else {
         int totalSegments = 0;

         for(int i = 0; i < routes.size(); ++i) {
            // Every part must already have a chain; one missing chain makes the whole merge return
            // null.
            RouteChain inRt = ((RoutePart)routes.get(i)).getChain();
            if (inRt == null) {
               return null;
            }

            totalSegments += inRt.segmentCount();
            if (GlobalFlags.abort) {
               break;
            }
         }

         ArrayList newSegments = new ArrayList(totalSegments);
         RouteStep lastStep = null;
         double lastCost = 0.0D;
         int lastIndex = 0;
         boolean anyPenalties = false;

         for(int j = 0; j < routes.size(); ++j) {
            RoutePart bead = (RoutePart)routes.get(j);
            RouteChain inRoute = bead.getChain();
            // On abort the current part's own chain is returned instead of a merged one.
            if (GlobalFlags.abort) {
               return inRoute;
            }

            int index = 0;
            Transition linker = null;
            // Joining applies only after the first part and when the next chain has more than one
            // step; otherwise its steps are simply appended after lastStep.
            if (lastStep != null && inRoute.segmentCount() > 1) {
               lastStep.joint = true;
               RouteStep inStep = inRoute.getSegment(0);
               inStep.joint = true;
               // a leading step without predecessor is skipped
               if (inStep.getPrevious() == null) {
                  ++index;
                  inStep = inRoute.getSegment(1);
               }

               // When the previous part ends where this one starts at a junction, the last copied
               // step is dropped instead of bridged, because the next step repeats it.
               if (isSharedBoundary(bead, (RoutePart)routes.get(j - 1), lastStep, inStep)) {
                  newSegments.remove(newSegments.get(newSegments.size() - 1));
               } else {
                  // The bridge must reach the node before inStep, so inStep needs a predecessor
                  // here.
                  RouteNode firstNode = inStep.getPrevious().getNode();

                  // bridge from the end of the previous part to the start of this one
                  while(lastStep.getNode() != firstNode) {
                     // Each call adds one neighbour step toward firstNode; a null result means no
                     // neighbour leads on, so the whole merge yields null.
                     lastStep = extendSegment(matrix, netMap, problem, lastStep, firstNode, lastIndex);
                     if (lastStep == null) {
                        return null;
                     }
                     newSegments.add(lastStep);
                     lastIndex = lastStep.getTransition().getEndIndex();
                     lastCost = lastStep.getCost();
                     // Assigned rather than combined, because extendSegment already carries the
                     // previous penalty flag forward.
                     anyPenalties = lastStep.isPenalized();
                     if (GlobalFlags.abort) {
                        break;
                     }
                  }

                  // The linker joins the bridge to this part and goes to the part's first copied
                  // step.
                  linker = new Transition(problem, firstNode, lastStep.getSpan(), inStep.getSpan(), lastStep.getDirection(), inStep.getDirection(), lastIndex);
                  lastIndex = linker.getEndIndex();
                  lastCost += penaltyCost(matrix, problem, linker);
                  anyPenalties |= linker.getCrossingCount() > 0;
               }
            }

            while(true) {
               if (index < inRoute.segmentCount()) {
                  RouteStep sourceStep = inRoute.getSegment(index);
                  RouteStep outStep = new RouteStep(sourceStep.getNode());
                  outStep.setSpan(sourceStep.getSpan());
                  outStep.setDirection(sourceStep.getDirection());
                  // Step costs are offset by the cost so far: after a first part with total cost
                  // 5, a second part's steps costing 1 and 3 become 6 and 8, plus any linker
                  // penalty.
                  outStep.setCost(sourceStep.getCost() + lastCost);
                  anyPenalties |= sourceStep.isPenalized();
                  outStep.setPenalized(anyPenalties);
                  outStep.setPrevious(lastStep);
                  if (GlobalFlags.abort) {
                     break;
                  }

                  if (linker != null) {
                     outStep.setTransition(linker);
                     linker = null;
                  } else {
                     Transition inPenalty = sourceStep.getTransition();
                     if (inPenalty != null) {
                        // Copied transitions are shifted by lastIndex, so indices keep rising
                        // across parts.
                        outStep.setTransition(new Transition(problem, inPenalty.getNode(), inPenalty.getFromSpan(), inPenalty.getToSpan(), inPenalty.getFromDirection(), inPenalty.getToDirection(), inPenalty.getStartIndex() + lastIndex));
                     }
                  }

                  newSegments.add(outStep);
                  lastStep = outStep;
                  ++index;
                  if (!GlobalFlags.abort) {
                     continue;
                  }
               }

               // The next part's offset adds this chain's stored total, not its last step's cost.
               lastCost += inRoute.getCost();
               linker = lastStep.getTransition();
               break;
            }

            if (linker != null) {
               // The next part's indices start where this part's final transition ends.
               lastIndex = linker.getEndIndex();
            }
            if (GlobalFlags.abort) {
               break;
            }
         }

         // The merged total is the last step's cost, which already includes every offset and
         // penalty.
         return new RouteChain(newSegments, lastStep.getCost());
      }
   }

   /**
    * Only a junction at the start of this part or at the end of the previous one can make the
    * boundary shared; the two steps must then match in node, span and direction.
    */
   private static boolean isSharedBoundary(RoutePart toInsert, RoutePart prevRoute, RouteStep lastSeg, RouteStep nextSeg) {
      if (!(toInsert.getStart().getAnchor() instanceof Junction) && !(prevRoute.getEnd().getAnchor() instanceof Junction)) {
         return false;
      } else {
         return nextSeg.getNode() == lastSeg.getNode() && nextSeg.getSpan().isSameAs(lastSeg.getSpan()) && nextSeg.getDirection().equals(lastSeg.getDirection());
      }
   }

   ArrayList getSegments() {
      return this.segments;
   }

   public double getCost() {
      return this.totalCost;
   }

   public RouteStep getSegment(int i) {
      return (RouteStep)this.segments.get(i);
   }

   public void setSegment(int i, RouteStep seg) {
      this.segments.set(i, seg);
   }

   public int indexOfSegment(RouteStep seg) {
      return this.segments.indexOf(seg);
   }

   public int segmentCount() {
      return this.segments.size();
   }

   public String toString() {
      // Uses the default locale's number format, showing costs with at most two fraction digits.
      NumberFormat numberInstance = NumberFormat.getNumberInstance();
      numberInstance.setMaximumFractionDigits(2);
      StringBuffer sb = new StringBuffer();
      sb.append(": ");

      for(int i = 0; i < this.segments.size(); ++i) {
         RouteStep thisSeg = (RouteStep)this.segments.get(i);
         sb.append(" << ").append(thisSeg.getNode().getName());
         if (GlobalFlags.abort) {
            break;
         }

         if (thisSeg.getSpan() != null) {
            sb.append(" [").append(thisSeg.getSpan().getMin()).append(" ").append(thisSeg.getSpan().getMax()).append("]");
         }

         sb.append(" (cost ").append(numberInstance.format(thisSeg.getCost())).append(")");
      }

      return sb.toString();
   }

   /**
    * Makes one step from lastStep's node toward node. It picks a direction, then picks a neighbour
    * of lastNode in that direction whose entry border overlaps lastNode's exit border, and prices
    * the move.
    */
   private static RouteStep extendSegment(CostMatrix matrix, RouteNetwork netMap, RoutingTask problem, RouteStep lastStep, RouteNode node, int lastIndex) {
      RouteNode lastNode = lastStep.getNode();
      Direction dir = lastStep.getDirection();
      Span lastActual = lastStep.getSpan();
      boolean forward = false;
      boolean back = false;
      boolean atClosest = false;
      // where the target node lies relative to the current one, seen in the current direction
      if (dir == Direction.WEST) {
         forward = lastNode.getMinX() >= node.getMaxX() - 1.0E-6D;
         back = lastNode.getMaxY() <= node.getMinY() + 1.0E-6D;
         atClosest = lastNode.getMinY() >= node.getMaxY() - 1.0E-6D;
      } else if (dir == Direction.SOUTH) {
         forward = lastNode.getMaxY() <= node.getMinY() + 1.0E-6D;
         back = lastNode.getMaxX() <= node.getMinX() + 1.0E-6D;
         atClosest = lastNode.getMinX() >= node.getMaxX() - 1.0E-6D;
      } else if (dir == Direction.EAST) {
         forward = lastNode.getMaxX() <= node.getMinX() + 1.0E-6D;
         back = lastNode.getMinY() >= node.getMaxY() - 1.0E-6D;
         atClosest = lastNode.getMaxY() <= node.getMinY() + 1.0E-6D;
      } else if (dir == Direction.NORTH) {
         forward = lastNode.getMinY() >= node.getMaxY() - 1.0E-6D;
         back = lastNode.getMinX() >= node.getMaxX() - 1.0E-6D;
         atClosest = lastNode.getMaxX() <= node.getMinX() + 1.0E-6D;
      }

      // Priority: straight on when the target lies beyond the node in dir, else a left turn when
      // back holds, else a right turn when atClosest holds, else reverse.
      Direction turnDir = forward ? dir : (back ? dir.turnLeft() : (atClosest ? dir.turnRight() : dir.opposite()));
      Side fromCorner = Side.exitFor(turnDir);
      Side toCorner = Side.entryFor(turnDir);
      Span entrySpan = lastNode.getBorder(fromCorner);
      Span exitSpan = node.getBorder(toCorner);
      // Without a turn, going straight or reversing, the start span is limited to the part of the
      // border the last step actually used.
      if (dir.isHorizontal() == turnDir.isHorizontal()) {
         entrySpan = Span.intersection(lastActual, entrySpan);
      }

      Span tailBest = null;
      RouteNode tailNode = null;
      double distance = Double.POSITIVE_INFINITY;
      List tails = netMap.getNeighbors(lastNode);

      // prefer the neighbour with the longest overlap towards the target, else the closest one
      for(RouteNode tail : (List<RouteNode>)tails) {
         // Only neighbours lying in turnDir from the last step are considered.
         if (turnDir == Directions.directionTo(lastStep, tail)) {
            Span spare = tail.getBorder(toCorner);
            if (entrySpan.overlaps(spare)) {
               Span tailSpan = Span.intersection(entrySpan, spare);
               if (tailSpan.overlaps(exitSpan)) {
                  tailSpan = Span.intersection(exitSpan, tailSpan);
                  // Among neighbours that reach the target's border, the one with the widest
                  // shared span wins.
                  if (tailBest == null || tailBest.getLength() < tailSpan.getLength()) {
                     tailBest = tailSpan;
                     tailNode = tail;
                     distance = 0.0D;
                     if (GlobalFlags.abort) {
                        break;
                     }
                  }
               } else {
                  // Otherwise the neighbour is reduced to a point at its end nearer the target's
                  // span, and the gap to that span is measured.
                  double tailPos = tailSpan.getMin() < exitSpan.getMin() ? tailSpan.getMax() : tailSpan.getMin();
                  Span blend = new Span(tailPos, tailPos, tailSpan.getCoordinate(), tailSpan.isHorizontal());
                  double thisDistance = blend.distanceTo(exitSpan);
                  // A point candidate wins only when nothing is chosen yet, or when the current
                  // choice has zero length and lies farther away, so any real overlap beats it.
                  if (tailBest == null || tailBest.getLength() == 0.0D && distance > thisDistance) {
                     tailBest = blend;
                     tailNode = tail;
                     distance = thisDistance;
                     if (GlobalFlags.abort) {
                        break;
                     }
                  }
               }
            }
         }
      }

      // No neighbour qualifies: there is no step to take, and merge gives up on the route.
      if (tailBest == null) {
         return null;
      }

      Transition penalty = new Transition(problem, lastNode, lastStep.getSpan(), tailBest, lastStep.getDirection(), turnDir, lastIndex);
      RouteStep newStep = new RouteStep(tailNode);
      newStep.setSpan(tailBest);
      newStep.setDirection(turnDir);
      newStep.setCost(lastStep.getCost() + penaltyCost(matrix, problem, penalty));
      newStep.setPenalized(lastStep.isPenalized() || penalty.getCrossingCount() > 0);
      newStep.setPrevious(lastStep);
      newStep.setTransition(penalty);
      return newStep;
   }

   /**
    * Crossings times the crossing cost, plus the span gap scaled by the matrix: 2 crossings at
    * cost 10 and a gap of 30 with scale 10 and distance cost 1 give 20 + 3 = 23.
    */
   private static double penaltyCost(CostMatrix matrix, RoutingTask problem, Transition penalty) {
      CostSettings costSettings = problem.getSettings().getCostSettings();
      return (double)penalty.getCrossingCount() * costSettings.getCrossingCost() + penalty.getFromSpan().gapTo(penalty.getToSpan()) / matrix.getDistanceScale() * costSettings.getDistanceCost();
   }
}
