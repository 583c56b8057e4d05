/*
 * Checks that HttpUtil.post ends with its network-error message, rather than hanging, when the
 * server answers 404 or never answers.
 */
package com.garrilin.util;

import static org.junit.Assert.assertEquals;

import com.garrilin.carservice.AppTestBase;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The app's posts when the server refuses them or stops answering (no screen's server does either). */
public class HttpUtilTest extends AppTestBase {

	/** Posts times times on a thread of its own; the failures' messages that came within the limit. */
	static List<String> failures(String url, int times, long limitMillis) throws InterruptedException {
		// The list is synchronized because the poster thread adds to it while the test thread
		// copies it. If posts hang, join gives up after limitMillis and the copy comes back short;
		// for example, with two pooled connections a stuck third post leaves 2 entries instead of
		// 3. The test then fails instead of waiting forever.
		List<String> failures = Collections.synchronizedList(new ArrayList<String>());
		Thread poster = new Thread(() -> {
			for (int i = 0; i < times; i++) {
				try {
					HttpUtil.post(url, null);
				} catch (Exception e) {
					failures.add(e.getMessage());
				}
			}
		}, "poster");
		poster.start();
		poster.join(limitMillis);
		return new ArrayList<String>(failures);
	}

	@Test
	public void refusedPostsGiveTheirConnectionBackSoLaterPostsAreNotStuck() throws Exception {
		// the web port answers 404 to a path it does not serve; a route's pool holds two connections
		assertEquals(Collections.nCopies(3, "无法获取数据，请检查网络是否正常！"),
				failures("http://www.storepics.example:80/none", 3, 5000));
	}

	@Test
	public void aPostToAServerThatNeverAnswersEnds() throws Exception {
		// The test passes only if the single post gives up within the 40000 ms limit.
		try (ServerSocket silent = new ServerSocket(0)) { // takes the connection, never answers
			assertEquals(Collections.nCopies(1, "无法获取数据，请检查网络是否正常！"),
					failures("http://127.0.0.1:" + silent.getLocalPort() + "/", 1, 40000));
		}
	}
}
