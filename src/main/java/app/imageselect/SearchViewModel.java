/*
 * Keeps a Worker built with 6 and a LiveData holder for ImageItem lists that starts with no value;
 * both are created once per ViewModel and survive activity recreation.
 */
package app.imageselect;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.image2.Worker;

public final class SearchViewModel extends ViewModel {
	public final Worker worker;
	public final MutableLiveData<List<ImageItem>> results;

	public SearchViewModel() {
		this.worker = new Worker(6);
		this.results = new MutableLiveData<>();
	}
}
