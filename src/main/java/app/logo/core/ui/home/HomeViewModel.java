package app.logo.core.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * View model of the home fragment; it holds no data.
 */
public class HomeViewModel extends ViewModel {
}
