// Backend stand-in: accounts, third-party sign-in, friends and fans, chat, sender applications and feedback.
package tschool.server;

import static tschool.server.Backend.m;
import static tschool.server.Backend.ok;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import tschool.server.Backend.Bad;
import tschool.server.Backend.P;
import tschool.server.Db.User;

final class UserActions {
	private static final String REGISTER_SMS = "【青春派】您的注册验证码是%s，5分钟内有效，请勿泄露。";

	static Map<String, Object> call(String name, P p) {
		switch (name) {
		case "UserAction/registerSms":
			if (Db.byPhone(p.s("phone")) != null)
				throw new Bad("该手机号已注册");
			Backend.sms(p.s("phone"), REGISTER_SMS);
			return ok("验证码已发送", null);
		case "UserAction/forgetPassWordSms":
			if (Db.byPhone(p.s("phone")) == null)
				throw new Bad("该手机号尚未注册");
			Backend.sms(p.s("phone"), "【青春派】您的注册手机号正在找回密码，验证码是%s，5分钟内有效。");
			return ok("验证码已发送", null);
		case "ThiredPlatAction/registerSms":
			Backend.sms(p.s("phone"), "【青春派】您正在绑定注册手机号，验证码是%s，5分钟内有效。");
			return ok("验证码已发送", null);
		case "UserAction/verifyRegisteCode":
			if (!Backend.smsMatches(p.s("phone"), p.o("verifyCode")))
				throw new Bad("验证码错误");
			Db.verified.add(p.s("phone"));
			return ok("验证成功", null);
		case "UserAction/register":
			return register(p);
		case "UserAction/login": {
			User u = Db.byPhone(p.s("name"));
			if (u == null || u.password == null || !u.password.equalsIgnoreCase(p.s("password")))
				throw new Bad("用户名或密码错误");
			Db.loggedIn(u);
			return ok("登录成功", Db.info(u));
		}
		case "UserAction/resetPassWord": {
			User u = Db.byPhone(p.s("phone"));
			if (u == null || !Db.verified.remove(u.phone))
				throw new Bad("请先验证手机号");
			u.password = p.s("password");
			return ok("密码修改成功", null);
		}
		case "ThiredPlatAction/registe":
			return thirdRegister(p);
		case "ThiredPlatAction/login": {
			User u = Db.users.values().stream().filter(o -> p.s("thirdPlatId").equals(o.thirdPlatId) && p.s("thirdPlatType").equals(o.thirdPlatType))
					.findFirst().orElseThrow(() -> new Bad("该账号尚未绑定手机号"));
			Db.loggedIn(u);
			return ok("登录成功", Db.info(u));
		}
		case "UserAction/getUserInfo": {
			// This endpoint answers the number of fans under focusCount, where its readers take it.
			Map<String, Object> info = Db.info(Db.user(p.i("userId")));
			info.put("focusCount", info.get("fansCount"));
			return ok("", info);
		}
		case "UserAction/updateUserInfo":
			return update(p);
		case "UserAction/getUserFriend":
			return ok("", Db.user(p.i("userId")).friends.stream().map(id -> friend(Db.user(id), true)).collect(Collectors.toList()));
		case "UserAction/getUserRelation":
			return ok("", relations(Db.user(p.i("userId"))));
		case "UserAction/sendRequestFriendSms":
			return requestFriend(Db.user(p.i("requestUserId")), Db.user(p.i("userId")));
		case "UserAction/isAcceptRequestUserFriend":
			return answerFriend(Db.user(p.i("requestUserId")), Db.user(p.i("userId")), "true".equals(p.o("agree")));
		case "UserAction/cancelUserFriend": {
			User me = Db.user(p.i("requestUserId")), friend = Db.user(p.i("userId"));
			if (!me.friends.remove(friend.id))
				throw new Bad("你们还不是好友");
			friend.friends.remove(me.id);
			return ok("已删除好友", null);
		}
		case "UserAction/getMyFans":
			return ok("", Db.fans(Db.user(p.i("userId"))).stream().map(u -> friend(u, false)).collect(Collectors.toList()));
		case "UserAction/focusUser":
			if (!Db.user(p.i("focusId")).focus.add(Db.user(p.i("beFocusId")).id))
				throw new Bad("你已经关注了Ta");
			return ok("关注成功", null);
		case "UserAction/cancelFocusUser":
			if (!Db.user(p.i("focusId")).focus.remove(Db.user(p.i("beFocusId")).id))
				throw new Bad("你还没有关注Ta");
			return ok("已取消关注", null);
		case "MessageAction/pushChatMessage": {
			User from = Db.user(p.i("sendUserId")), to = Db.user(p.i("receiverUserId"));
			Db.Chat c = new Db.Chat(Db.chats.size() + 1, from.id, to.id, p.t("content") == null ? "" : p.t("content"), System.currentTimeMillis());
			Db.chats.add(c);
			Backend.push(to.id, "CHAT", c.id(), chat(c));
			return ok("发送成功", m("id", c.id()));
		}
		case "MessageAction/getChatMessageHistory":
			return history(p.i("sendUserId"), p.i("receiverUserId"), p.i("messageId", 0), p.i("pageSize", 10));
		case "ApplySenderAction/applySenderInput":
			return ok("", senderInput(Db.user(p.i("userId"))));
		case "ApplySenderAction/applySender": {
			User u = Db.user(p.i("userId"));
			if (u.senderStatus.equals("SENDER"))
				throw new Bad("你已经是派送人了");
			if (p.t("name") == null || p.o("phone") == null || p.o("areaId") == null)
				throw new Bad("请填写完整的申请信息");
			u.apply = new HashMap<>(p.m);
			for (String k : new String[] { "name", "cardNumber", "school", "degree", "enableSendTime", "fCode" })
				if (p.o(k) != null)
					u.apply.put(k, p.t(k));
			u.senderStatus = "AUDIT";
			return ok("申请已提交，请等待审核", null);
		}
		case "SuggestionAction/publishSuggestion":
			p.s("content");
			Db.suggestions.add(Db.user(p.i("userId")).id + ": " + p.t("content"));
			return ok("感谢你的反馈", null);
		}
		return null;
	}

