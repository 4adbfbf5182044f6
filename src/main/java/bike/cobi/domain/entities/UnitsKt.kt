/*
 * isHalfStep is true only for KG and false for LBS.
 */
@file:JvmName("UnitsKt")

package bike.cobi.domain.entities

fun Units.Weight.isHalfStep(): Boolean = this == Units.Weight.KG
