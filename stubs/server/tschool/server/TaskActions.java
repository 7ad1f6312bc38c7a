// Backend stand-in: the life of a task (price, publish, feeds, grab, pick-up, tracking, confirm by SMS code),
// likes, comments, ratings and friends' tasks.
package tschool.server;

import static tschool.server.Backend.m;
import static tschool.server.Backend.ok;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import tschool.server.Backend.Bad;
import tschool.server.Backend.P;
import tschool.server.Db.Task;
import tschool.server.Db.User;

final class TaskActions {
	private static final String[] TEXT = { "title", "goodsName", "publishStreet", "receiverStreet", "receiverName", "detail" };

	static Map<String, Object> call(String name, P p) {
		switch (name) {
		case "TaskAction/getDeliverLP":
			return ok("", String.valueOf(price(p)));
		case "TaskAction/publishDeliverGoods":
			return publish(p, "DELIVER", "publishAreaId");
		case "TaskAction/publishAgentPurchase":
			return publish(p, "PURCHASE", "receiverAreaId");
		case "TaskAction/getTaskForDynamic": {
			int viewer = p.i("userId", 0);
			return ok("", Db.page(Db.tasks(t -> true), p.i("pageNumber", 1), p.i("pageSize", 10)).stream()
					.map(t -> Db.item(t, viewer, Db.newestComments(t).stream().limit(3).collect(Collectors.toList()))).collect(Collectors.toList()));
		}
		case "TaskAction/getTaskForRuning":
			return ok("", Db.page(Db.tasks(t -> t.status.equals("WAIT_ORDER")), p.i("pageNumber", 1), p.i("pageSize", 10)).stream()
					.map(Db::runner).collect(Collectors.toList()));
		case "TaskAction/addAgreeCount": {
			Task t = Db.task(p.i("taskId"));
			if (!t.agree.add(Db.user(p.i("userId")).id))
				throw new Bad("你已经赞过了");
			return ok("点赞成功", null);
		}
		case "TaskAction/getMyPublishList": {
			int u = Db.user(p.i("userId")).id;
			return ok("", Db.tasks(t -> t.publisherId == u).stream().map(Db::row).collect(Collectors.toList()));
		}
		case "TaskAction/getMySendList": {
			int u = Db.user(p.i("userId")).id;
			return ok("", Db.tasks(t -> t.senderId == u).stream().map(Db::row).collect(Collectors.toList()));
		}
		case "TaskAction/getTaskDetail": {
			Task t = Db.task(p.i("taskId"));
			t.lookCount++;
			return ok("", m("taskType", t.type, t.type.equals("DELIVER") ? "taskDeliverGoodsResp" : "taskAgentPurchaseResp", Db.detail(t)));
		}
		case "TaskAction/acceptTask":
			return accept(Db.task(p.i("taskId")), Db.user(p.i("acceptUserId")));
		case "TaskAction/cancelTask": {
			Task t = Db.task(p.i("taskId"));
			if (!t.status.equals("WAIT_ORDER"))
				throw new Bad("订单已被接，不能取消");
			t.status = "CANCEL";
			Db.track(t, t.lat, t.lng);
			return ok("订单已取消", null);
		}
		case "TaskAction/reportTask":
			if (!Db.task(p.i("taskId")).reports.add(Db.user(p.i("userId")).id))
				throw new Bad("你已经举报过该订单");
			return ok("举报成功，我们会尽快处理", null);
		case "TaskAction/pickupTask": {
			Task t = handled(p);
			for (String k : new String[] { "pickupImg1Url", "pickupImg2Url", "pickupImg3Url" })
				if (p.o(k) != null)
					t.f.put(k, p.o(k));
			return ok("上传成功", null);
		}
		case "TaskAction/followTask": {
			Task t = Db.task(p.i("taskId"));
			Map<String, Object> sender = Db.info(Db.user(t.senderId != 0 ? t.senderId : t.publisherId));
			return ok("", t.track.stream().map(e -> {
				Map<String, Object> r = m("userInfoRespBySender", sender);
				r.putAll(e);
				return r;
			}).collect(Collectors.toList()));
		}
		case "TaskAction/confirmTaskSms": {
			Task t = handled(p);
			String phone = p.o("phone") != null ? p.o("phone") : t.f.get("receiverPhone");
			// The receiver gets no real text message; Backend.sms only prints the code, and
			// Backend.lastSms can read it back.
			t.confirmCode = Backend.sms(phone, "【青春派】你的订单[" + t.f.get("title") + "]已送达，确认收货验证码是%s，请交给派送人。");
			return ok("验证码已发送", null);
		}
		case "TaskAction/confirmTask":
			return confirm(handled(p), p.o("verifyCode"));
		case "JudgeAction/publisherJudge":
			return judge(p, true);
		case "JudgeAction/SenderJudge":
			return judge(p, false);
		case "JudgeAction/getMyJudge": {
			int u = Db.user(p.i("userId")).id;
			List<Db.Judge> mine = Db.judges.stream().filter(j -> j.targetId() == u).collect(Collectors.toList());
			Collections.reverse(mine);
			return ok("", mine.stream().map(j -> m("taskId", j.taskId(), "baseUserView", Db.info(Db.user(j.authorId())), "content", j.content(),
					"startLevel", j.startLevel(), "createTime", j.createTime())).collect(Collectors.toList()));
		}
		case "TaskCommentAction/getCommentList": {
			Task t = Db.task(p.i("taskId"));
			return ok("", Db.item(t, 0, Db.page(Db.newestComments(t), p.i("pageNumber", 1), p.i("pageSize", 10))));
		}
		case "TaskCommentAction/publishComment": {
			Task t = Db.task(p.i("taskId"));
			if (p.t("content") == null)
				throw new Bad("评论内容不能为空");
			t.comments.add(new Db.Comment(Db.user(p.i("userId")).id, p.i("replyedUserId", t.publisherId), p.t("content"), System.currentTimeMillis()));
			return ok("评论成功", null);
		}
		case "TaskOrderAction/findFrindsTaskOrder": {
			User u = Db.user(p.i("userId"));
			return ok("", Db.page(Db.tasks(t -> u.friends.contains(t.publisherId)), p.i("pageNumber", 1), p.i("pageSize", 10)).stream()
					.map(t -> Db.item(t, u.id, Db.newestComments(t).stream().limit(3).collect(Collectors.toList()))).collect(Collectors.toList()));
		}
		}
		return null;
	}

