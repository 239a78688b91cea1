// Stand-in server: starts a server in the current directory and runs stdin's lines on its console until
// end of input or "stop".
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StandInServer server = StandInServer.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; !server.isStopped() && (line = in.readLine()) != null;)
			server.run(line);
		server.stop();
	}
}
