/*
 * Returns the allowed bike-weight range per unit; any other unit gets 0 to 0.
 */
@file:JvmName("ConfigKt")

package bike.cobi.app.infrastructure

import bike.cobi.domain.entities.Units
import kotlin.Pair

fun Units.Weight.getMinMaxBikeWeight(): Pair<Int, Int> = when (this) {
    Units.Weight.KG -> 6 to 40
    Units.Weight.LBS -> 12 to 80
    else -> 0 to 0
}
