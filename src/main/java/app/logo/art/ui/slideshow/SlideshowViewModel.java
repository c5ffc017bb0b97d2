package app.logo.art.ui.slideshow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the placeholder text that SlideshowFragment shows.
 */
public class SlideshowViewModel extends ViewModel {
    public MutableLiveData<String> text = new MutableLiveData<>("This is slideshow fragment");
}
