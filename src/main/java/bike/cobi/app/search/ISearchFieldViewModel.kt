package bike.cobi.app.search

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

/**
 * Abstracts the behaviour of a search field.
 */
interface ISearchFieldViewModel {

    /** The visibility of the clear button. */
    val clearButtonVisibility: LiveData<Boolean>

    /** The visibility of the no results message. */
    val noResultsVisibility: LiveData<Boolean>

    /** The search term. */
    val searchTerm: MutableLiveData<String>

    /** The hint to be shown on the search field. */
    val hint: Int

    /**
     * Clears the search term.
     */
    fun clearSearchTerm()
}
