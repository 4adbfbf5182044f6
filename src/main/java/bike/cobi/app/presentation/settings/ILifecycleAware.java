/*
 * Declares onResume and onPause callbacks with no arguments or return value.
 */
package bike.cobi.app.presentation.settings;

public interface ILifecycleAware {

	void onResume();
	void onPause();
}
