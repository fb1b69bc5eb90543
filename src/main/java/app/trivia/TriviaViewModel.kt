/*
 * Holds two LiveData objects, trivia and imageUri, each created on first access.
 */
package app.trivia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TriviaViewModel : ViewModel() {

    val trivia by lazy {
        MutableLiveData<Any?>()
    }

    val imageUri by lazy {
        MutableLiveData<Any?>()
    }
}
