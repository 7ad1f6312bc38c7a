// Stand-in for xUtils 2 (com.lidroid.xutils): fills @ViewInject fields by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Walks the holder's class and its superclasses up to the framework's; a field whose id is not
	 * under root stays null.
	 */
	public static void inject(Object holder, View root) {
		// Only @ViewInject fields are filled, while xUtils' ViewUtils also binds event annotations
		// such as @OnClick to methods.
		for (Class<?> c = holder.getClass(); c != null && !c.getName().startsWith("android.")
				&& !c.getName().startsWith("java."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null)
					continue;
				View view = root.findViewById(inject.value());
				if (view == null)
					continue;
				try {
					field.setAccessible(true);
					field.set(holder, view);
				} catch (Exception e) {
					Log.e("ViewUtils", "inject " + c.getName() + "." + field.getName(), e);
				}
			}
		}
	}
}
