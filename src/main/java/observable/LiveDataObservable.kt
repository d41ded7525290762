package observable

import androidx.lifecycle.MutableLiveData
import cameraimpl.ObservedValue

/** An observable backed by live data; null until a value is posted. */
class LiveDataObservable {
    val liveData = MutableLiveData<ObservedValue?>()
}
