package app.logo.core.ui.gallery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the placeholder text that GalleryFragment shows.
 */
public class GalleryViewModel extends ViewModel {
    public MutableLiveData<String> text = new MutableLiveData<>("This is gallery fragment");
}
