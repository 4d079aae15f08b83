/*
 * Declares a second marker meta-annotation, shaped like RuntimeMarker, that only annotation
 * classes can carry.
 */
package marker

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Because it is kept at runtime, reflection can tell this marker apart from RuntimeMarker.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class RuntimeMarkerAlt
