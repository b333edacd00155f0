/*
 * Creates IconFileViewModel with a fixed Application and folder name, since the ViewModel needs
 * constructor arguments.
 */
package app.jalrovik.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// ViewModel Factory
class IconFileViewModelFactory(
    private val application: Application,
    private val dirName: String
) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast is valid because the class check passed; any other requested class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(IconFileViewModel::class.java)) {
            return IconFileViewModel(application, dirName) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
