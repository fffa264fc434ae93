package rankserver;

import com.beltenex.snipe.anzhi.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the game's rank server, which cannot be had. It answers the signed form POSTs that
 * GameWareHouse.httpConect sends to /Rank_Server/do: check_plan, login, reg, upload (the contend best)
 * and rank (a board for RankingList, chosen by info, with the sender's best as score). Players are kept
 * by imei with their name, QQ number, phone and best score per board, in memory and in the JSON file
 * given as second argument. Only the JDK is used; answers are JSON objects of strings, ASCII with
 * \\u escapes, so the client's charset step leaves them intact.
 * Start: java -cp target/classes rankserver.RankServer [port, default 8076] [data file]
 */
public class RankServer implements HttpHandler {
	static final String KEY = "YOUR_APP_KEY";
	static final String SALT = "YOUR_SIGN_SALT";
	static final String RULES = "争霸赛规则：&1.争霸为屠戮模式，击杀敌人得分&2.每局结束后上传您的最高分&3.首次参加需填写名字、QQ号和电话";

	final Map<String, Map<String, String>> players = new LinkedHashMap<String, Map<String, String>>();
	final File file;

	public static void main(String[] args) throws IOException {
		HttpServer s = start(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8076),
				args.length > 1 ? args[1] : null);
		System.out.println("rank server: http://<this machine>:" + s.getAddress().getPort() + "/Rank_Server/do");
	}

	public static HttpServer start(InetSocketAddress addr, String file) throws IOException {
		HttpServer s = HttpServer.create(addr, 0);
		s.createContext("/Rank_Server/do", new RankServer(file == null ? null : new File(file)));
		s.start();
		return s;
	}

	RankServer(File file) throws IOException {
		this.file = file;
		if (file == null || !file.exists())
			return;
		Matcher o = Pattern.compile("\\{([^{}]*)\\}").matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		while (o.find()) {
			Map<String, String> p = new LinkedHashMap<String, String>();
			Matcher m = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"").matcher(o.group(1));
			while (m.find())
				p.put(unescape(m.group(1)), unescape(m.group(2)));
			if (p.containsKey("imei"))
				players.put(p.get("imei"), p);
		}
	}

	public void handle(HttpExchange ex) throws IOException {
		List<String[]> form = new ArrayList<String[]>();
		for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				form.add(new String[] { URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8") });
		}
		String ans;
		synchronized (this) {
			ans = answer(form);
		}
		byte[] b = ans.getBytes(StandardCharsets.US_ASCII);
		ex.getResponseHeaders().set("Content-Type", "text/plain");
		ex.sendResponseHeaders(200, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	String answer(List<String[]> form) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		StringBuilder sign = new StringBuilder();
		for (String[] f : form) {
			q.put(f[0], f[1]);
			if (!f[0].equals("md5"))
				sign.append(sign.length() == 0 ? "" : "&").append(f[0]).append('=').append(f[1]);
		}
		if (!KEY.equals(q.get("key")))
			return json("ret", "101");
		if (!MD5.md5Digest(sign + SALT).equalsIgnoreCase(String.valueOf(q.get("md5"))))
			return json("ret", "505");
		String imei = q.get("imei"), name = q.get("name"), score = q.get("score");
		Map<String, String> p = players.get(imei);
		boolean registered = p != null && p.containsKey("qq");
		switch (String.valueOf(q.get("type"))) {
		case "check_plan":
			return json("ret", "1", "info", RULES);
		case "login":
			return json("ret", registered ? "200" : "100");
		case "reg":
			if (empty(name) || empty(q.get("qq")) || empty(q.get("phone")))
				return json("ret", "100");
			for (Map<String, String> o : players.values())
				if (name.equals(o.get("name")) && o != p && o.containsKey("qq"))
					return json("ret", "100");
			p = player(imei);
			p.put("name", name);
			p.put("qq", q.get("qq"));
			p.put("phone", q.get("phone"));
			save();
			return json("ret", "200");
		case "upload":
			if (!registered || !isScore(score))
				return json("ret", "100");
			best(p, "contend", score);
			return json("ret", "200");
		case "rank":
			String board = q.containsKey("info") ? q.get("info") : "contend";
			if (score != null) {
				if (!isScore(score))
					return json("ret", "100");
				p = player(imei);
				if (!empty(name))
					p.put("name", name);
				best(p, board, score);
			}
			return board(board, p);
		}
		return json("ret", "100");
	}

	/** The top five of a board, score descending, ties to the earlier best, and the sender's place (0: none). */
	String board(String board, Map<String, String> me) {
		final String b = "b_" + board, t = "t_" + board;
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> o : players.values())
			if (o.containsKey(b))
				l.add(o);
		l.sort((x, y) -> x.get(b).equals(y.get(b)) ? Long.compare(Long.parseLong(x.get(t)), Long.parseLong(y.get(t)))
				: Integer.parseInt(y.get(b)) - Integer.parseInt(x.get(b)));
		StringBuilder s = new StringBuilder("{\"ret\":\"200\",\"list\":[");
		for (int i = 0; i < l.size() && i < 5; i++)
			s.append(i > 0 ? "," : "").append(json("name", l.get(i).get("name"), "score", l.get(i).get(b)));
		int rank = me == null ? 0 : l.indexOf(me) + 1;
		return s.append("],\"myrank\":\"").append(rank).append("\",\"myscore\":\"")
				.append(rank == 0 ? "0" : me.get(b)).append("\"}").toString();
	}

	Map<String, String> player(String imei) {
		Map<String, String> p = players.get(imei);
		if (p == null) {
			p = new LinkedHashMap<String, String>();
			p.put("imei", imei);
			p.put("name", "无名氏");
			players.put(imei, p);
		}
		return p;
	}

	void best(Map<String, String> p, String board, String score) throws IOException {
		int n = Integer.parseInt(score);
		if (!p.containsKey("b_" + board) || Integer.parseInt(p.get("b_" + board)) < n) {
			p.put("b_" + board, String.valueOf(n));
			p.put("t_" + board, String.valueOf(System.currentTimeMillis()));
		}
		save();
	}

	void save() throws IOException {
		if (file == null)
			return;
		StringBuilder s = new StringBuilder("{\"players\":[");
		for (Map<String, String> p : players.values()) {
			List<String> kv = new ArrayList<String>();
			for (Map.Entry<String, String> e : p.entrySet()) {
				kv.add(e.getKey());
				kv.add(e.getValue());
			}
			s.append(s.charAt(s.length() - 1) == '[' ? "\n" : ",\n").append(json(kv.toArray(new String[0])));
		}
		Files.write(file.toPath(), s.append("\n]}\n").toString().getBytes(StandardCharsets.US_ASCII));
	}

	static boolean isScore(String s) {
		return s != null && s.matches("\\d{1,9}");
	}

	static boolean empty(String s) {
		return s == null || s.equals("");
	}

	/** A JSON object of string pairs; quotes, braces, control and non-ASCII characters become \\u escapes. */
	static String json(String... kv) {
		StringBuilder s = new StringBuilder("{");
		for (int i = 0; i < kv.length; i++) {
			s.append(i == 0 ? "\"" : i % 2 == 1 ? ":\"" : ",\"");
			for (char c : String.valueOf(kv[i]).toCharArray())
				s.append(c < 0x20 || c > 0x7e || "\"\\{}".indexOf(c) >= 0 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			s.append('"');
		}
		return s.append('}').toString();
	}

	static String unescape(String s) {
		return Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s)
				.replaceAll(m -> Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
	}
}
