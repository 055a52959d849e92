/*
 * Handles drag-and-drop of graph elements onto a view. When a drag enters, it records the pointer
 * in world coordinates and may build a preview copy of the element. It may also start the mover
 * and set up snapping. dragOver moves the preview and mover with the pointer, snapping when
 * enabled. drop and dragExit clear these visuals through resetDrag. drop then places the element
 * at the pointer, shifted by the preview node's offset from the entry point, and reports success
 * or failure to the drop event.
 */
package app.graph.view;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;

import app.geom.Coordinate;
import app.layout.BoxShape;
import app.reflect.TreeNode;

class GraphDropTarget implements DropTargetListener {

	/**
	 * World coordinates of the pointer when the drag entered; every later position is measured
	 * relative to it.
	 */
	private Point2D.Double dragOrigin;
	/**
	 * Centre of the preview node at entry, or the entry point itself when neither preview nor
	 * snapping is enabled.
	 */
	private Point2D.Double nodeOffset;
	private DragDetector dragHandler;
	private GraphElement draggedNode;
	/**
	 * Set in dragEnter from GraphView.isGridDisabled when the mover is enabled; when set, the
	 * mover and the stored drop location follow the raw pointer.
	 */
	private boolean dragging;
	private final ViewCoordinates view;
	private final Mover mover;
	private Paintable dragPainter;
	private LayerPainter dragLayer;
	private final GraphView this$0;
	
	public GraphDropTarget(GraphView graphView, ViewCoordinates view) {
		this.this$0 = graphView;
		this.view = view;
		this.dragOrigin = new Point2D.Double();
		this.dragHandler = new DragDetector(view);
		this.dragLayer = new LayerPainter(this);
		this.mover = graphView.getMover();
		this.dragPainter = this.mover.createDrawable();
		// The preview layer, the mover drawable and the snap context's drawable all go to the
		// DragDetector, whose update() is called after each change.
		this.dragHandler.add(this.dragLayer);
		this.dragHandler.add(this.dragPainter);
		this.dragHandler.add(GraphView.getSnapContext(graphView).getDrawable());
		this.nodeOffset = new Point2D.Double();
	}
	
	public void dragEnter(DropTargetDragEvent event) {
		this.dragging = false;
		GraphElement element = (GraphElement) GraphView.getDropSupport(this.this$0).getElement(event);
		if (element != null) {
			this.acceptDragEvent(event);
			Point location = event.getLocation();
			this.dragOrigin.x = this.view.toWorldX(location.x);
			this.dragOrigin.y = this.view.toWorldY(location.y);
			offset: {
				if (this.this$0.previewEnabled || this.this$0.snappingEnabled) {
					// build a preview copy of the dragged element centered at the pointer
					GraphModel preview = this.dragLayer.graph;
					// The preview graph is cleared first so it only ever holds the one element
					// being dragged.
					preview.clear();
					GraphElement copy = element.createCopy();
					copy.setCenter(this.dragOrigin.x, this.dragOrigin.y);
					TreeNode node = preview.createNode(copy);
					this.draggedNode = preview.getElement(node);
					// The centre is read back from the created element rather than reused from
					// dragOrigin.
					this.nodeOffset.x = this.draggedNode.getCenterX();
					this.nodeOffset.y = this.draggedNode.getCenterY();
					if (!GraphElement.alternateFlow) {
						break offset;
					}
				}
				this.nodeOffset.x = this.dragOrigin.x;
				this.nodeOffset.y = this.dragOrigin.y;
			}
			if (this.this$0.previewEnabled) {
				this.view.addDrawable(this.dragLayer);
			}
			if (this.this$0.isMoverEnabled()) {
				this.dragging = GraphView.isGridDisabled(this.view);
				if (this.isMoving()) {
					this.mover.moveTo(this.view, this.dragOrigin.x, this.dragOrigin.y, this.dragPainter);
					// Removing before adding keeps the mover drawable registered on the view only
					// once.
					this.view.removeDrawable(this.dragPainter);
					this.view.addDrawable(this.dragPainter);
				}
			}
			if (this.this$0.snappingEnabled) {
				// Snapping relies on draggedNode, which the block above sets whenever
				// snappingEnabled is true.
				ArrayList list = new ArrayList<>(1);
				list.add(this.draggedNode.getNode());
				GraphView.getSnapContext(this.this$0).init(this.view);
				GraphView.getSnapContext(this.this$0).initializeMove(new Coordinate(this.dragOrigin.x, this.dragOrigin.y), list, Collections.EMPTY_LIST, Collections.EMPTY_SET, BoxShape.of(new Rectangle2D.Double(this.draggedNode.getX(), this.draggedNode.getY(), this.draggedNode.getWidth(), this.draggedNode.getHeight())));
				this.dragHandler.update();
			}
		}
	}
	
