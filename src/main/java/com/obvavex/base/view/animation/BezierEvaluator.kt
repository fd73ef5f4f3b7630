/*
 * Turns an animation fraction into a point on a Bezier curve between the start and end values.
 * With one control point the curve is quadratic; when a second control point is given it is cubic.
 */
package com.obvavex.base.view.animation

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierEvaluator(
    private val controlPoint: PointF,
    private val controlPoint2: PointF? = null
) : TypeEvaluator<PointF> {

    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        // Uses the cubic form when controlPoint2 is present and falls back to the quadratic form
        // otherwise.
        return controlPoint2?.let {
            calculateBezierPointForCubic(fraction, startValue, controlPoint, it, endValue)
        } ?: run {
            calculateBezierPointForQuadratic(fraction, startValue, controlPoint, endValue)
        }
    }

    /**
     * 附：三阶贝塞尔 (2控制点)
     * @param t 曲线长度比例
     * @param startValue 起始点
     * @param controlA, controlB 两个控制点
     * @param endValue 结束点
     */
    private fun calculateBezierPointForCubic(
        t: Float, startValue: PointF,
        controlA: PointF, controlB: PointF, endValue: PointF
    ): PointF {
        // Each call returns a new PointF, so values from different frames never share one object.
        val point = PointF()
        // Cubic Bernstein weights: t=0 gives exactly startValue and t=1 gives exactly endValue.
        point.x = (1 - t) * (1 - t) * (1 - t) * startValue.x + 3 * t * (1 - t) * (1 - t) * controlA.x + 3 * t * t * (1 - t) * controlB.x + t * t * t * endValue.x
        point.y = (1 - t) * (1 - t) * (1 - t) * startValue.y + 3 * t * (1 - t) * (1 - t) * controlA.y + 3 * t * t * (1 - t) * controlB.y + t * t * t * endValue.y

        return point
    }

    /**
     * 二阶贝塞尔 (1控制点)
     * @param t 曲线长度比例
     * @param startValue 起始点
     * @param controlA 一个控制点
     * @param endValue 结束点
     */
    private fun calculateBezierPointForQuadratic(
        t: Float,
        startValue: PointF,
        controlA: PointF,
        endValue: PointF
    ): PointF {
        val point = PointF()
        // Start (0,0), control (100,0), end (0,100) at t=0.5 gives x=0.5·100=50 and y=0.25·100=25.
        point.x = (1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * controlA.x + t * t * endValue.x
        point.y = (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controlA.y + t * t * endValue.y
        return point
    }
}
