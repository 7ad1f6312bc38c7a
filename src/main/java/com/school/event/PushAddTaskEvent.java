/*
 * Filters and delivers a new-task push. It parses the push into a RunnerMode and drops it when it
 * cannot be parsed or is too far away. Otherwise it raises the per-user order-message count and
 * feeds CommLayout.
 */
package com.school.event;

import android.content.Context;

import com.school.mode.RunnerMode;
import com.school.mode.jpush.JpushMode;
import com.ui.activity.fragment.home.RunnerFragment;
import com.util.CommLayout;
import com.util.Const;
import com.util.SharedPreferencesTool;
import com.util.T;

/**
 * A newly published task. When both positions are known and it lies farther than the area's push
 * distance (Const.DistanceForRunner, metres) it is dropped; otherwise it is counted and handed to
 * CommLayout as an order message ("新发布") and as a new row of the runner list.
 */
public class PushAddTaskEvent extends AbsEvent {
	private JpushMode mode;

	public PushAddTaskEvent(String name, Context con, JpushMode mode) {
		super(name, con);
		this.mode = mode;
	}

	@Override
	public void doEvent() {
		RunnerMode runner = RunnerFragment.parseRunner(mode);
		if (runner == null) {
			return;
		}
		// A coordinate of 0 or less counts as unknown, so the distance filter applies only when
		// all four are positive. Any unknown position lets the task through.
		if (Const.lon > 0 && Const.Lat > 0 && runner.getLongitude() > 0 && runner.getLatitude() > 0
				&& T.getDistanceWithLonLat(Const.lon, Const.Lat, runner.getLongitude(), runner.getLatitude()) > Const.DistanceForRunner) {
			return;
		}
		int localuserid = SharedPreferencesTool.getIntValue(con, Const.UserIdPath, 0);
		// Counted under the user id prefix, like the system-message count.
		int orderSize = SharedPreferencesTool.getIntValue(con, localuserid + Const.OrderMsgCountPath, 0);
		SharedPreferencesTool.setIntValue(con, localuserid + Const.OrderMsgCountPath, orderSize + 1);
		CommLayout.getInstance().addOrderMessage(con, mode);
		CommLayout.getInstance().addRunner(mode);
	}
}