	/**
	 * Only rejects; when the drop support accepts the drag, the event is left untouched.
	 */
	private void acceptDragEvent(DropTargetDragEvent event) {
		if (!GraphView.getDropSupport(this.this$0).acceptsDrag(event)) {
			event.rejectDrag();
		}
	}
	
	public void drop(DropTargetDropEvent event) {
		boolean alternateFlow = GraphElement.alternateFlow;
		Point location = event.getLocation();
		double worldX = this.view.toWorldX(location.x);
		double worldY = this.view.toWorldY(location.y);
		Coordinate target;
		snap: {
			if (this.this$0.snappingEnabled) {
				target = GraphView.getSnapContext(this.this$0).snap(new Coordinate(worldX, worldY));
				if (!alternateFlow) {
					break snap;
				}
			}
			target = new Coordinate(worldX, worldY);
		}
		// Visuals and snapping state are cleared before the accept check, so a rejected drop
		// leaves nothing drawn either.
		this.resetDrag();
		if (!GraphView.getDropSupport(this.this$0).acceptsDrop(event)) {
			event.rejectDrop();
			return;
		}
		try {
			event.acceptDrop(event.getDropAction());
			GraphElement element = (GraphElement) GraphView.getDropSupport(this.this$0).getElement(event);
			failed: {
				if (element == null) {
					break failed;
				}
				double dropX;
				double dropY;
				position: {
					if (this.this$0.previewEnabled || this.this$0.snappingEnabled) {
						// Example: dragOrigin (100, 50), nodeOffset (100, 50) and a snapped target
						// of (130, 70) drop the element at (130, 70).
						dropX = this.nodeOffset.x + target.x - this.dragOrigin.x;
						dropY = this.nodeOffset.y + target.y - this.dragOrigin.y;
						if (!alternateFlow) {
							break position;
						}
					}
					dropX = worldX;
					dropY = worldY;
				}
				// Stores the raw pointer position when dragging, otherwise null.
				GraphView.setDropLocation(this.view, this.dragging ? new Coordinate(worldX, worldY) : null);
				if (this.this$0.dropElement(this.view, element, dropX, dropY)) {
					event.dropComplete(true);
					// afterDrop runs only after dropComplete(true), so a failed drop never reaches
					// it.
					this.this$0.afterDrop(this.view);
					if (!alternateFlow) {
						return;
					}
				}
				event.dropComplete(false);
				if (alternateFlow) {
					break failed;
				}
				return;
			}
			event.dropComplete(false);
		} catch (RuntimeException e) {
			event.dropComplete(false);
			throw e;
		}
	}
	
	private void resetDrag() {
		this.view.removeDrawable(this.dragPainter);
		this.view.removeDrawable(this.dragLayer);
		this.view.getCanvas().repaintAll();
		if (this.this$0.snappingEnabled) {
			GraphView.getSnapContext(this.this$0).clear();
			this.dragHandler.update();
		}
	}
	
	public void dragExit(DropTargetEvent event) {
		this.resetDrag();
	}
	
	public void dropActionChanged(DropTargetDragEvent event) {
		this.acceptDragEvent(event);
	}
	
	public void dragOver(DropTargetDragEvent event) {
		GraphElement element = this.draggedNode;
		// The preview is only moved if dragEnter built a preview node; the mover is handled
		// separately through isMoving.
		boolean previewing = this.this$0.previewEnabled && element != null;
		boolean moving = this.isMoving();
		if (previewing || moving) {
			Point location = event.getLocation();
			double worldX = this.view.toWorldX(location.x);
			double worldY = this.view.toWorldY(location.y);
			if (previewing) {
				Coordinate target;
				snap: {
					if (this.this$0.snappingEnabled) {
						target = GraphView.getSnapContext(this.this$0).snap(new Coordinate(worldX, worldY));
						if (!GraphElement.alternateFlow) {
							break snap;
						}
					}
					target = new Coordinate(worldX, worldY);
				}
				// Unless dragging, the mover follows the snapped target rather than the raw
				// pointer.
				if (!this.dragging) {
					worldX = target.x;
					worldY = target.y;
				}
				// Keeps the preview node's offset from the pointer fixed from dragEnter onward.
				element.setCenter(this.nodeOffset.x + target.x - this.dragOrigin.x, this.nodeOffset.y + target.y - this.dragOrigin.y);
			}
			if (moving) {
				this.mover.moveTo(this.view, worldX, worldY, this.dragPainter);
			}
			this.dragHandler.update();
		}
		// The drag is re-checked on every move, even when there is nothing to draw.
		this.acceptDragEvent(event);
	}
	
	private boolean isMoving() {
		return this.mover.isActive();
	}
}
