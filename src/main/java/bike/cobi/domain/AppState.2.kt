package bike.cobi.domain

/**
 * Upper bound on the length of the favoriteContactsWithNumbers list.
 */
const val CONTACT_COUNT_LIMIT = 10
