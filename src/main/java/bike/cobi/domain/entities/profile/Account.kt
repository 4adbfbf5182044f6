package bike.cobi.domain.entities.profile

/**
 * JvmOverloads gives Java callers a constructor without isDeveloper, which then defaults to false.
 */
data class Account @JvmOverloads constructor(

    /**
     * FirstName: Optional. The user's first name.
     */
    val firstName: String?,

    val isDeveloper: Boolean = false
    
)
