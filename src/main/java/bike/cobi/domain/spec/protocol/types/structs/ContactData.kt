package bike.cobi.domain.spec.protocol.types.structs

/**
 * Phone, email and URL strings held together as one immutable, value-compared contact record.
 */
public data class ContactData(@JvmField val phone: String, @JvmField val email: String, @JvmField val url: String)
