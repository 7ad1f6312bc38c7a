/*
 * Keeps order messages and system messages as JSON arrays, in two private app files per user. Each
 * add or delete reads the whole list with read, changes it in memory and rewrites the file with
 * write. The public methods are synchronized on the class, so within the process one
 * read-change-write finishes before the next starts. The user id stored under Const.UserIdPath
 * chooses the files, so messages follow whichever user is stored at the time of the call.
 */
package com.util;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.school.mode.OrderMessageMode;
import com.school.mode.SystemMessageMode;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单消息和系统消息按用户存在应用文件里（Gson数组）
 */
public class FileTool {
	private static final Gson gson = new Gson();
	private static final String ORDER_FILE = "_ordermessage.txt";
	private static final String SYSTEM_FILE = "_systemmessage.txt";

	public static boolean isSDExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSdPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/";
	}

	public static synchronized void addOrderMessage(Context ct, OrderMessageMode mode) {
		List<OrderMessageMode> list = getOrderMessage(ct);
		list.add(mode);
		write(ct, ORDER_FILE, list);
	}

	public static synchronized List<OrderMessageMode> getOrderMessage(Context ct) {
		return read(ct, ORDER_FILE, new TypeToken<List<OrderMessageMode>>() {}.getType());
	}

	/**
	 * 删除同一订单同一时间的同类消息
	 */
	public static synchronized void delOrderMessage(Context ct, OrderMessageMode mode) {
		// Rebuilds the list without every entry that matches on type, order id and time.
		// Duplicates are all removed, and a list with no match is written back unchanged.
		List<OrderMessageMode> left = new ArrayList<OrderMessageMode>();
		for (OrderMessageMode m : getOrderMessage(ct)) {
			if (m.getMsgType() != mode.getMsgType() || m.getOrderId() != mode.getOrderId() || m.getTimes() != mode.getTimes()) {
				left.add(m);
			}
		}
		write(ct, ORDER_FILE, left);
	}

	public static synchronized void addSystemMessage(Context ct, SystemMessageMode mode) {
		List<SystemMessageMode> list = getSystemMessage(ct);
		list.add(mode);
		write(ct, SYSTEM_FILE, list);
	}

	public static synchronized List<SystemMessageMode> getSystemMessage(Context ct) {
		return read(ct, SYSTEM_FILE, new TypeToken<List<SystemMessageMode>>() {}.getType());
	}

	/**
	 * 同一个人的同类同内容消息都删除（时间在不同页面解析时各自生成，不作比较）
	 */
	public static synchronized void delSystemMsg(Context ct, SystemMessageMode mode) {
		List<SystemMessageMode> list = getSystemMessage(ct);
		List<SystemMessageMode> left = new ArrayList<SystemMessageMode>();
		for (SystemMessageMode m : list) {
			// Prefixing "" turns a null content into the text "null", so two null contents compare
			// equal instead of throwing.
			if (m.getMsgtype() != mode.getMsgtype() || m.getUserinfo().getId() != mode.getUserinfo().getId()
					|| !("" + m.getContent()).equals("" + mode.getContent())) {
				left.add(m);
			}
		}
		write(ct, SYSTEM_FILE, left);
	}

	private static String fileName(Context ct, String name) {
		// A missing user id gives 0, so user 42 gets "42_ordermessage.txt" and the state before
		// login gets "0_ordermessage.txt".
		return SharedPreferencesTool.getIntValue(ct, Const.UserIdPath, 0) + name;
	}

	private static <T> List<T> read(Context ct, String name, Type type) {
		List<T> list = null;
		try {
			Reader reader = new InputStreamReader(ct.openFileInput(fileName(ct, name)), "UTF-8");
			try {
				list = gson.fromJson(reader, type);
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			// 还没有存过消息
		}
		// A missing or unreadable file, or an empty one for which Gson returns null, gives a new
		// empty list, so callers can add to it.
		return list == null ? new ArrayList<T>() : list;
	}

	private static void write(Context ct, String name, List<?> list) {
		try {
			// MODE_PRIVATE replaces the whole file; on failure the stack trace is printed and the
			// caller gets no sign of it.
			Writer writer = new OutputStreamWriter(ct.openFileOutput(fileName(ct, name), Context.MODE_PRIVATE), "UTF-8");
			try {
				gson.toJson(list, writer);
			} finally {
				writer.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
