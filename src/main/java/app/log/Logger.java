/*
 * Sends each log call on to every registered sink. The static info, debug, warn and logThrowable
 * methods hand their arguments to one internal broadcaster sink. The broadcaster reads the current
 * sink array and forwards the call to each entry in registration order. addSink appends under a
 * lock and then publishes a new array through a volatile field, so logging takes no lock. Until
 * the first sink is added, log calls do nothing.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;

public final class Logger {
  /**
   * A shared empty array, so sinks is never null and a log call before any addSink loops zero
   * times.
   */
  private static final LogSink[] noSinks = new LogSink[0];

  public static abstract class LogSink {
    private final ThreadLocal<String>
        perThreadState = new ThreadLocal<String>();

    public abstract void info(final String info,
                              final Object... details);

    public abstract void debug(final String debug,
                               final Object... details);

    public abstract void logThrowable(final Throwable throwable);

    public abstract void warn(final String warn,
                              final Object... details);
  }

  /**
   * The array is never changed in place, only swapped for a new one. Volatile makes each swap
   * visible to logging threads without locking.
   */
  static volatile LogSink[] sinks = noSinks;

  /**
   * Master list kept in registration order. It and the array rebuild are guarded by this list's
   * own monitor.
   */
  private static final List<LogSink> registeredSinks =
      new ArrayList<>();

  /**
   * Every public static log method goes through this single fan-out sink.
   */
  private static final LogSink
      broadcaster =
      new LogSink() {
        @Override
        public void info(final String info,
                         final Object... details) {
          // The field is read once, so the whole loop uses one array even if addSink swaps it in
          // the middle of the call.
          final LogSink[] sinks = Logger.sinks;
          for (final LogSink sink : sinks)
            sink.info(info,
                      details);
        }

        @Override
        public void debug(final String debug,
                          final Object... details) {
          final LogSink[] sinks = Logger.sinks;
          for (final LogSink sink : sinks)
            sink.debug(debug,
                       details);
        }

        @Override
        public void logThrowable(final Throwable throwable) {
          final LogSink[] sinks = Logger.sinks;
          for (final LogSink sink : sinks)
            sink.logThrowable(throwable);
        }

        @Override
        public void warn(final String warn,
                         final Object... details) {
          final LogSink[] sinks = Logger.sinks;
          for (final LogSink sink : sinks)
            sink.warn(warn,
                      details);
        }
      };

  /**
   * Adds a sink; every later log call reaches it. The array is replaced as a whole.
   */
  public static void addSink(final LogSink sink) {
    synchronized (registeredSinks) {
      registeredSinks.add(sink);
      // The list accepts duplicates, so a sink added twice gets each message twice.
      sinks = registeredSinks.toArray(new LogSink[0]);
    }
  }

  public static void info(@NonNls final String info,
                          final Object... details) {
    broadcaster.info(info,
                     details);
  }

  public static void debug(@NonNls final String debug,
                           final Object... details) {
    broadcaster.debug(debug,
                      details);
  }

  public static void logThrowable(final Throwable throwable) {
    broadcaster.logThrowable(throwable);
  }

  public static void warn(@NonNls final String warn,
                          final Object... details) {
    broadcaster.warn(warn,
                     details);
  }
}