	private static Map<String, Object> register(P p) {
		String phone = p.s("phone");
		if (Db.byPhone(phone) != null)
			throw new Bad("该手机号已注册");
		if (!Db.verified.remove(phone))
			throw new Bad("请先验证手机号");
		User u = Db.newUser(phone);
		u.password = p.s("password");
		u.nickname = p.t("nickName") == null ? phone : p.t("nickName");
		u.sex = p.t("sex") == null ? "" : p.t("sex");
		u.headImgUrl = Backend.fileUrl(p.o("headImage"));
		u.areaId = p.i("areaId", 269);
		Db.loggedIn(u);
		return ok("注册成功", Db.info(u));
	}

	private static Map<String, Object> thirdRegister(P p) {
		String phone = p.s("phone");
		if (!Backend.smsMatches(phone, p.o("requestVerifyCode")))
			throw new Bad("验证码错误");
		User u = Db.byPhone(phone);
		if (u == null) {
			u = Db.newUser(phone);
			u.nickname = p.t("nickname") == null ? phone : p.t("nickname");
			u.sex = p.t("sex") == null ? "" : p.t("sex");
			u.headImgUrl = p.o("headImageUrl") == null ? "" : p.o("headImageUrl");
		}
		u.thirdPlatId = p.s("thirdPlatId");
		u.thirdPlatType = p.s("thirdPlatType");
		Db.loggedIn(u);
		return ok("绑定成功", Db.info(u));
	}

	private static Map<String, Object> update(P p) {
		User u = Db.user(p.i("userId"));
		if (p.t("nickName") != null)
			u.nickname = p.t("nickName");
		if (p.t("headImageUrl") != null)
			u.headImgUrl = p.t("headImageUrl");
		if (p.t("sex") != null)
			u.sex = p.t("sex");
		u.areaId = p.i("address", u.areaId);
		if (p.o("birthday") != null) {
			if (!p.o("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}"))
				throw new Bad("生日格式不正确");
			u.birthday = p.o("birthday");
		}
		return ok("修改成功", Db.info(u));
	}

