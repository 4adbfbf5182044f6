// Stand-in for koptional's RxJava 2 extensions (com.gojuno:koptional-rxjava2-extensions, not served here): let only
// the present values through, unwrapped.
package com.gojuno.koptional.rxjava2

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun <T : Any> Observable<out Optional<T>>.filterSome(): Observable<T> = filter { it is Some }.map { (it as Some).value }

fun <T : Any> Flowable<out Optional<T>>.filterSome(): Flowable<T> = filter { it is Some }.map { (it as Some).value }

/** Completes empty for [com.gojuno.koptional.None]. */
fun <T : Any> Single<out Optional<T>>.filterSome(): Maybe<T> = filter { it is Some }.map { (it as Some).value }