	/** Freight: 5 yuan up to 1 kg, 1 yuan per further kg, 3 yuan for goods over 60cm×60cm, 1 yuan per km. */
	private static double price(P p) {
		double kg = number(p.s("weight"), 1), km = number(p.o("distance"), 0);
		return 5 + Math.max(0, Math.ceil(kg) - 1) + (number(p.o("isOverVolume"), 0) >= 60 ? 3 : 0) + Math.ceil(km);
	}

	private static double number(String s, double byDefault) {
		try {
			return Double.parseDouble(s.replaceAll("[^0-9.].*", ""));
		} catch (RuntimeException e) {
			return byDefault;
		}
	}

	private static Map<String, Object> publish(P p, String type, String areaKey) {
		User u = Db.user(p.i("publisherId"));
		for (String k : new String[] { "title", "goodsName", "receiverName", "receiverPhone", "receiverStreet", "reward" })
			p.s(k);
		if (type.equals("DELIVER"))
			p.s("publishStreet");
		Task t = new Task();
		t.id = Db.tasks.size() + 1;
		t.type = type;
		t.publisherId = u.id;
		t.f = new HashMap<>(p.m);
		for (String k : TEXT)
			if (p.o(k) != null)
				t.f.put(k, p.t(k));
		t.orderId = String.format("%tY%<tm%<td%06d", t.createTime, t.id);
		double[] at = Backend.position(p.o(areaKey));
		t.lat = at[0];
		t.lng = at[1];
		Db.tasks.add(t);
		Db.track(t, t.lat, t.lng);
		u.score += 5;
		Map<String, Object> runner = Db.runner(t);
		for (User s : Db.users.values())
			if (s.id != u.id && s.senderStatus.equals("SENDER"))
				Backend.push(s.id, "ADD_TASK", 0, runner);
		return ok("发布成功", m("id", t.id, "orderId", t.orderId));
	}

	private static Map<String, Object> accept(Task t, User u) {
		if (!u.senderStatus.equals("SENDER"))
			throw new Bad("你还不是派送人");
		if (t.publisherId == u.id)
			throw new Bad("不能接自己发布的订单");
		if (!t.status.equals("WAIT_ORDER"))
			throw new Bad(t.status.equals("CANCEL") ? "订单已取消" : "订单已被抢");
		t.status = "HANDLE";
		t.senderId = u.id;
		t.acceptTime = System.currentTimeMillis();
		Db.track(t, t.lat, t.lng);
		Set<Integer> told = new LinkedHashSet<>(List.of(t.publisherId));
		Db.users.values().stream().filter(s -> s.senderStatus.equals("SENDER")).forEach(s -> told.add(s.id));
		for (int id : told)
			Backend.push(id, "HANDLE_TASK", 0, m("baseTaskView", Db.view(t), "publisherUserId", t.publisherId, "senderUserId", u.id));
		return ok("抢单成功", null);
	}

	private static Task handled(P p) {
		Task t = Db.task(p.i("taskId"));
		if (!t.status.equals("HANDLE"))
			throw new Bad("订单不在派送中");
		return t;
	}

	private static Map<String, Object> confirm(Task t, String code) {
		if (t.confirmCode == null || !t.confirmCode.equals(code))
			throw new Bad("验证码错误");
		t.status = "FINISH_NOJUDGE";
		t.confirmCode = null;
		double[] at = Backend.position(t.f.get("receiverAreaId"));
		Db.track(t, at[0], at[1]);
		Db.user(t.senderId).score += 10;
		Backend.push(t.publisherId, "CONFIRM_TASK", 0, m("baseTaskView", Db.view(t), "publisherUserId", t.publisherId, "senderUserId", t.senderId));
		return ok("确认收货成功", null);
	}

	/** The publisher rates the sender, or the sender rates the publisher, once each, after the task is finished. */
	private static Map<String, Object> judge(P p, boolean byPublisher) {
		Task t = Db.task(p.i("taskId"));
		if (!t.status.startsWith("FINISH"))
			throw new Bad("订单尚未完成");
		if (byPublisher ? t.publisherJudged : t.senderJudged)
			throw new Bad("你已经评价过了");
		float stars = (float) number(p.s("startLevel"), 0);
		int author = byPublisher ? t.publisherId : t.senderId, target = byPublisher ? t.senderId : t.publisherId;
		Db.judges.add(new Db.Judge(t.id, author, target, byPublisher, p.t("content") == null ? "" : p.t("content"), stars, System.currentTimeMillis()));
		if (byPublisher)
			t.publisherJudged = true;
		else
			t.senderJudged = true;
		t.status = "FINISH_JUDGE";
		Db.user(author).score += 2;
		return ok("评价成功", null);
	}
}
