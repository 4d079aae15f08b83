/*
 * Rounding and ratio helpers keep results to three decimals, or clamp them so a ratio stays at
 * most 1 and a percent at most 100. A zero denominator gives 0 in the clamped forms.
 */
package com.dorraria.comm.util

object NumberUtil {
    fun roundToThreeDecimals(value: Float): Float {
        return (Math.round(value * 1000) / 1000.0).toFloat()
    }

    fun ratioToThreeDecimals(numerator: Int, denominator: Int): Float {
        // For example, 1 and 3 give 333 and then 0.333.
        return (Math.round((numerator * 1000 / denominator).toFloat()) / 1000.0).toFloat()
    }

    fun percentCapped(numerator: Int, denominator: Int): Int{
        val value: Int = if(denominator == 0) 0 else (numerator * 100 / denominator)
        return if(value <= 100) value else 100
    }

    fun ratioCapped(numerator: Int, denominator: Int): Float{
        val value: Float = if(denominator == 0) 0f else numerator * 1.0f / denominator
        return if(value > 1) 1f else value
    }
}
