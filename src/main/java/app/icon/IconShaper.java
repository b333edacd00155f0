/*
 * Sorts an icon bitmap into one of several adaptive icon shapes and hands the result to
 * IconRenderer for reshaping. computeShape scans the four edges of the bitmap's top-left square,
 * whose side is the shorter dimension, then lowers a threshold from 1.0 for four profile kinds in
 * turn. Each stage only searches above the best threshold found before it, and the stage's result
 * is written into a one-slot ShapeResult array. makeShapedBitmap and getShapedIcon both run
 * computeShape and feed the result to IconRenderer. getShapedIcon also records each bitmap it
 * shapes in the shared weak cache, and computeShape skips any bitmap found there.
 */
package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import app.packages.PackageSet;
import app.prefs.PrefsRequest;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public final class IconShaper {
    /**
     * Maps a bitmap to Boolean.TRUE once getShapedIcon has produced it, and weak keys let an entry
     * go when its bitmap is collected. Both readers compare the value by reference with
     * Boolean.TRUE.
     */
    public static final WeakHashMap shapeCache = new WeakHashMap();
    /**
     * Read only through contains when getShapedIcon picks the render mode, so order and repeats
     * don't matter.
     */
    public static final List chromePackages = Arrays.asList(new String[]{"com.android.chrome", "com.chrome.beta", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary"});
    /**
     * Static, so each new instance overwrites it. The renderer gets each instance's own size.
     */
    public static int iconSize;
    public final Context context;
    /**
     * Size this instance passes to createShapedIcon, unaffected by later constructors that
     * overwrite the static iconSize.
     */
    private final int instanceIconSize;

    public IconShaper(Context context, int size) {
        this.context = context;
        iconSize = size;
        this.instanceIconSize = size;
    }

    /**
     * Leaves shapeResultArr[0] as it was when the bitmap is already cached, so callers must check
     * the cache first or handle an empty slot. Otherwise it writes a ShapeResult whose scale is
     * the winning threshold, at least 0.5 and raised to 1.0 from 0.98.
     */
    public static void computeShape(Bitmap bitmap, ShapeResult[] shapeResultArr) {
        if (shapeCache.get(bitmap) == Boolean.TRUE) {
            return;
        }
        AdaptiveIconShape pendingShape = AdaptiveIconShape.NONE;
        // min and min2 both hold the shorter side; min bounds the bottom scan and is later reused
        // as the squircle flag.
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int min2 = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Scanners in order left, top, right, bottom; the left and right profiles are indexed by
        // row, the top and bottom ones by column.
        EdgeScanner edgeScanner = new EdgeScanner(min2);
        EdgeScanner edgeScanner2 = new EdgeScanner(min2);
        EdgeScanner edgeScanner3 = new EdgeScanner(min2);
        EdgeScanner edgeScanner4 = new EdgeScanner(min2);
        // Sample positions along each edge: for min2 = 192 they are 48, 96 and 144.
        int quarter = min2 / 4;
        int half = min2 / 2;
        int threeQuarters = min2 - quarter;
        // Left and right edges: first opaque pixel of every row
        for (int y = 0; y < min2; y++) {
            ((EdgeProfile) edgeScanner.roundedProfile).values[y] = 1.0f;
            ((EdgeProfile) edgeScanner.circleProfile).values[y] = 1.0f;
            // Stops before the centre column, so a row whose opaque pixels all sit at or right of
            // half records nothing for the left edge.
            for (int x = 0; x < half; x++) {
                int pixel = bitmap.getPixel(x, y);
                // Only alpha above 160 counts as outline; fainter pixels are passed over and the
                // scan goes on.
                if (Color.alpha(pixel) > 160) {
                    edgeScanner.record(pixel, x, y, true);
                    break;
                }
            }
            ((EdgeProfile) edgeScanner3.roundedProfile).values[y] = 1.0f;
            ((EdgeProfile) edgeScanner3.circleProfile).values[y] = 1.0f;
            // Runs from the last column down to half + 1, so the centre column belongs to neither
            // side scan.
            for (int x = min2 - 1; x > half; x--) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 160) {
                    edgeScanner3.record(pixel, x, y, true);
                    break;
                }
            }
        }
        // Top and bottom edges: first opaque pixel of every column
        for (int x = 0; x < min2; x++) {
            ((EdgeProfile) edgeScanner2.roundedProfile).values[x] = 1.3f;
            ((EdgeProfile) edgeScanner2.circleProfile).values[x] = 1.3f;
            for (int y = 0; y < half; y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 160) {
                    edgeScanner2.record(pixel, x, y, false);
                    break;
                }
            }
            ((EdgeProfile) edgeScanner4.roundedProfile).values[x] = 1.3f;
            ((EdgeProfile) edgeScanner4.circleProfile).values[x] = 1.3f;
            // Starts at min - 1, which equals min2 - 1 since both hold the shorter side.
            for (int y = min - 1; y > half; y--) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 160) {
                    edgeScanner4.record(pixel, x, y, false);
                    break;
                }
            }
        }
        int[] leftSamples = (int[]) edgeScanner.samples;
        int mid = leftSamples.length / 2;
        int last = min2 - 1;
        // Space left across the middle once both side samples are taken away: with min2 = 192,
        // samples 10 and 181 give 191 - 181 - 10 = 0.
        int horizontalPadding = last - ((int[]) edgeScanner3.samples)[mid] - leftSamples[mid];
        int verticalPadding = last - ((int[]) edgeScanner4.samples)[mid] - ((int[]) edgeScanner2.samples)[mid];
        // Pass mark for each edge count, about 63% of the side: 192 gives 121, and 96 gives 60
        // after integer division.
        int minCount = min2 * 121 / 192;
        AdaptiveIconShape detectedShape = AdaptiveIconShape.NONE;
        int variant = 0;
        float f = 1.0f;
        // Stage one lowers f by 0.01 from 1.0 until the edge profiles pass: left and top each
        // reach minCount, and each opposite pair reaches twice minCount together. It only yields a
        // threshold, and the shape found here stays NONE.
        while (f > 0.5f) {
            int left = ((EdgeProfile) edgeScanner.edgeProfile).count(f);
            int top = ((EdgeProfile) edgeScanner2.edgeProfile).count(f);
            int right = ((EdgeProfile) edgeScanner3.edgeProfile).count(f);
            int bottom = ((EdgeProfile) edgeScanner4.edgeProfile).count(f);
            if (left >= minCount) {
                variant = 1;
            } else {
                variant = 0;
            }
            int pairCount = minCount * 2;
            if (variant != 0 && top >= minCount && right + left >= pairCount && bottom + top >= pairCount) {
                f = Math.max(0.5f, f);
                pendingShape = detectedShape;
                break;
            }
            f -= 0.01f;
            pendingShape = detectedShape;
        }
        // An exhausted loop leaves f at or just under 0.5 from float steps, so it is pinned to 0.5
        // as the floor for later stages.
        if (f <= 0.5f) {
            f = Math.max(0.5f, f);
        } else {
            detectedShape = pendingShape;
        }
        float f2 = 1.0f;
        // Stage two repeats the test on the corner profiles, above f only. On every path out of
        // it, variant ends equal to the vertical padding computed above, and f2 is the passing
        // threshold or 0.5.
        while (f2 > f) {
            int left = ((EdgeProfile) edgeScanner.cornerProfile).count(f2);
            int top = ((EdgeProfile) edgeScanner2.cornerProfile).count(f2);
            int right = ((EdgeProfile) edgeScanner3.cornerProfile).count(f2);
            int bottom = ((EdgeProfile) edgeScanner4.cornerProfile).count(f2);
            boolean leftOk = left >= minCount;
            boolean topOk = top >= minCount;
            int pairCount = minCount * 2;
            boolean rightOk = right + left >= pairCount;
            int bottomOk;
            if (bottom + top >= pairCount) {
                bottomOk = 1;
            } else {
                bottomOk = 0;
            }
            if (leftOk && topOk && rightOk && bottomOk != 0) {
                f2 = Math.max(f2, f);
                variant = verticalPadding;
                verticalPadding = bottomOk;
                break;
            }
            f2 -= 0.01f;
            variant = verticalPadding;
        }
        if (f2 <= f) {
            variant = verticalPadding;
            f2 = 0.5f;
        }
        float max = Math.max(f2, f);
        float f3 = 1.0f;
        int matched = 160;
        // Rounded stage: the first passing threshold decides between circle, squircle and rounded
        // square, and the loop ends there whichever is chosen.
        while (f3 > max) {
            int left = ((EdgeProfile) edgeScanner.roundedProfile).count(f3);
            int top = ((EdgeProfile) edgeScanner2.roundedProfile).count(f3);
            int right = ((EdgeProfile) edgeScanner3.roundedProfile).count(f3);
            int bottom = ((EdgeProfile) edgeScanner4.roundedProfile).count(f3);
            boolean leftOk = left >= minCount;
            boolean topOk = top >= minCount;
            int pairCount = minCount * 2;
            boolean rightOk = right + left >= pairCount;
            if (bottom + top >= pairCount) {
                matched = 1;
            } else {
                matched = 0;
            }
            if (!leftOk || !topOk || !rightOk || matched == 0) {
                f3 -= 0.01f;
                continue;
            }
            int symmetric;
            // symmetric needs all four isSymmetric checks and left and right values at the quarter
            // and three-quarter rows within 0.04, both within each side and across sides. It also
            // needs a middle value above the quarter value on each side, with the two middles
            // within 0.04.
            if (EdgeScanner.isSymmetric(edgeScanner, true) && EdgeScanner.isSymmetric(edgeScanner2, true) && EdgeScanner.isSymmetric(edgeScanner3, false) && EdgeScanner.isSymmetric(edgeScanner4, false)) {
                float[] leftValues = ((EdgeProfile) edgeScanner.roundedProfile).values;
                if (isClose(leftValues[quarter], leftValues[threeQuarters], 0.04f)) {
                    float[] rightValues = ((EdgeProfile) edgeScanner3.roundedProfile).values;
                    if (isClose(rightValues[quarter], rightValues[threeQuarters], 0.04f) && isClose(((EdgeProfile) edgeScanner.roundedProfile).values[quarter], ((EdgeProfile) edgeScanner3.roundedProfile).values[quarter], 0.04f)
                            && isClose(((EdgeProfile) edgeScanner.roundedProfile).values[threeQuarters], ((EdgeProfile) edgeScanner3.roundedProfile).values[threeQuarters], 0.04f)) {
                        float[] leftMidValues = ((EdgeProfile) edgeScanner.roundedProfile).values;
                        float leftMid = leftMidValues[half];
                        if (!(leftMid <= leftMidValues[quarter])) {
                            float[] rightMidValues = ((EdgeProfile) edgeScanner3.roundedProfile).values;
                            float rightMid = rightMidValues[half];
                            if (!(rightMid <= rightMidValues[quarter]) && isClose(leftMid, rightMid, 0.04f)) {
                                symmetric = 1;
                            } else {
                                symmetric = 0;
                            }
                        } else {
                            symmetric = 0;
                        }
                    } else {
                        symmetric = 0;
                    }
                } else {
                    symmetric = 0;
                }
            } else {
                symmetric = 0;
            }
            // Circle additionally needs every rounded profile's deviation under 0.05.
            if (symmetric != 0 && !(((EdgeProfile) edgeScanner.roundedProfile).deviation() >= 0.05f) && !(((EdgeProfile) edgeScanner3.roundedProfile).deviation() >= 0.05f)
                    && !(((EdgeProfile) edgeScanner2.roundedProfile).deviation() >= 0.05f) && !(((EdgeProfile) edgeScanner4.roundedProfile).deviation() >= 0.05f)) {
                matched = 1;
            } else {
                matched = 0;
            }
            // Pixel tolerance for the sample checks below, about 2.67 for a 192-pixel side.
            float tolerance = min2 / 72.0f;
            // Squircle is only tried below 0.91. The left and top scanners' first sample must be
            // about twice the second, and the last about twice the one before. Every rounded
            // deviation must also lie within 0.08 of 0.097, that is 0.017 to 0.177.
            if (symmetric != 0 && f3 < 0.91f) {
                int[] leftHead = (int[]) edgeScanner.samples;
                // Integer halving: a first sample of 11 becomes 5 before it is compared.
                if (isClose(leftHead[0] / 2, leftHead[1], tolerance)) {
                    int[] leftTail = (int[]) edgeScanner.samples;
                    if (isClose(leftTail[leftTail.length - 1] / 2, leftTail[leftTail.length - 2], tolerance)) {
                        int[] topHead = (int[]) edgeScanner2.samples;
                        if (isClose(topHead[0] / 2, topHead[1], tolerance)) {
                            int[] topTail = (int[]) edgeScanner2.samples;
                            if (isClose(topTail[topTail.length - 1] / 2, topTail[topTail.length - 2], tolerance) && isClose(((EdgeProfile) edgeScanner.roundedProfile).deviation(), 0.097f, 0.08f)
                                    && isClose(((EdgeProfile) edgeScanner2.roundedProfile).deviation(), 0.097f, 0.08f) && isClose(((EdgeProfile) edgeScanner3.roundedProfile).deviation(), 0.097f, 0.08f)
                                    && isClose(((EdgeProfile) edgeScanner4.roundedProfile).deviation(), 0.097f, 0.08f)) {
                                // min now serves as the squircle flag; f3 stays at the passing
                                // threshold.
                                min = 1;
                                break;
                            }
                        }
                    }
                }
            }
            // Passing but not squircle: the loop still ends, and matched alone decides circle.
            min = 0;
            break;
        }
        // An exhausted loop means no rounded shape, so both flags are cleared.
        if (f3 <= max) {
            f3 = 0.5f;
            matched = 0;
            min = 0;
        }
        AdaptiveIconShape adaptiveIconShape;
        // f3 below max keeps NONE. If max is exactly 0.5 because stages one and two both fell
        // through, f3 = 0.5 equals it. The else branch then runs with both flags clear and picks
        // ROUNDED_SQUARE at 0.5.
        if (f3 < max) {
            adaptiveIconShape = detectedShape;
        } else {
            if (matched != 0) {
                adaptiveIconShape = AdaptiveIconShape.CIRCLE;
            } else if (min != 0) {
                adaptiveIconShape = AdaptiveIconShape.SAMSUNG_SQUIRCLE;
            } else {
                adaptiveIconShape = AdaptiveIconShape.ROUNDED_SQUARE;
            }
            max = f3;
        }
        float f4 = 1.0f;
        // Square stage, above the rounded result: the circle profiles must pass the counts, each
        // deviation must be under 0.05, and every isFlat check must hold. Left and right values
        // must also agree within 0.04 at the quarter, three-quarter and middle positions.
        while (f4 > max) {
            int left = ((EdgeProfile) edgeScanner.circleProfile).count(f4);
            int top = ((EdgeProfile) edgeScanner2.circleProfile).count(f4);
            int right = ((EdgeProfile) edgeScanner3.circleProfile).count(f4);
            int bottom = ((EdgeProfile) edgeScanner4.circleProfile).count(f4);
            int pairCount = minCount * 2;
            if (!(left >= minCount) || !(top >= minCount) || !(right + left >= pairCount)
                    || !(bottom + top >= pairCount)) {
                f4 -= 0.01f;
                detectedShape = adaptiveIconShape;
                continue;
            }
            if (((EdgeProfile) edgeScanner.circleProfile).deviation() < 0.05f && ((EdgeProfile) edgeScanner3.circleProfile).deviation() < 0.05f && ((EdgeProfile) edgeScanner2.circleProfile).deviation() < 0.05f
                    && ((EdgeProfile) edgeScanner4.circleProfile).deviation() < 0.05f && EdgeScanner.isFlat(edgeScanner) && EdgeScanner.isFlat(edgeScanner2) && EdgeScanner.isFlat(edgeScanner3) && EdgeScanner.isFlat(edgeScanner4)) {
                float[] leftValues = ((EdgeProfile) edgeScanner.circleProfile).values;
                if (isClose(leftValues[quarter], leftValues[threeQuarters], 0.04f)) {
                    float[] rightValues = ((EdgeProfile) edgeScanner3.circleProfile).values;
                    if (isClose(rightValues[quarter], rightValues[threeQuarters], 0.04f) && isClose(((EdgeProfile) edgeScanner.circleProfile).values[quarter], ((EdgeProfile) edgeScanner3.circleProfile).values[quarter], 0.04f)
                            && isClose(((EdgeProfile) edgeScanner.circleProfile).values[threeQuarters], ((EdgeProfile) edgeScanner3.circleProfile).values[threeQuarters], 0.04f)
                            && isClose(((EdgeProfile) edgeScanner.circleProfile).values[half], ((EdgeProfile) edgeScanner3.circleProfile).values[half], 0.04f)) {
                        detectedShape = adaptiveIconShape;
                        matched = 1;
                        break;
                    }
                }
            }
            detectedShape = adaptiveIconShape;
            matched = 0;
            break;
        }
        // detectedShape is reassigned from adaptiveIconShape on every pass, so neither branch here
        // changes the shape the rounded stage chose.
        if (f4 == max) {
            f4 = 0.5f;
        } else {
            adaptiveIconShape = detectedShape;
        }
        // Only a break at a passing threshold leaves f4 above max: SQUARE when every check
        // matched, ROUNDED_SQUARE otherwise.
        if (f4 > max) {
            if (matched != 0) {
                adaptiveIconShape = AdaptiveIconShape.SQUARE;
            } else {
                adaptiveIconShape = AdaptiveIconShape.ROUNDED_SQUARE;
            }
            max = f4;
        }
        // Thresholds from 0.98 up count as full scale, so 0.985 becomes 1.0.
        if (max >= 0.98f) {
            max = 1.0f;
        }
        // Only SQUARE carries Corners, built from the left and right scanners' start points.
        shapeResultArr[0] = adaptiveIconShape == AdaptiveIconShape.SQUARE ? new ShapeResult(max, horizontalPadding, variant, adaptiveIconShape, new Corners(edgeScanner.startX, edgeScanner.startY, edgeScanner3.startX, edgeScanner3.startY)) : new ShapeResult(max, horizontalPadding, variant, adaptiveIconShape);
    }

    /**
     * Inclusive bound: isClose(1, 3, 2) is true.
     */
    public static boolean isClose(float f, float f2, float f3) {
        return Math.abs(f - f2) <= f3;
    }

    /**
     * Returns null when no shaping applies: an already shaped bitmap, a circle-like target on a
     * detected circle, a centre alpha below 249, or a detected shape of NONE. Otherwise it
     * reshapes to ROUNDED_SQUARE.
     */
    public static Bitmap makeShapedBitmap(Bitmap bitmap) {
        // computeShape leaves the slot null for a cached bitmap, which gives the first null
        // return.
        ShapeResult[] shapeResultArr = new ShapeResult[1];
        computeShape(bitmap, shapeResultArr);
        ShapeResult shapeResult = shapeResultArr[0];
        if (shapeResult == null) {
            return null;
        }
        AdaptiveIconShape adaptiveIconShape = AdaptiveIconShape.ROUNDED_SQUARE;
        // Sampled at the centre of the whole bitmap, not of the scanned square.
        boolean transparentCenter = Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) < 249;
        if (adaptiveIconShape.isSimilarToCircle() && IconRenderer.isShape(shapeResult.shape, AdaptiveIconShape.CIRCLE)) {
            return null;
        }
        // Read as: a transparent centre returns null, SQUARE is reshaped, NONE returns null, and
        // any other shape is reshaped, each time to the ROUNDED_SQUARE target.
        Bitmap shaped = (transparentCenter || !IconRenderer.isShape(shapeResult.shape, AdaptiveIconShape.SQUARE)) ? (transparentCenter || IconRenderer.isShape(shapeResult.shape, AdaptiveIconShape.NONE)) ? null : IconRenderer.shapeBitmap(adaptiveIconShape, bitmap, shapeResult) : IconRenderer.shapeBitmap(adaptiveIconShape, bitmap, shapeResult);
        return shaped;
    }

    /**
     * Returns the input unchanged when it is null, when the use_icon_shape preference (default
     * true) is off, or when the bitmap is already cached. Otherwise it returns the rendered icon,
     * or the input if rendering yields null.
     */
    public final Bitmap getShapedIcon(Bitmap bitmap, AdaptiveIconShape adaptiveIconShape, PackageSet packageSet, int size) {
        Bitmap original = bitmap;
        Bitmap result;
        if (bitmap != null) {
            Context context = this.context;
            if (PrefsRequest.getInstance(context).getBoolean(PrefsRequest.getPrefsName(context), "use_icon_shape", true)) {
                WeakHashMap weakHashMap = shapeCache;
                Object cached = weakHashMap.get(bitmap);
                Boolean shaped = Boolean.TRUE;
                // Same cache test as in computeShape, so the call below fills the slot and the
                // size write never meets null.
                if (cached != shaped) {
                    ShapeResult[] shapeResultArr = new ShapeResult[1];
                    computeShape(bitmap, shapeResultArr);
                    shapeResultArr[0].size = size;
                    // mode is -1 when either fixed-string check matches, otherwise 0, and goes to
                    // createShapedIcon.
                    int mode = !TextUtils.equals("", "com.android.vending") && !chromePackages.contains("") ? 0 : -1;
                    // On a match the result is rebuilt with shape NONE, keeping scale, padding,
                    // variant and corners.
                    if (TextUtils.equals("com.whatsapp", "")) {
                        ShapeResult shapeResult = shapeResultArr[0];
                        float scale = shapeResult.scale;
                        AdaptiveIconShape noShape = AdaptiveIconShape.NONE;
                        Corners corners = shapeResult.corners;
                        int padding = shapeResult.padding;
                        int variant = shapeResult.variant;
                        shapeResultArr[0] = new ShapeResult(scale, padding, variant, noShape, corners);
                    }
                    ShapeResult shapeResult2 = shapeResultArr[0];
                    // ratio is reset to 1.0 before rendering; multiplying scale by 1.0 leaves it
                    // as computed.
                    shapeResult2.ratio = 1.0f;
                    shapeResult2.scale *= 1.0f;
                    shapeResult2.size = size;
                    result = IconRenderer.createShapedIcon(adaptiveIconShape, bitmap, instanceIconSize, shapeResult2, mode, packageSet);
                    if (result == null) {
                        result = original;
                    }
                    // The returned bitmap, not the input, is cached, so passing it back skips
                    // shaping. When rendering gave null, the input itself is cached.
                    weakHashMap.put(result, shaped);
                    return result;
                }
            }
        }
        result = original;
        return result;
    }
}
