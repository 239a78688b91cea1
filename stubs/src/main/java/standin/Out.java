// Stand-in server: the one place all output goes through, so StandInServer.run can capture it.
package standin;

public final class Out {
	private static StringBuilder capture;

	private Out() {
	}

	public static synchronized void println(String line) {
		System.out.println(line);
		if (capture != null)
			capture.append(line).append('\n');
	}

	/** Runs the action and returns every line printed meanwhile. */
	static String capture(Runnable action) {
		StringBuilder outer, mine = new StringBuilder();
		synchronized (Out.class) {
			outer = capture;
			capture = mine;
		}
		try {
			action.run();
		} finally {
			synchronized (Out.class) {
				capture = outer;
				if (outer != null)
					outer.append(mine);
			}
		}
		return mine.toString();
	}
}
