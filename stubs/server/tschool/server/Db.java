// Backend stand-in: the in-memory records (users, tasks, chat, ratings) and the JSON views of them that the app reads.
package tschool.server;

import static tschool.server.Backend.m;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Db {
	static final class User {
		int id, areaId = 269, score, continueLoginDay;
		String phone, password, nickname = "", sex = "", headImgUrl = "", birthday = "", thirdPlatId, thirdPlatType;
		String senderStatus = "VISITOR";
		Map<String, String> apply;
		long registeTime = System.currentTimeMillis(), loginDay;
		final Set<Integer> friends = new LinkedHashSet<>(), requests = new LinkedHashSet<>(), focus = new LinkedHashSet<>();
	}

	static final class Task {
		int id, publisherId, senderId, lookCount;
		String type, status = "WAIT_ORDER", orderId, confirmCode;
		long createTime = System.currentTimeMillis(), acceptTime;
		double lat, lng;
		boolean publisherJudged, senderJudged;
		Map<String, String> f;
		final Set<Integer> agree = new LinkedHashSet<>(), reports = new LinkedHashSet<>();
		final List<Comment> comments = new ArrayList<>();
		final List<Map<String, Object>> track = new ArrayList<>();
	}

	record Comment(int userId, int replyedUserId, String content, long createTime) {}

	record Judge(int taskId, int authorId, int targetId, boolean aboutSender, String content, float startLevel, long createTime) {}

	record Chat(int id, int from, int to, String content, long createTime) {}

	static final Map<Integer, User> users = new HashMap<>();
	static final List<Task> tasks = new ArrayList<>();
	static final List<Judge> judges = new ArrayList<>();
	static final List<Chat> chats = new ArrayList<>();
	static final List<String> suggestions = new ArrayList<>();
	static final Set<String> verified = new LinkedHashSet<>();

	static User user(int id) {
		User u = users.get(id);
		if (u == null)
			throw new Backend.Bad("用户不存在");
		return u;
	}

	static User byPhone(String phone) {
		return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
	}

	static User newUser(String phone) {
		User u = new User();
		u.id = users.size() + 1;
		u.phone = phone;
		users.put(u.id, u);
		return u;
	}

	static Task task(int id) {
		if (id < 1 || id > tasks.size())
			throw new Backend.Bad("订单不存在");
		return tasks.get(id - 1);
	}

	/** Counts consecutive login days. */
	static void loggedIn(User u) {
		long today = LocalDate.now().toEpochDay();
		u.continueLoginDay = u.loginDay == today - 1 ? u.continueLoginDay + 1 : u.loginDay == today ? u.continueLoginDay : 1;
		u.loginDay = today;
	}

	static <T> List<T> page(List<T> newestFirst, int pageNumber, int pageSize) {
		int from = Math.max(0, (pageNumber - 1) * pageSize);
		return from >= newestFirst.size() ? List.of() : newestFirst.subList(from, Math.min(newestFirst.size(), from + pageSize));
	}

	static List<Task> tasks(Predicate<Task> p) {
		List<Task> r = tasks.stream().filter(p).collect(Collectors.toList());
		Collections.reverse(r);
		return r;
	}

	static List<User> fans(User u) {
		return users.values().stream().filter(o -> o.focus.contains(u.id)).collect(Collectors.toList());
	}

	/** Sum of the stars given to the user in one role, 0 while nobody rated it. */
	static int credit(User u, boolean asSender) {
		return (int) Math.round(judges.stream().filter(j -> j.targetId == u.id && j.aboutSender == asSender)
				.mapToDouble(Judge::startLevel).sum());
	}

	static Map<String, Object> info(User u) {
		String age = "0";
		if (!u.birthday.isEmpty()) {
			String[] ymd = u.birthday.split("-");
			age = "" + Math.max(0, LocalDate.now().getYear() - Integer.parseInt(ymd[0].trim()));
		}
		return m("id", u.id, "nickname", u.nickname, "headImgUrl", u.headImgUrl, "sex", u.sex, "age", age, "phone", u.phone,
				"publishCount", tasks(t -> t.publisherId == u.id).size(), "receiveCount", tasks(t -> t.senderId == u.id).size(),
				"fansCount", fans(u).size(), "focusCount", u.focus.size(), "score", u.score, "totalCredit", u.score,
				"continueLoginDay", u.continueLoginDay, "distance", 0, "publishListCredit", credit(u, false),
				"reciveListCredit", credit(u, true), "registeTime", u.registeTime, "prevLoginCity", Backend.city(u.areaId),
				"defaultAreaResp", Backend.area(u.areaId));
	}

	static Map<String, Object> brief(User u) {
		return m("id", u.id, "nickname", u.nickname, "headImgUrl", u.headImgUrl);
	}

	static Map<String, Object> comment(Comment c) {
		return m("baseUserResp", info(user(c.userId())), "replyedUserId", c.replyedUserId(), "content", c.content(), "createTime", c.createTime());
	}

	/** A home-feed item (OrderItemMode), seen by the viewer, with the given comments. */
	static Map<String, Object> item(Task t, int viewer, List<Comment> comments) {
		Map<String, Object> pub = info(user(t.publisherId));
		return m("id", t.id, "title", t.f.get("title"), "taskType", t.type, "status", t.status, "reward", num(t, "reward"),
				"score", (int) num(t, "score"), "commentCount", t.comments.size(), "agreeCount", t.agree.size(),
				"lookCount", t.lookCount, "createTime", t.createTime, "agree", t.agree.contains(viewer),
				"baseUserResp", pub, "baseUserRespPublisher", pub,
				"baseUserRespAgreeList", t.agree.stream().map(id -> info(user(id))).collect(Collectors.toList()),
				"taskOrderCommentRespList", comments.stream().map(Db::comment).collect(Collectors.toList()));
	}

	static List<Comment> newestComments(Task t) {
		List<Comment> r = new ArrayList<>(t.comments);
		Collections.reverse(r);
		return r;
	}

	/** A runner-list row, also the content of an ADD_TASK push. */
	static Map<String, Object> runner(Task t) {
		User u = user(t.publisherId);
		return m("id", t.id, "userId", u.id, "nickname", u.nickname, "headImgUrl", u.headImgUrl, "taskType", t.type,
				"title", t.f.get("title"), "createTime", t.createTime, "publishStreet", street(t), "latitude", t.lat, "longitude", t.lng);
	}

	/** A row of "my published" / "my taken" lists. */
	static Map<String, Object> row(Task t) {
		return m("id", t.id, "title", t.f.get("title"), "taskType", t.type, "orderId", t.orderId, "reward", num(t, "reward"),
				"createTime", t.createTime, "lookCount", t.lookCount, "status", t.status);
	}

	static Map<String, Object> view(Task t) {
		return m("id", t.id, "taskType", t.type, "orderId", t.orderId, "title", t.f.get("title"));
	}

	/** The task detail (TaskResp). */
	static Map<String, Object> detail(Task t) {
		Map<String, String> f = t.f;
		double[] to = Backend.position(f.get("receiverAreaId"));
		Map<String, Object> r = m("id", t.id, "orderId", t.orderId, "title", f.get("title"), "taskType", t.type, "status", t.status,
				"payType", "CASH", "publisherPhone", f.get("publisherPhone"), "receiverPhone", f.get("receiverPhone"),
				"receiverName", f.get("receiverName"), "goodsName", f.get("goodsName"), "goodsType", f.get("goodsTypeCode"),
				"goodsPrice", num(t, "goodsPrice"), "reward", num(t, "reward"), "score", (int) num(t, "score"),
				"detail", f.get("detail"), "weight", num(t, "weight"), "isOverVolume", f.get("isOverVolume"),
				"audioUrl", Backend.fileUrl(f.get("audioUrl")), "audioTime", (int) Math.round(num(t, "audioTime")),
				"hopeSendTime", f.get("hopeSendTime"), "gettime", f.get("pickTime"), "hopeArrivetime", f.get("hopeArrivetime"),
				"publishStreet", street(t), "publisherLatitude", t.lat, "publisherLongitude", t.lng,
				"receiverStreet", f.get("receiverStreet"), "receiverLatitude", to[0], "receiverLongitude", to[1],
				"city", Backend.areaName(f.get("receiverAreaId")), "createTime", t.createTime, "acceptTime", t.acceptTime,
				"agreeCount", t.agree.size(), "disagreeCount", 0, "NUserByPublisherIdResp", info(user(t.publisherId)),
				"NUserBySenderIdResp", t.senderId == 0 ? m() : info(user(t.senderId)));
		for (String k : new String[] { "img1Url", "img2Url", "img3Url", "pickupImg1Url", "pickupImg2Url", "pickupImg3Url" })
			r.put(k, Backend.fileUrl(f.get(k)));
		return r;
	}

	static String street(Task t) {
		return t.f.getOrDefault("publishStreet", t.f.get("receiverStreet"));
	}

	static double num(Task t, String key) {
		try {
			return Double.parseDouble(t.f.get(key).replaceAll("[^0-9.].*", ""));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static void track(Task t, double lat, double lng) {
		t.track.add(m("status", t.status, "lastUpdateTime", System.currentTimeMillis(), "latitude", lat, "longitude", lng));
	}
}