	private static Map<String, Object> friend(User u, boolean mutual) {
		Map<String, Object> r = Db.info(u);
		r.put("isMutual", mutual);
		return r;
	}

	/** People the user may know: first those met on tasks, then the others, newest first; never friends. */
	private static List<Map<String, Object>> relations(User me) {
		List<Integer> met = Db.tasks.stream().filter(t -> t.senderId != 0 && (t.publisherId == me.id || t.senderId == me.id))
				.map(t -> t.publisherId == me.id ? t.senderId : t.publisherId).collect(Collectors.toList());
		return Db.users.values().stream().filter(u -> u.id != me.id && !me.friends.contains(u.id))
				.sorted((a, b) -> met.contains(a.id) != met.contains(b.id) ? Boolean.compare(met.contains(b.id), met.contains(a.id)) : b.id - a.id).limit(20)
				.map(u -> friend(u, false)).collect(Collectors.toList());
	}

	private static Map<String, Object> requestFriend(User from, User to) {
		if (from.id == to.id)
			throw new Bad("不能添加自己为好友");
		if (from.friends.contains(to.id))
			throw new Bad("你们已经是好友了");
		to.requests.add(from.id);
		Backend.push(to.id, "ADD_FRIEND", 0, m("userInfoViewByRequest", Db.brief(from)));
		return ok("好友请求已发送", null);
	}

	private static Map<String, Object> answerFriend(User from, User me, boolean agree) {
		if (!me.requests.remove(from.id))
			throw new Bad("好友请求已处理或不存在");
		if (agree) {
			me.friends.add(from.id);
			from.friends.add(me.id);
		}
		Backend.push(from.id, agree ? "AGREE_ADD_FRIEND" : "DISAGREE_ADD_FRIEND", 0, m("userInfoViewByRequested", Db.brief(me)));
		return ok(agree ? "已添加为好友" : "已拒绝好友请求", null);
	}

	private static Map<String, Object> chat(Db.Chat c) {
		return m("nUserBySendId", Db.brief(Db.user(c.from())), "nUserByReceiverId", Db.brief(Db.user(c.to())), "content", c.content(),
				"createTime", c.createTime());
	}

	/** The pair's messages older than messageId (all when 0), newest first. */
	private static Map<String, Object> history(int a, int b, int before, int pageSize) {
		List<Db.Chat> pair = Db.chats.stream().filter(c -> (c.from() == a && c.to() == b || c.from() == b && c.to() == a)
				&& (before <= 0 || c.id() < before)).collect(Collectors.toList());
		Collections.reverse(pair);
		return ok("", Db.page(pair, 1, pageSize).stream().map(c -> m("messageId", c.id(), "content", chat(c))).collect(Collectors.toList()));
	}

	private static Map<String, Object> senderInput(User u) {
		Map<String, String> a = u.apply != null ? u.apply : Map.of("areaId", "" + u.areaId, "name", u.nickname, "phone", u.phone);
		int area = number(a.get("areaId"), u.areaId);
		Map<String, Object> r = m("senderStauts", u.senderStatus, "NUserByUserId", Db.info(u), "area", m("id", area, "name", Backend.areaName("" + area)),
				"areaString", areaString(area), "NUserByRecommendId", m("id", number(a.get("recommendId"), 0)), "uniqueCode", a.get("fCode"));
		for (String k : new String[] { "name", "cardNumber", "phone", "school", "degree", "enableSendTime" })
			r.put(k, a.get(k));
		for (String k : new String[] { "halfBodyUrl", "studentCardFrontUrl", "cardIdFrontUrl", "cardIdOppositeUrl" })
			r.put(k, Backend.fileUrl(a.get(k)));
		return r;
	}

	private static int number(String s, int byDefault) {
		return s != null && s.matches("\\d+") ? Integer.parseInt(s) : byDefault;
	}

	@SuppressWarnings("unchecked")
	private static String areaString(int id) {
		String s = "";
		for (Map<String, Object> a = Backend.area(id); a != null; a = (Map<String, Object>) a.get("parent"))
			s = a.get("name") + s;
		return s;
	}
}
