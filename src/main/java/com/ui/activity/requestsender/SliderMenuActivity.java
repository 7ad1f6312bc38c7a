/*
 * Base for activities with a left sliding menu. A subclass builds the menu once with
 * createSlidingMenu, then opens it with showLeftMenu or reaches it through getSlidMenu. slidMenu
 * is null until createSlidingMenu has run, so the other two methods depend on that call.
 */
package com.ui.activity.requestsender;

import android.os.Bundle;
import android.view.View;

import com.garmevan.tschool.R;
import com.slidingmenu.lib.SlidingMenu;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;

/**
 * Activity with a left sliding menu that holds a fragment.
 */
public abstract class SliderMenuActivity extends BaseFragmentActivity {

	private SlidingMenu slidMenu;

	/**
	 * Call from initView after setContentView(contentRoot). menuFragment is placed in the menu
	 * (R.layout.leftmenu, container R.id.main_left_fragment); touchMode is a
	 * SlidingMenu.TOUCHMODE_* value for the content.
	 */
	protected void createSlidingMenu(Bundle savedInstanceState, View contentRoot, BaseFragment menuFragment, int touchMode) {
		slidMenu = new SlidingMenu(this);
		slidMenu.setTouchModeAbove(touchMode);
		slidMenu.setMenu(R.layout.leftmenu);
		// SLIDING_CONTENT attaches the menu so that only the content area slides, not the whole
		// window.
		slidMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		// replace leaves only this fragment in the menu container, even if the method is called
		// again.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_left_fragment, menuFragment).commit();
	}

	public SlidingMenu getSlidMenu() {
		return slidMenu;
	}

	public void showLeftMenu(boolean animate) {
		// toggle runs only when the menu is hidden, so calling this on an open menu leaves it
		// open.
		if (!slidMenu.isMenuShowing())
			slidMenu.toggle(animate);
	}
}
