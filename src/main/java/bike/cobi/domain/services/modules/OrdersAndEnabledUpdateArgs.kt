/*
 * Arguments for ModuleService.moveModuleAndUpdateEnabled: the id order, the id to update and its
 * new enabled flag; reasonOfChange appears only in toString.
 */
package bike.cobi.domain.services.modules

data class OrdersAndEnabledUpdateArgs(
    val orderIds: List<String>,
    val updatedId: String,
    val enable: Boolean,
    val reasonOfChange: String = "Unspecified",
) {
    override fun toString(): String {
        return "OrdersAndEnabledUpdateArgs(orderIds=$orderIds, updatedId=$updatedId, enable=$enable, reasonOfChange=$reasonOfChange)"
    }
}
