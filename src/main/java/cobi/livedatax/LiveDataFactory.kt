package cobi.livedatax

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MutableLiveData

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * This file extends android.arch.lifecycle.LiveData with certain functionality which is
 * helpful in many cases.
 */

/**
 * Creates a mutable instance of LiveData with a certain initial value.
 *
 * Using LiveData with initial value set is convenient since observers always get
 * values pushed upon onChanged event - even when observation begins later as the change call.
 *
 */
fun <T> mutableLiveData(initialValue: T): MutableLiveData<T> {
    // Uses the value setter, which LiveData only accepts on the main thread.
    return MutableLiveData<T>().apply { value = initialValue }
}

/*
 * Creates LiveData from reactive stream, keeping only the latest value on backpressure.
 */
fun <T: Any> Observable<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(toFlowable(BackpressureStrategy.LATEST))
