/*
 * Plain holder for one menu entry. The constructor defaults the icon to R.drawable.qq, the name to
 * "name" and ischoose to false.
 */
package com.ui.base.activity.widgets;

import com.garmevan.tschool.R;

public class PopMenuMode {
	public PopMenuMode() {
		iconresid=R.drawable.qq;
		name="name";
		ischoose=false;
	}
	public String name;
	public int value;
	public int type;
	public int number;
	public int iconresid;
	public boolean ischoose;
	public boolean showicon;
}
