package generalUtils.recentFavorite;

import generalUtils.ui.GeneralActionBarActivity;

/**
 * Base of the recent/favorite screens of items of type T: an AppCompat activity with an action
 * bar, counted in GeneralActivity.startedCount like the other base activities.
 */
public abstract class BaseActivityRecentFavorite<T> extends GeneralActionBarActivity {
}
