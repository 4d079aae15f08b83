package parcel

/**
 * Marks a bean that writes its parcel by hand (StageInfo).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Parcelized
