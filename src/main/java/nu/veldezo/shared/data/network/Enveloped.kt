package nu.veldezo.shared.data.network

import com.squareup.moshi.JsonQualifier

/**
 * Marks a response whose JSON body wraps the value in an envelope object.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class Enveloped
