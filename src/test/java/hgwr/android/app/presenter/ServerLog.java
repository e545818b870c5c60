package hgwr.android.app.presenter;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hgwr.android.app.AppTestSupport;

import static org.junit.Assert.fail;

/**
 * The requests the stand-in backend logs on the console ("[stub] GET /4.2.1/sg/module/x?page=2&...
 * -> 200"), read from a copy of the console, so a test sees which page the app asked for.
 */
final class ServerLog {

    private static final Pattern REQUEST = Pattern.compile("\\[stub\\] (?:GET|POST|PUT|DELETE) (\\S+) -> \\d+");
    private static final Pattern PAGE = Pattern.compile("[?&]page=(\\d+)");
    private static final StringBuffer console = new StringBuffer();
    private static PrintStream tee;

    private final int from;

    private ServerLog(int from) {
        this.from = from;
    }

    /** Reads the requests logged from now on. */
    static synchronized ServerLog fromNow() {
        if (tee == null) {
            final PrintStream original = System.out;
            tee = new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    original.write(b);
                    console.append((char) b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    original.write(b, off, len);
                    console.append(new String(b, off, len));
                }
            }, true);
            System.setOut(tee);
        }
        return new ServerLog(console.length());
    }

    /** The pages asked of path (e.g. "/module/new_to_book"), in order, once count requests are logged. */
    List<Integer> pages(String path, int count) throws Exception {
        AppTestSupport.waitFor(count + " requests to " + path, () -> requests(path).size() >= count);
        List<Integer> pages = new ArrayList<>();
        for (String request : requests(path)) {
            Matcher m = PAGE.matcher(request);
            if (!m.find()) {
                fail("no page in " + request);
            }
            pages.add(Integer.valueOf(m.group(1)));
        }
        return pages;
    }

    /** Waits for a request to path without running the main looper, so its reply stays queued. */
    void awaitWithoutLooper(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (requests(path).isEmpty()) {
            if (System.currentTimeMillis() > end) {
                fail("no request to " + path);
            }
            Thread.sleep(20);
        }
    }

    /** Path and query of each request to path logged since this log was started. */
    private List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        Matcher m = REQUEST.matcher(console.substring(from));
        while (m.find()) {
            String target = m.group(1);
            int query = target.indexOf('?');
            if ((query < 0 ? target : target.substring(0, query)).endsWith(path)) {
                found.add(target);
            }
        }
        return found;
    }
}
