/*
 * Stand-in for the app's server: the m= methods of POST /calfserver/d. State lives in memory, seeded
 * from data.json; every answer is computed from that state and the request.
 */
package com.lansalix.stub;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkerApi {
	static final long DAY = 86400000L;

	static class User {
		long id;
		String mobile, password, invitationCode, headImage = "", realName = "", idCard = "", city = "";
		int gender, authenticated, codeBound, star, status;
		long curWage, withdrawMoney, advanceMoney; // cents
		long tingIndex, tingTime;
		String latitude = "", longitude = "";
		String payType = "", payAccount = "", payAccountName = ""; // payout account: 1 Alipay, 2 WeChat, 3 UnionPay
		String advancePayType = ""; // the last advance's pay type, coded as above
		List<Long> trades = new ArrayList<>(), joined = new ArrayList<>(), follows = new ArrayList<>(), history = new ArrayList<>();
		Set<Long> read = new HashSet<>(), evaluated = new HashSet<>();
		List<JSONObject> cards = new ArrayList<>(), certificates = new ArrayList<>(), performances = new ArrayList<>();
	}

	final String base;
	final JSONObject config;
	final JSONArray trades, banks, news;
	final JSONObject pages;
	final Map<Long, JSONObject> employers = new HashMap<>(), jobs = new LinkedHashMap<>(), tradeById = new HashMap<>();
	final Map<Long, User> users = new LinkedHashMap<>();
	final Map<String, String> codes = new HashMap<>(), sentCodes = new HashMap<>();
	final List<JSONObject> feedback = new ArrayList<>(), evaluations = new ArrayList<>();
	final Random random = new Random();
	final long startMs = System.currentTimeMillis();
	long seq = 1;

	WorkerApi(JSONObject data, String base) throws JSONException {
		this.base = base;
		config = data.getJSONObject("config");
		trades = data.getJSONArray("trades");
		banks = data.getJSONArray("banks");
		news = data.getJSONArray("news");
		pages = data.getJSONObject("pages");
		long today = LocalDate.now(ZoneId.of("Asia/Shanghai")).atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
		for (int i = 0; i < trades.length(); i++) {
			JSONObject group = trades.getJSONObject(i);
			JSONArray children = group.getJSONArray("children");
			for (int k = 0; k < children.length(); k++) {
				tradeById.put(children.getJSONObject(k).getLong("id"), children.getJSONObject(k).put("parent", group.getLong("id")));
			}
		}
		for (JSONObject e : list(data.getJSONArray("employers"))) {
			employers.put(e.getLong("id"), e);
		}
		for (JSONObject j : list(data.getJSONArray("jobs"))) {
			j.put("job_start_time", today + j.getInt("start_day") * DAY);
			j.put("time", startMs / 1000 - j.getLong("published_min") * 60);
			jobs.put(j.getLong("id"), j);
		}
		for (JSONObject n : list(news)) {
			n.put("create_time", startMs - n.getLong("days_ago") * DAY);
			n.put("content_url", "news/" + n.getLong("id") + ".html");
		}
		for (JSONObject w : list(data.getJSONArray("workers"))) {
			User u = new User();
			u.id = w.getLong("id");
			u.mobile = w.getString("mobile");
			u.password = w.getString("password");
			u.gender = w.getInt("gender");
			u.invitationCode = w.getString("invitation_code");
			u.headImage = w.getString("head_image");
			u.realName = w.getString("real_name");
			u.idCard = w.getString("id_card");
			u.authenticated = w.getInt("authenticated");
			u.codeBound = w.getInt("recommend_code_bound");
			u.star = w.getInt("star");
			u.curWage = cents(w.getString("cur_wage"));
			u.withdrawMoney = cents(w.getString("withdraw_money"));
			u.advanceMoney = cents(w.getString("advance_money"));
			u.trades.addAll(ids(w.getJSONArray("trades")));
			u.joined.addAll(ids(w.getJSONArray("joined")));
			u.follows.addAll(ids(w.getJSONArray("follows")));
			for (int i = 0; i < w.getJSONArray("cards").length(); i++) {
				u.cards.add(card(w.getJSONArray("cards").getString(i)));
			}
			for (JSONObject p : list(w.getJSONArray("certificates"))) {
				u.certificates.add(pic(p.getString("path"), p.getInt("status"), p.getInt("review")));
			}
			for (JSONObject p : list(w.getJSONArray("performances"))) {
				u.performances.add(pic(p.getString("path"), p.getInt("status"), p.getInt("review")));
			}
			users.put(u.id, u);
		}
	}

	/** Answers one m= request; params are the decrypted form fields. */
	synchronized JSONObject call(Map<String, String> p) throws JSONException {
		String m = s(p, "m");
		User u = users.get(num(p, "uid", 0));
		if (u == null && !PUBLIC.contains(m)) {
			return fail(KNOWN.contains(m) ? "请先登录" : "未知的请求: " + m);
		}
		switch (m) {
		// listening mode and status
		case "getTingTime":
			return ok(new JSONArray().put(new JSONObject().put("index", u.tingIndex).put("time", u.tingTime)));
		case "getTingMessage": {
			long index = num(p, "index", 0), time = num(p, "time", 0);
			if (u != null) {
				u.tingIndex = index;
				u.tingTime = time;
			}
			List<JSONObject> found = select(j -> status(j) == 1 && inCity(j, s(p, "city")) && joiners(j) < j.getInt("people_number")
					&& (u == null || (u.trades.contains(j.getLong("job_id")) && !u.joined.contains(j.getLong("id"))))
					&& (j.getLong("time") > time || (j.getLong("time") == time && j.getLong("id") > index)));
			found.sort(Comparator.comparingLong((JSONObject j) -> j.optLong("time")).thenComparingLong(j -> j.optLong("id")));
			// One order a poll: the app announces the first, prepends the batch to its list and polls again after it.
			JSONArray out = new JSONArray();
			for (JSONObject j : found.subList(0, Math.min(1, found.size()))) {
				out.put(item(j, u, p).put("time", j.getLong("time")).put("index", j.getLong("id")));
			}
			return ok(out);
		}
		case "getMainStatus": {
			boolean busy = false;
			for (long id : u.joined) {
				busy |= status(jobs.get(id)) == 2;
			}
			return ok(busy ? 2 : u.status);
		}
		case "uploadLocation":
			u.latitude = s(p, "latitude");
			u.longitude = s(p, "longitude");
			return ok("");
		case "setMainStatus": {
			String st = s(p, "status");
			if (!st.equals("0") && !st.equals("1")) {
				return fail("状态不正确");
			}
			u.status = Integer.parseInt(st);
			return ok("");
		}
		// job detail and actions
		case "getMessageDetail": {
			JSONObject j = jobs.get(num(p, "projectJobId", 0));
			if (j == null) {
				return fail("工单不存在");
			}
			if (u != null) {
				u.history.remove(j.getLong("id"));
				u.history.add(0, j.getLong("id"));
				u.read.add(j.getLong("id"));
			}
			return ok(new JSONArray().put(detail(j, u, p)));
		}
		case "joinProjectJob": {
			JSONObject j = jobs.get(num(p, "projectJobId", 0));
			if (j == null) {
				return fail("工单不存在");
			}
			if (u.joined.contains(j.getLong("id"))) {
				return ok(1).put("msg", "您已加入该工单");
			}
			if (status(j) != 1) {
				return fail("工单已开始,不能加入");
			}
			if (joiners(j) >= j.getInt("people_number")) {
				return fail("招聘人数已满");
			}
			if (!u.trades.contains(j.getLong("job_id"))) {
				return fail("您没有该工种的技能");
			}
			u.joined.add(j.getLong("id"));
			return ok(1).put("msg", "加入成功");
		}
		case "workerExitTeam": {
			long id = num(p, "projectJobId", 0);
			if (!u.joined.contains(id)) {
				return fail("您未加入该工单");
			}
			if (status(jobs.get(id)) != 1) {
				return fail("工单已开始,不能退出");
			}
			u.joined.remove(id);
			return ok("");
		}
		case "addConcern":
		case "cancelConcern": {
			long id = num(p, "projectJobId", 0);
			if (!jobs.containsKey(id)) {
				return fail("工单不存在");
			}
			u.follows.remove(id);
			if (m.equals("addConcern")) {
				u.follows.add(0, id);
			}
			return ok("");
		}
		case "workerEvaluate": {
			JSONObject j = jobs.get(num(p, "projectJobId", 0));
			if (j == null || !u.joined.contains(j.getLong("id")) || status(j) != 3) {
				return fail("只能评价已完工的工单");
			}
			if (u.evaluated.contains(j.getLong("id"))) {
				return fail("您已评价过该工单");
			}
			double sum = 0;
			for (String k : new String[] {"standard5", "standard6", "standard7"}) {
				double v = dec(p, k);
				if (v <= 0 || v > 5) {
					return fail("请完成评分");
				}
				sum += v;
			}
			u.evaluated.add(j.getLong("id"));
			evaluations.add(new JSONObject().put("uid", u.id).put("job", j.getLong("id")).put("employer", j.getLong("employer_id"))
					.put("content", s(p, "content")).put("score", sum / 3));
			return ok("");
		}
		// job lists
		case "getTasks":
			return ok(page(items(byIds(reversed(u.joined)), u, p), p));
		case "concern":
			return ok(page(items(byIds(u.follows), u, p), p));
		case "browsingHistory":
			return ok(page(items(byIds(u.history), u, p), p));
		case "getDoingProjectJobs":
			return ok(items(select(j -> u.joined.contains(j.getLong("id")) && status(j) != 3), u, p));
		case "getEndProjectJobs":
			return ok(items(select(j -> u.joined.contains(j.getLong("id")) && status(j) == 3), u, p));
		case "getMessage": {
			if (u != null) {
				u.city = s(p, "city");
			}
			return ok(page(items(newest(select(j -> status(j) != 3 && inCity(j, s(p, "city")))), u, p), p));
		}
		case "getUnreadMessageCount":
			return ok(select(j -> status(j) != 3 && inCity(j, u.city) && !u.read.contains(j.getLong("id"))).size());
		case "nearWorks": {
			JSONArray all = items(select(j -> status(j) != 3), u, p);
			List<JSONObject> near = list(all);
			near.sort(Comparator.comparingLong(j -> j.optLong("distance")));
			return ok(page(new JSONArray(near), p));
		}
		case "search": {
			String q = s(p, "content").trim().toLowerCase(Locale.ROOT);
			return ok(page(items(newest(select(j -> (j.getString("project_name") + "\n" + tradeName(j) + "\n" + j.getString("address"))
					.toLowerCase(Locale.ROOT).contains(q))), u, p), p));
		}
		case "getLocalMessageByParams":
			return ok(page(localJobs(u, p), p));
		case "getChildJobs": {
			JSONArray out = new JSONArray();
			for (JSONObject c : children(num(p, "jobId", 0))) {
				out.put(new JSONObject().put("id", c.getLong("id")).put("name", c.getString("name")).put("title", c.getString("name")));
			}
			return ok(out);
		}
		case "getMainNews":
		case "getNews": {
			List<JSONObject> all = list(news);
			all.sort(Comparator.comparingLong((JSONObject n) -> n.optLong("create_time")).reversed());
			JSONArray out = new JSONArray();
			for (JSONObject n : all) {
				out.put(new JSONObject().put("id", n.getLong("id")).put("title", n.getString("title")).put("create_time", n.getLong("create_time"))
						.put("image_url", n.getString("image_url")).put("content_url", n.getString("content_url")));
			}
			return ok(m.equals("getMainNews") ? page(out, 0, 1) : page(out, p));
		}
		// account
		case "login": {
			User found = byMobile(s(p, "mobile"));
			if (found == null || !found.password.equalsIgnoreCase(s(p, "password"))) {
				return fail("手机号或密码错误");
			}
			return ok(new JSONArray().put(user(found)));
		}
		case "smsValidateCodeLogin": {
			User found = byMobile(s(p, "mobile"));
			if (found == null) {
				return fail("该手机号未注册");
			}
			if (!checkCode(p)) {
				return fail("验证码错误");
			}
			return ok(new JSONArray().put(user(found))).put("msg", "登录成功");
		}
		case "sendValidateCode": {
			String mobile = s(p, "mobile");
			if (!mobile.matches("1\\d{10}")) {
				return fail("手机号格式不正确");
			}
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(mobile, code);
			sentCodes.put(mobile, code);
			// No SMS goes out: the code is only printed here and kept in codes (used up by
			// checkCode) and sentCodes (read by StubServer.validateCode).
			System.out.println("[SMS] " + mobile + " 验证码: " + code);
			return ok("").put("msg", "验证码已发送");
		}
		case "workerReg1": {
			String mobile = s(p, "mobile");
			if (!mobile.matches("1\\d{10}") || s(p, "password").isEmpty()) {
				return fail("手机号或密码不正确");
			}
			if (byMobile(mobile) != null) {
				return fail("该手机号已注册");
			}
			if (!checkCode(p)) {
				return fail("验证码错误");
			}
			User registered = new User();
			registered.id = 10000 + users.size() + 1;
			while (users.containsKey(registered.id)) {
				registered.id++;
			}
			registered.mobile = mobile;
			registered.password = s(p, "password").toUpperCase(Locale.ROOT);
			registered.invitationCode = newInvitationCode();
			users.put(registered.id, registered);
			return ok(registered.id);
		}
		case "getJobsNonForemen":
			return ok(tradeGroups(null, 4));
		case "getJobsByUid":
			return ok(tradeGroups(u, 5));
		case "setJobs1":
		case "setJobs": {
			User target = m.equals("setJobs") ? u : users.get(num(p, "userId", 0));
			if (target == null) {
				return fail("用户不存在");
			}
			List<Long> chosen = new ArrayList<>();
			for (String id : s(p, "jobIds").split(",")) {
				if (!id.trim().isEmpty() && !chosen.contains(Long.parseLong(id.trim()))) {
					chosen.add(Long.parseLong(id.trim()));
				}
			}
			if (chosen.isEmpty() || !tradeById.keySet().containsAll(chosen)) {
				return fail("请选择正确的工种");
			}
			target.trades.clear();
			target.trades.addAll(chosen);
			return ok(chosen.size());
		}
		case "resetPassword":
		case "setPassword": {
			User found = byMobile(s(p, "mobile"));
			if (found == null) {
				return fail("该手机号未注册");
			}
			if (s(p, "password").isEmpty() || !checkCode(p)) {
				return fail("验证码错误");
			}
			found.password = s(p, "password").toUpperCase(Locale.ROOT);
			return ok("");
		}
		case "updateMobile": {
			String mobile = s(p, "mobile");
			if (!mobile.matches("1\\d{10}") || byMobile(mobile) != null) {
				return fail("该手机号不可用");
			}
			if (!checkCode(p)) {
				return fail("验证码错误");
			}
			u.mobile = mobile;
			return ok("");
		}
		// profile
		case "getStarForWorker":
			return ok(new JSONArray().put(new JSONObject().put("star", u.star)));
		case "resetGender": {
			int g = (int) num(p, "gender", -1);
			if (g < 0 || g > 2) {
				return fail("性别不正确");
			}
			u.gender = g;
			return ok("");
		}
		case "setHeadImage": {
			if (s(p, "headImageType").isEmpty()) {
				return fail("头像不能为空");
			}
			u.headImage = s(p, "headImageType").replaceFirst("^/", "");
			return ok("");
		}
		case "workerBindInvitationCode": {
			String code = s(p, "invitationCode");
			if (u.codeBound == 1) {
				return fail("您已绑定过推荐码");
			}
			if (code.equalsIgnoreCase(u.invitationCode) || !codeExists(code)) {
				return fail("推荐码不存在");
			}
			u.codeBound = 1;
			return ok("");
		}
		case "realNameAuthForWorker": {
			if (s(p, "realName").trim().isEmpty() || !s(p, "idCard").matches("\\d{15}|\\d{17}[\\dXx]")) {
				return fail("姓名或身份证号不正确");
			}
			u.realName = s(p, "realName").trim();
			u.idCard = s(p, "idCard").toUpperCase(Locale.ROOT);
			u.authenticated = 1;
			return ok("");
		}
		case "addFeedback": {
			if (s(p, "content").trim().isEmpty()) {
				return fail("请填写反馈内容");
			}
			feedback.add(new JSONObject().put("uid", u.id).put("title", s(p, "title")).put("content", s(p, "content")).put("contact", s(p, "contact")));
			return ok("");
		}
		case "getCertificate":
			return ok(new JSONArray(u.certificates));
		case "getPerformance":
			return ok(new JSONArray(u.performances));
		case "addCertificate":
		case "addPerformance": {
			List<JSONObject> pics = m.equals("addCertificate") ? u.certificates : u.performances;
			int added = 0;
			for (String path : s(p, "picPaths").split("[;,]")) {
				if (!path.trim().isEmpty()) {
					pics.add(pic(path.trim(), 0, 0));
					added++;
				}
			}
			return added == 0 ? fail("图片上传失败") : ok(added);
		}
		case "deleteCertificate":
		case "deletePerformance": {
			List<JSONObject> pics = m.equals("deleteCertificate") ? u.certificates : u.performances;
			for (JSONObject pic : pics) {
				if (pic.getString("id").equals(s(p, "pid"))) {
					if (!pic.getString("status").equals("0")) {
						return fail("已审核的图片不能删除");
					}
					pics.remove(pic);
					return ok("");
				}
			}
			return fail("图片不存在");
		}
		// wallet and cards
		case "myWallet":
			return ok(new JSONObject().put("cur_wage", money(u.curWage)).put("withdraw_money", money(u.withdrawMoney))
					.put("advance_money", money(u.advanceMoney)).put("bank_card_count", u.cards.size()));
		case "myBankCards":
			return ok(cards(u));
		case "removeBankCard":
			if (!u.cards.removeIf(c -> c.optString("id").equals(s(p, "bankCardId")))) {
				return fail("银行卡不存在");
			}
			return ok(cards(u));
		case "isExistBankCard":
			if (!s(p, "bankCardNo").matches("\\d{16,19}")) {
				return fail("银行卡号不正确");
			}
			return cardBound(s(p, "bankCardNo")) ? fail("该银行卡已被绑定") : ok("");
		case "getBandCardInfo": {
			JSONObject bank = bank(s(p, "bankCardNo"));
			if (bank == null) {
				return fail("暂不支持该银行的卡");
			}
			JSONObject info = new JSONObject();
			for (String k : new String[] {"bankname", "banknum", "bankurl", "cardname", "cardtype", "city", "province", "servicephone"}) {
				info.put(k, bank.getString(k));
			}
			return ok(info.put("cardprefixnum", bank.getString("prefix")).put("logourl", base + "calfserver/" + bank.getString("logo")));
		}
		case "bindBandCard": {
			String no = s(p, "bankCardNo");
			if (!no.matches("\\d{16,19}") || bank(no) == null) {
				return fail("银行卡号不正确");
			}
			if (cardBound(no)) {
				return fail("该银行卡已被绑定");
			}
			if (!s(p, "mobile").matches("1\\d{10}")) {
				return fail("手机号格式不正确");
			}
			u.cards.add(card(no));
			return ok("");
		}
		case "workerWithdraw1": {
			Long amount = cents(p, "money");
			if (amount == null) {
				return fail("提现金额不正确");
			}
			if (amount <= 0 || amount > u.withdrawMoney) {
				return fail("提现金额超出可提现余额");
			}
			if (s(p, "bankCardId").equals("-1") ? s(p, "account").trim().isEmpty()
					: u.cards.stream().noneMatch(c -> c.optString("id").equals(s(p, "bankCardId")))) {
				return fail("请选择提现账户");
			}
			// No payout is made: a withdrawal only lowers withdrawMoney and curWage by the amount,
			// for example 12.50 from a withdrawable 100.00 leaves 87.50.
			u.withdrawMoney -= amount;
			u.curWage -= amount;
			return ok("");
		}
		case "workerAdvance": {
			Long amount = cents(p, "money");
			if (amount == null) {
				return fail("预支金额不正确");
			}
			if (amount <= 0 || amount > u.advanceMoney) {
				return fail("预支金额超出可预支余额");
			}
			// No money is paid here either: an advance only lowers advanceMoney and records the
			// pay type.
			u.advanceMoney -= amount;
			u.advancePayType = s(p, "payType");
			return ok("");
		}
		case "bindPayAccount":
			if (!s(p, "payType").matches("[123]") || s(p, "account").trim().isEmpty() || s(p, "realName").trim().isEmpty()) {
				return fail("收款账号信息不完整");
			}
			u.payType = s(p, "payType");
			u.payAccount = s(p, "account").trim();
			u.payAccountName = s(p, "realName").trim();
			return ok("");
		default:
			return fail("未知的请求: " + m);
		}
	}

	static final Set<String> PUBLIC = Set.of("getTingMessage", "getMessageDetail", "getMessage", "nearWorks", "search", "getLocalMessageByParams",
			"getChildJobs", "getMainNews", "getNews", "login", "smsValidateCodeLogin", "sendValidateCode", "workerReg1", "getJobsNonForemen",
			"setJobs1", "resetPassword", "setPassword");
	static final Set<String> KNOWN = Set.of("getTingTime", "getMainStatus", "setMainStatus", "joinProjectJob", "workerExitTeam", "addConcern",
			"cancelConcern", "workerEvaluate", "getTasks", "concern", "browsingHistory", "getDoingProjectJobs", "getEndProjectJobs",
			"getUnreadMessageCount", "getJobsByUid", "setJobs", "updateMobile", "getStarForWorker", "resetGender", "setHeadImage",
			"workerBindInvitationCode", "realNameAuthForWorker", "addFeedback", "getCertificate", "getPerformance", "addCertificate",
			"addPerformance", "deleteCertificate", "deletePerformance", "myWallet", "myBankCards", "removeBankCard", "isExistBankCard",
			"getBandCardInfo", "bindBandCard", "workerWithdraw1", "workerAdvance", "bindPayAccount", "uploadLocation");

	// ---- jobs ----

	/** 1 not started, 2 in progress, 3 finished. */
	int status(JSONObject j) {
		long now = System.currentTimeMillis(), start = j.optLong("job_start_time");
		return now < start + j.optLong("day_start") * 1000 ? 1 : now < start + j.optLong("time_limit") * DAY ? 2 : 3;
	}

	int joiners(JSONObject j) {
		int n = j.optInt("others_joined");
		for (User o : users.values()) {
			n += o.joined.contains(j.optLong("id")) ? 1 : 0;
		}
		return n;
	}

	String tradeName(JSONObject j) {
		return tradeById.get(j.optLong("job_id")).optString("name");
	}

	int employerStar(JSONObject j) {
		JSONObject e = employers.get(j.optLong("employer_id"));
		double sum = e.optInt("star");
		int n = 1;
		for (JSONObject ev : evaluations) {
			if (ev.optLong("employer") == e.optLong("id")) {
				sum += ev.optDouble("score");
				n++;
			}
		}
		return (int) Math.round(sum / n);
	}

	/** The app sends a city, or the text of a chosen place, which names its city. */
	static boolean inCity(JSONObject j, String city) {
		String c = city.trim().replaceFirst("市$", "");
		return c.isEmpty() || c.contains(j.optString("city"));
	}

	/** Distance in whole metres from the request's latitude/longitude; 0 when the request has no location. */
	static long distance(JSONObject j, Map<String, String> p) {
		double lat = dec(p, "latitude"), lng = dec(p, "longitude");
		if (Math.abs(lat) < 0.001 && Math.abs(lng) < 0.001) {
			return 0;
		}
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(j.optDouble("latitude"));
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
				+ Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(j.optDouble("longitude") - lng) / 2), 2);
		return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	/** JobItem / OrderItem of a list. */
	JSONObject item(JSONObject j, User u, Map<String, String> p) throws JSONException {
		JSONObject e = employers.get(j.getLong("employer_id"));
		return new JSONObject().put("id", j.getLong("id")).put("auth", e.getInt("auth")).put("project_name", j.getString("project_name"))
				.put("name", tradeName(j)).put("address", j.getString("address")).put("job_start_time", j.getLong("job_start_time"))
				.put("budget_account", j.getInt("budget_account")).put("parent_job_id", tradeById.get(j.getLong("job_id")).getLong("parent"))
				.put("is_read", u != null && u.read.contains(j.getLong("id")) ? 1 : 0).put("distance", distance(j, p))
				.put("status", status(j)).put("settlement_way", j.getInt("settlement_way")).put("star", employerStar(j))
				.put("extra", j.getString("extra")).put("people_number", j.getInt("people_number"));
	}

	JSONObject detail(JSONObject j, User u, Map<String, String> p) throws JSONException {
		JSONObject e = employers.get(j.getLong("employer_id"));
		long id = j.getLong("id");
		boolean joined = u != null && u.joined.contains(id);
		JSONObject d = item(j, u, p).put("address1", j.getString("address1")).put("contacts", e.getString("contacts"))
				.put("contact_phone", e.getString("contact_phone")).put("description", j.optString("description", "null"))
				.put("day_start_time", j.getLong("day_start")).put("day_end_time", j.getLong("day_end")).put("time_limit", j.getInt("time_limit"))
				.put("join_people_number", joiners(j)).put("pic_paths", j.getString("pic_paths"))
				.put("is_evaluate", joined && status(j) == 3 && !u.evaluated.contains(id) ? 1 : 0).put("is_join", joined ? 1 : 0)
				.put("flag", status(j) == 3 ? 0 : 1).put("cur_time", System.currentTimeMillis())
				.put("is_show", u != null && u.trades.contains(j.getLong("job_id")) ? 1 : 0).put("like", u != null && u.follows.contains(id) ? 1 : 0)
				.put("latitude", j.getDouble("latitude")).put("longitude", j.getDouble("longitude")).put("city", j.getString("city"));
		if (j.has("special_require")) {
			d.put("special_require", j.getString("special_require"));
		}
		return d;
	}

	JSONArray localJobs(User u, Map<String, String> p) throws JSONException {
		long jobId = num(p, "jobId", 0);
		int way = (int) num(p, "settlementWay", 0);
		// the days asked for, each by its date in Asia/Shanghai (the app sends 00:00 UTC of each day)
		List<LocalDate> days = new ArrayList<>();
		for (String t : s(p, "startTimes").split(",")) {
			if (t.trim().matches("\\d+")) {
				days.add(date(Long.parseLong(t.trim())));
			}
		}
		List<JSONObject> found = newest(select(j -> status(j) != 3 && inCity(j, s(p, "city"))
				&& (jobId <= 0 || (jobId <= 5 ? tradeById.get(j.getLong("job_id")).getLong("parent") == jobId : j.getLong("job_id") == jobId))
				&& (way == 0 || j.getInt("settlement_way") == way || (way == 4 && j.getInt("settlement_way") == 9))
				&& (days.isEmpty() || days.contains(date(j.optLong("job_start_time"))))));
		List<JSONObject> out = list(items(found, u, p));
		switch ((int) num(p, "orderBy", 0)) {
		case 1:
			out.sort(Comparator.comparingLong(j -> j.optLong("distance")));
			break;
		case 2:
			out.sort(Comparator.comparingInt((JSONObject j) -> j.optInt("budget_account")).reversed());
			break;
		case 3:
			out.sort(Comparator.comparingInt((JSONObject j) -> j.optInt("star")).reversed());
			break;
		case 4:
			out.sort(Comparator.comparingLong((JSONObject j) -> users.values().stream().filter(o -> o.follows.contains(j.optLong("id"))).count()).reversed());
			break;
		}
		return new JSONArray(out);
	}

	static LocalDate date(long ms) {
		return java.time.Instant.ofEpochMilli(ms).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate();
	}

	interface JobTest {
		boolean test(JSONObject j) throws JSONException;
	}

	List<JSONObject> select(JobTest test) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject j : jobs.values()) {
			if (test.test(j)) {
				out.add(j);
			}
		}
		return out;
	}

	List<JSONObject> byIds(List<Long> ids) {
		List<JSONObject> out = new ArrayList<>();
		for (long id : ids) {
			if (jobs.containsKey(id)) {
				out.add(jobs.get(id));
			}
		}
		return out;
	}

	static List<Long> reversed(List<Long> ids) {
		List<Long> out = new ArrayList<>(ids);
		java.util.Collections.reverse(out);
		return out;
	}

	static List<JSONObject> newest(List<JSONObject> found) {
		found.sort(Comparator.comparingLong((JSONObject j) -> j.optLong("time")).reversed());
		return found;
	}

	JSONArray items(List<JSONObject> found, User u, Map<String, String> p) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject j : found) {
			out.put(item(j, u, p));
		}
		return out;
	}

	List<JSONObject> children(long group) throws JSONException {
		for (JSONObject g : list(trades)) {
			if (g.getLong("id") == group) {
				return list(g.getJSONArray("children"));
			}
		}
		return new ArrayList<>();
	}

	JSONArray tradeGroups(User u, int groups) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject g : list(trades)) {
			if (g.getLong("id") > groups) {
				continue;
			}
			JSONArray kids = new JSONArray();
			for (JSONObject c : list(g.getJSONArray("children"))) {
				JSONObject k = new JSONObject().put("id", c.getLong("id")).put("name", c.getString("name"));
				kids.put(u == null ? k : k.put("exist", u.trades.contains(c.getLong("id")) ? 1 : 0));
			}
			out.put(new JSONObject().put("id", g.getLong("id")).put("name", g.getString("name")).put("children", kids));
		}
		return out;
	}

	// ---- users, cards, pictures ----

	JSONObject user(User u) throws JSONException {
		return new JSONObject().put("id", u.id).put("mobile", u.mobile).put("user_type", 1).put("job_count", u.trades.size())
				.put("gender", u.gender).put("invitation_code", u.invitationCode).put("head_image", u.headImage)
				.put("real_name", u.realName).put("id_card", u.idCard).put("authenticated", u.authenticated)
				.put("recommend_code_bound", u.codeBound);
	}

	User byMobile(String mobile) {
		for (User u : users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	/** The last code sent to the mobile; a code is used up once it matches. */
	boolean checkCode(Map<String, String> p) {
		String code = codes.get(s(p, "mobile"));
		if (code == null || !code.equals(s(p, "validateCode"))) {
			return false;
		}
		codes.remove(s(p, "mobile"));
		return true;
	}

	boolean codeExists(String code) {
		for (User o : users.values()) {
			if (o.invitationCode.equalsIgnoreCase(code)) {
				return true;
			}
		}
		for (JSONObject e : employers.values()) {
			if (e.optString("invitation_code").equalsIgnoreCase(code)) {
				return true;
			}
		}
		return false;
	}

	String newInvitationCode() {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
		do {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < 8; i++) {
				b.append(chars.charAt(random.nextInt(chars.length())));
			}
			code = b.toString();
		} while (codeExists(code));
		return code;
	}

	JSONObject bank(String cardNo) {
		JSONObject best = null;
		for (int i = 0; i < banks.length(); i++) {
			JSONObject b = banks.optJSONObject(i);
			if (cardNo.startsWith(b.optString("prefix")) && (best == null || b.optString("prefix").length() > best.optString("prefix").length())) {
				best = b;
			}
		}
		return best;
	}

	boolean cardBound(String no) {
		for (User o : users.values()) {
			for (JSONObject c : o.cards) {
				if (c.optString("number").equals(no)) {
					return true;
				}
			}
		}
		return false;
	}

	JSONObject card(String no) throws JSONException {
		JSONObject b = bank(no);
		return new JSONObject().put("id", seq++).put("number", no).put("bank_name", b.getString("bankname"))
				.put("card_no", no.substring(no.length() - 4)).put("card_type", b.getString("cardtype"))
				.put("logo_url", base + "calfserver/" + b.getString("logo"));
	}

	static JSONArray cards(User u) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject c : u.cards) {
			JSONObject shown = new JSONObject(c.toString());
			shown.remove("number");
			out.put(shown);
		}
		return out;
	}

	JSONObject pic(String path, int status, int review) throws JSONException {
		return new JSONObject().put("id", String.valueOf(seq++)).put("path", path).put("status", String.valueOf(status))
				.put("review", String.valueOf(review));
	}

	// ---- replies and params ----

	static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("success", true).put("flag", 200).put("data", data);
	}

	static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("success", false).put("msg", msg).put("data", msg);
	}

	static JSONArray page(JSONArray all, Map<String, String> p) throws JSONException {
		return page(all, (int) num(p, "startIndex", 0), (int) num(p, "querySize", 10));
	}

	static JSONArray page(JSONArray all, int start, int size) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = Math.max(start, 0); i < all.length() && i < start + size; i++) {
			out.put(all.get(i));
		}
		return out;
	}

	static String s(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	/** The amount in cents, or null when it is no amount of whole cents. */
	static Long cents(Map<String, String> p, String k) {
		try {
			return new BigDecimal(s(p, k)).movePointRight(2).longValueExact();
		} catch (RuntimeException e) {
			return null;
		}
	}

	static long num(Map<String, String> p, String k, long def) {
		try {
			return Long.parseLong(s(p, k).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static double dec(Map<String, String> p, String k) {
		try {
			return Double.parseDouble(s(p, k).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static long cents(String amount) {
		return new BigDecimal(amount).movePointRight(2).longValue();
	}

	static String money(long cents) {
		return BigDecimal.valueOf(cents, 2).toPlainString();
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			out.add(a.optJSONObject(i));
		}
		return out;
	}

	static List<Long> ids(JSONArray a) throws JSONException {
		List<Long> out = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			out.add(a.getLong(i));
		}
		return out;
	}
}
