package bike.cobi.domain.entities.geo;

import java.util.Arrays;
import java.util.List;

/**
 * The straight line through two points, in the plane of their X and Y.
 */
public class Line<P extends IPoint> {
    private final P start;
    private final P end;

    public Line(P start, P end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Perpendicular distance of the point from the line; the distance from start when both ends coincide.
     */
    public double distance(P point) {
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        double length = Math.hypot(dx, dy);
        if (length == 0) {
            return Math.hypot(point.getX() - start.getX(), point.getY() - start.getY());
        }
        return Math.abs(dy * (point.getX() - start.getX()) - dx * (point.getY() - start.getY())) / length;
    }

    public List<P> asList() {
        return Arrays.asList(start, end);
    }
}
