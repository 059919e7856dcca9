/*
 * Times a named run with Benchmark.start and stop around a 20 ms sleep, then reads the last entry
 * logged under the benchmark result tag through Robolectric's log shadow.
 */
package org.solvavia.fw.tool;

import static org.junit.Assert.*;

import com.solvavia.shoppinglover.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class BenchmarkTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void logsTheTimeOfTheNamedRun() throws Exception {
		Benchmark.start("load");
		Thread.sleep(20);
		Benchmark.stop();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("benchmark result");
		String msg = logs.get(logs.size() - 1).msg;
		// Stripping non-digits leaves the millisecond count.
		assertTrue(msg, msg.matches("load: \\d+ ms") && Long.parseLong(msg.replaceAll("\\D", "")) >= 20);
	}
}
