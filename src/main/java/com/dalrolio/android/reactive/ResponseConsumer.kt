package com.dalrolio.android.reactive

import io.reactivex.rxjava3.functions.Consumer

/** Takes a request's answer (or its error) as it arrives. */
fun interface ResponseConsumer<T : Any> : Consumer<T>
