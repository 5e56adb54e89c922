/*
 * Combines the parcelgen JsonParser with the LazyCreator contract for app models.
 */
package com.dalrolio.android.serializable;

public abstract class JsonParser<E> extends com.dalrolio.parcelgen.JsonParser<E> implements LazyCreator<E> {}
