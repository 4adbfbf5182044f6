/*
 * Test helpers that expose a LiveData's values as an Observable through a forever observer and
 * wrap them in a TestObserver.
 */
package cobi.livedatax

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer

import io.reactivex.Observable
import io.reactivex.observers.TestObserver

fun <T> LiveData<T>.observeValues(): Observable<T> =
    Observable.create<T> { emitter ->
        observeForever(object : Observer<T> {
            override fun onChanged(t: T?) {
                // A null value throws inside onChanged instead of reaching the emitter.
                t?.let { emitter.onNext(it) } ?: throw IllegalStateException("Value of LiveData must not be null")
            }
        })
    }

fun <T> LiveData<T>.test(): TestObserver<T> = observeValues().test()
