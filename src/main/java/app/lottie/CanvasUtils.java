/*
 * Holds drawing helpers for animated shapes. Per-thread scratch objects, namely a PathMeasure, two
 * Paths and a four-float array, let getMatrixScale and trimPath run without allocating, and each
 * thread gets its own copies. trimPath turns start, end and offset fractions into distances along
 * the path's first contour and wraps them around the contour length. It then replaces the path
 * with the kept segment, joining two pieces when the range crosses the contour's end.
 */
package app.lottie;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

public final class CanvasUtils {
    /**
     * These values persist between calls on the same thread. Every user overwrites or resets them
     * before reading, so earlier contents never leak into a result.
     */
    public static final ThreadLocal pathMeasureCache = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new PathMeasure();
        }
    };
    public static final ThreadLocal pathLocal = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal pathLocal2 = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> matrixPointsCache = new ThreadLocal<float[]>() {
        @Override
        public final float[] initialValue() {
            return new float[4];
        }
    };
    /**
     * The point (HALF_SQRT2, HALF_SQRT2) lies at distance 1 from the origin. The mapped distance
     * therefore gives the matrix's average scale: a uniform 2x scale maps it to about (1.414,
     * 1.414), and hypot gives 2.
     */
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * RuntimeExceptions are rethrown unchanged, and only checked exceptions from close are
     * ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static float getDisplayDensity() {
        // Uses the system resources, so the value is the device's density and not that of any
        // particular context.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] points = matrixPointsCache.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        float halfSqrt2 = HALF_SQRT2;
        points[2] = halfSqrt2;
        points[3] = halfSqrt2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
        canvas.saveLayer(rectF, paint);
    }

    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) pathMeasureCache.get();
        Path trimmedPath = (Path) pathLocal.get();
        Path wrapSegment = (Path) pathLocal2.get();
        // forceClosed is false, and getLength measures only the first contour of the path.
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Nothing to trim for a full range or a very short path
        if ((start == 1.0f && end == 0.0f) || length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            return;
        }
        // Worked example: with length 100, start 0.2, end 0.6 and offset 0.5, the minimum is 20,
        // the maximum 60 and the offset 50, giving 70 and 110.
        float startLength = start * length;
        float endLength = end * length;
        float minimum = Math.min(startLength, endLength);
        float maximum = Math.max(startLength, endLength);
        float offsetLength = offset * length;
        float newStart = minimum + offsetLength;
        float rawEnd = maximum + offsetLength;
        // Both ends are shifted back by whole lengths, for example 130 and 150 become 30 and 50.
        // floorMod works on integer parts, so any fractional distance is dropped here.
        if (newStart >= length && rawEnd >= length) {
            newStart = ShapeUtils.floorMod(newStart, length);
            rawEnd = ShapeUtils.floorMod(rawEnd, length);
        }
        if (newStart < 0.0f) {
            newStart = ShapeUtils.floorMod(newStart, length);
        }
        float newEnd = rawEnd < 0.0f ? ShapeUtils.floorMod(rawEnd, length) : rawEnd;
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        // A start at or past the end is moved one length back, to a negative value. The branch at
        // the bottom then adds the piece from length + newStart to length.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        trimmedPath.reset();
        // getSegment clamps distances to the range 0 to length, so this call keeps only the
        // in-range part. In the example, that is 70 to 100.
        pathMeasure.getSegment(newStart, newEnd, trimmedPath, true);
        if (newEnd > length) {
            wrapSegment.reset();
            // This adds the part that wraps past the end. In the example, 110 % 100 gives the
            // segment from 0 to 10.
            pathMeasure.getSegment(0.0f, newEnd % length, wrapSegment, true);
            trimmedPath.addPath(wrapSegment);
        } else if (newStart < 0.0f) {
            wrapSegment.reset();
            pathMeasure.getSegment(length + newStart, length, wrapSegment, true);
            trimmedPath.addPath(wrapSegment);
        }
        // The trimmed result replaces the caller's path contents; trimmedPath and wrapSegment
        // stay per-thread scratch.
        path.set(trimmedPath);
    }
}
