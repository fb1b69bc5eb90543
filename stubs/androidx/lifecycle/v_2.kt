// Shrinker name of androidx.lifecycle's MutableLiveData: k is setValue, l is postValue.
package androidx.lifecycle

open class v_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun k(value: T?) = setValue(value)

    fun l(value: T?) = postValue(value)
}
