/*
 * Marks a timestamp under one minute old, with no count attached.
 */
package bike.cobi.domain.services

object TimeUpdatedNow : LastUpdateTime()
