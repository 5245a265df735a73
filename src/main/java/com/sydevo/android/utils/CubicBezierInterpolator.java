/*
 * Maps animation progress through a cubic Bezier curve with fixed ends at (0,0) and (1,1) and two
 * control points. getInterpolation treats its input as x, finds the curve parameter t for it with
 * Newton's method, then evaluates y at that t. calcCurveX and calcCurveY rewrite the polynomial
 * coefficients into shared fields on each call, and sampleCurveDerivativeX reads the x
 * coefficients left by the last calcCurveX.
 */
package com.sydevo.android.utils;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {

    protected PointF startPoint;
    protected PointF endPoint;

    /**
     * Coefficients of the polynomial form of the curve; x and y are filled separately by
     * calcCurveX and calcCurveY.
     */
    protected PointF cubicCoeff = new PointF();
    protected PointF quadraticCoeff = new PointF();
    protected PointF linearCoeff = new PointF();

    public CubicBezierInterpolator(float startX, float startY, float endX, float endY) {
        this(new PointF(startX, startY), new PointF(endX, endY));
    }

    public static CubicBezierInterpolator easeOut() {
        return new CubicBezierInterpolator(0.251f, 0.610f, 0.355f, 1);
    }

    public CubicBezierInterpolator(PointF startPoint, PointF endPoint)
        throws IllegalArgumentException {

        // Only x is limited to [0, 1], which keeps x changing in one direction so each x has one
        // t; y may go outside that range and overshoot.
        if (startPoint.x < 0 || startPoint.x > 1) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }

        if (endPoint.x < 0 || endPoint.x > 1) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }

        this.startPoint = startPoint;
        this.endPoint = endPoint;

    }

    private float sampleCurveDerivativeX(float t) {
        return linearCoeff.x + (2 * quadraticCoeff.x + 3 * cubicCoeff.x * t) * t;
    }

    private float calcCurveX(float t) {
        linearCoeff.x = 3 * startPoint.x;
        // Example for easeOut: startX 0.251 gives linear 0.753, quadratic 3*(0.355-0.251)-0.753 =
        // -0.441, cubic 1-0.753+0.441 = 0.688, and these sum to 1 at t = 1.
        quadraticCoeff.x = 3 * (endPoint.x - startPoint.x) - linearCoeff.x;
        cubicCoeff.x = 1 - linearCoeff.x - quadraticCoeff.x;

        return ((cubicCoeff.x * t + quadraticCoeff.x) * t + linearCoeff.x) * t;
    }

    protected float calcCurveY(float t) {
        linearCoeff.y = 3 * startPoint.y;
        quadraticCoeff.y = 3 * (endPoint.y - startPoint.y) - linearCoeff.y;
        cubicCoeff.y = 1 - linearCoeff.y - quadraticCoeff.y;

        return ((cubicCoeff.y * t + quadraticCoeff.y) * t + linearCoeff.y) * t;
    }

    protected float solveCurveX(float x) {
        // The input x is used as the first guess for t.
        float t2 = x, x2, d2;
        // A few iterations of Newton's method.
        for (int i = 1; i < 14; i++) {
            x2 = calcCurveX(t2) - x;

            // Stops once the computed x is within 0.001 of the target.
            if (Math.abs(x2) < 0.001) {
                return t2;
            }

            d2 = sampleCurveDerivativeX(t2);

            t2 = t2 - x2 / d2;
        }

        // After 13 iterations without meeting the tolerance, the last estimate is returned as it
        // is.
        return t2;
    }

    @Override
    public float getInterpolation(float v) {
        return calcCurveY(solveCurveX(v));
    }
}
