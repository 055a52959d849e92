package layout.routing.penalty;

import geom.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * A rectangular cell of the routing grid, with data stored under CellKeys.
 */
class Cell {
    private final Rectangle bounds;
    private final Map data = new HashMap();

    Cell(double x, double y, double width, double height) {
        this.bounds = new Rectangle(x, y, width, height);
    }

    Rectangle getBounds() {
        return bounds;
    }

    Object getData(Object key) {
        return data.get(key);
    }

    void setData(Object key, Object value) {
        data.put(key, value);
    }

    double getMinX() {
        return bounds.getX();
    }

    double getMaxX() {
        return bounds.getX() + bounds.getWidth();
    }

    double getMinY() {
        return bounds.getY();
    }

    double getMaxY() {
        return bounds.getY() + bounds.getHeight();
    }
}
