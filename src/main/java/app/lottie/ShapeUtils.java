package app.lottie;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;

import com.airbnb.lottie.model.content.ShapeData;

public final class ShapeUtils {
    public static final PointF tmpPoint = new PointF();

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Rebuilds the path from scratch: one segment per curve from the start point, closed only when
     * the shape is closed.
     */
    public static void createPath(ShapeData shapeData, Path path) {
        path.reset();
        PointF initialPoint = shapeData.getInitialPoint();
        path.moveTo(initialPoint.x, initialPoint.y);
        // currentPoint is the shared static tmpPoint, reused across calls instead of allocating a
        // new point.
        PointF currentPoint = tmpPoint;
        currentPoint.set(initialPoint.x, initialPoint.y);
        int i = 0;
        while (true) {
            List curves = shapeData.getCurves();
            if (i >= curves.size()) {
                break;
            }
            CubicCurveData curve = (CubicCurveData) curves.get(i);
            PointF controlPoint1 = curve.getControlPoint1();
            PointF controlPoint2 = curve.getControlPoint2();
            PointF vertex = curve.getVertex();
            // Control points on the endpoints make the segment a straight line
            if (controlPoint1.equals(currentPoint) && controlPoint2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
            }
            // Tracks the last vertex so the straight-line test for the next curve compares against
            // it.
            currentPoint.set(vertex.x, vertex.y);
            i++;
        }
        if (shapeData.isClosed()) {
            path.close();
        }
    }

    // Floor modulo on the integer parts of both values
    public static int floorMod(float x, float y) {
        // Example: floorMod(-7.5, 3) uses -7 and 3, quotient -2. Signs differ and the remainder is
        // non-zero, so -3 is used: -7 - (-9) = 2. A y below 1 in magnitude truncates to 0, and the
        // division throws ArithmeticException.
        int quotient = ((int) x) / ((int) y);
        int sameSign = (((int) x) ^ ((int) y)) >= 0 ? 1 : 0;
        return ((int) x) - ((sameSign == 0 && ((int) x) % ((int) y) != 0 ? quotient - 1 : quotient) * ((int) y));
    }

    public static float lerp(float start, float end, float fraction) {
        return androidx.appcompat.graphics.drawable.a_2.b(end, start, fraction, start);
    }

    public static void addMatchingKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath, KeyPathElementContent contentNode) {
        // Only a node whose name matches at this depth is added. The added path extends
        // currentPartialKeyPath with that name and resolves to the node.
        if (keyPath.fullyResolvesTo(contentNode.getName(), depth)) {
            String name = contentNode.getName();
            KeyPath extendedKeyPath = currentPartialKeyPath.addKey(name);
            KeyPath resolvedKeyPath = extendedKeyPath.resolve(contentNode);
            accumulator.add(resolvedKeyPath);
        }
    }
}
