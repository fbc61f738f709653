/*
 * Stand-in for the feedback service (http://www.service.example/feedback.ashx), which cannot be had
 * here. An HTTP server on 127.0.0.1: it takes the POST to /feedback.ashx, keeps each accepted
 * message as one JSON line in the file it names when it starts, and answers {"result":1}; a body
 * that is not JSON, or lacks a drug name or a non-blank message, gets {"result":0,"remark":...}.
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort (see README.md).
 * Run: mvn -q compile exec:java -Dexec.mainClass=feedback.FeedbackServer -Dexec.classpathScope=compile
 *      -Dexec.args="8089 target/feedback.log"
 */
package feedback;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class FeedbackServer {

	public static HttpServer start(int port, final File log) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			// Requests come through as a proxy's, with the full URL: only its path counts.
			if (!"/feedback.ashx".equals(exchange.getRequestURI().getPath())
					|| !"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] answer = answer(read(exchange.getRequestBody()), log).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream os = exchange.getResponseBody();
			os.write(answer);
			os.close();
		});
		server.start();
		return server;
	}

	private static String answer(String body, File log) throws IOException {
		JSONObject result = new JSONObject();
		try {
			JSONObject feedback = new JSONObject(body);
			if (feedback.optString("medicineName").trim().isEmpty()) {
				result.put("result", 0).put("remark", "缺少药品名称");
			} else if (feedback.optString("message").trim().isEmpty()) {
				result.put("result", 0).put("remark", "反馈内容不能为空");
			} else {
				synchronized (FeedbackServer.class) {
					Files.write(log.toPath(), (feedback + "\n").getBytes(StandardCharsets.UTF_8),
							StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				}
				result.put("result", 1);
			}
			return result.toString();
		} catch (JSONException e) {
			return "{\"result\":0,\"remark\":\"请求格式错误\"}";
		}
	}

	private static String read(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		while ((count = is.read(buffer)) > 0) {
			bos.write(buffer, 0, count);
		}
		return bos.toString("UTF-8");
	}

	public static void main(String[] args) throws IOException {
		File log = new File(args.length > 1 ? args[1] : "feedback.log");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		start(port, log);
		System.out.println("feedback service on 127.0.0.1:" + port + ", keeping messages in " + log.getAbsolutePath());
	}
}
