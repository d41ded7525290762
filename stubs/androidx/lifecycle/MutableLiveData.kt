// Stand-in for androidx.lifecycle's MutableLiveData: holds a value, hands each new one to its observers.
package androidx.lifecycle

class MutableLiveData<T> {
    private var data: T? = null
    private val observers = LinkedHashSet<Observer<in T>>()

    fun getValue(): T? = data

    fun setValue(value: T) {
        data = value
        observers.toList().forEach { it.onChanged(value) }
    }

    fun observeForever(observer: Observer<in T>) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }
}
