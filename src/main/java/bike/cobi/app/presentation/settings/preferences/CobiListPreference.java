/*
 * Groups one child preference per list entry inside a themed category, and subclasses decide how
 * each entry becomes a preference. addEntry and removeEntry change the held list in place, while
 * setList rebuilds all children. Each change ends with update(), which refreshes every child that
 * implements Updateable.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.preference.Preference;

import bike.cobi.app.presentation.settings.ILifecycleAware;
import bike.cobi.domain.entities.Updateable;

import java.util.List;

public abstract class CobiListPreference<T> extends ThemedPreferenceCategory implements ILifecycleAware, Updateable {

	protected final Context context;
	protected List<T> list;

	public CobiListPreference(Context context, List<T> list) {
		super(context, null);
		this.list = list;
		this.context = context;
	}

	public void addEntry(T entry) {
		this.list.add(entry);
		// The index passed is the list size after the add.
		createPreference(this.list.size(), entry);
		update();
	}

	protected abstract void createPreference(int index, T entry);

	protected void createEmptyPreference() {

	}

	public List<T> getList() {
		return this.list;
	}

	@Override public void onPause() {

	}

	@Override public void onResume() {
		update();
	}

	public void removeEntry(T entry) {
		int index = this.list.indexOf(entry);
		this.list.remove(entry);
		// Finds the child by the entry's former list position, so children must stay in the same
		// order as the list.
		removePreference(getPreference(index));
		update();
	}

	public void setList(List<T> list) {
		removeAll();
		this.list = list;
		if (this.list.size() > 0) {
			for (int i = 0; i < this.list.size(); i++)
				createPreference(i, this.list.get(i));
		} else
			createEmptyPreference();
		update();
	}

	@Override public void update() {
		// Holds this preference's lock so that concurrent update calls do not interleave their
		// passes over the children.
		synchronized (this) {
			for (int i = 0; i < getPreferenceCount(); i++) {
				Preference pref = getPreference(i);
				if (pref instanceof Updateable)
					((Updateable)pref).update();
			}
		}

	}
}
