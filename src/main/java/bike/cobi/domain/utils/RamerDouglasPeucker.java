/*
 * Simplifies a polyline by keeping the point farthest from the chord between the first and last
 * points when it lies beyond epsilon, then recursing on both sides of it; otherwise only the
 * chord's endpoints remain.
 */
package bike.cobi.domain.utils;

import bike.cobi.domain.entities.geo.IPoint;
import bike.cobi.domain.entities.geo.Line;

import java.util.ArrayList;
import java.util.List;

public class RamerDouglasPeucker {

    public static <P extends IPoint> List<P> reduce(List<P> points, double epsilon) {
        if (epsilon < 0) {
            throw new IllegalArgumentException("Epsilon cannot be less then 0.");
        }

        double dmax = 0.0;
        int index = 0;
        // An empty list throws here, since get(0) has no element to return.
        Line<P> line = new Line<>(points.get(0), points.get(points.size() - 1));

        for (int i = 1; i < points.size() - 1; ++i) {
            double dist = line.distance(points.get(i));
            if (dist > dmax) {
                index = i;
                dmax = dist;
            }
        }

        if (dmax > epsilon) {
            List<P> recursive1 = reduce(points.subList(0, index + 1), epsilon);
            List<P> recursive2 = reduce(points.subList(index, points.size()), epsilon);
            List<P> result = new ArrayList<>(recursive1);
            // Element 0 of the second half is the split point that already ends the first half, so
            // it is skipped: splitting A,B,C at B gives A,B plus B,C minus B, which is A,B,C.
            result.addAll(recursive2.subList(1, recursive2.size()));
            return result;
        } else {
            return line.asList();
        }
    }

}
