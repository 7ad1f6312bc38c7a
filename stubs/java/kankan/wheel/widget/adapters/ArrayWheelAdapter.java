// Stand-in for the android-wheel widget (kankan.wheel): the items of a wheel, shown by their toString().
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public T getItem(int index) {
		return index >= 0 && index < items.length ? items[index] : null;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * Out-of-range text is empty here; android-wheel returns null.
	 */
	public CharSequence getItemText(int index) {
		T item = getItem(index);
		return item == null ? "" : item.toString();
	}
}
