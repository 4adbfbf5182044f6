/*
 * Marker annotation with no members, kept at runtime so reflection can find it.
 */
package bike.cobi

@Retention(AnnotationRetention.RUNTIME)
annotation class Mockable
