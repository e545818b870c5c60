package hgwr.android.app.presenter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hgwr.android.app.AppTestSupport;

import static org.junit.Assert.assertEquals;

/**
 * A recording implementation of any of the app's view interfaces: every callback a presenter
 * makes is kept with its name and arguments, in the order it reached the view.
 */
final class ViewRecorder implements InvocationHandler {

    /** One callback as the view received it. */
    static final class Call {
        final String name;
        final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args != null ? args : new Object[0];
        }

        Object arg(int index) {
            return args[index];
        }

        /** The message argument every callback ends with: null on success. */
        String error() {
            return (String) args[args.length - 1];
        }

        @Override
        public String toString() {
            return name + Arrays.toString(args);
        }
    }

    private final List<Call> calls = new ArrayList<>();
    private int taken;

    /** The view the presenter is given; its callbacks land here. */
    @SuppressWarnings("unchecked")
    <T> T as(Class<T> viewType) {
        return (T) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "ViewRecorder" + calls;
            }
        }
        synchronized (calls) {
            calls.add(new Call(method.getName(), args));
        }
        return null;
    }

    /** Waits for the next callback and checks that it is the expected one. */
    Call next(String expectedName) throws Exception {
        AppTestSupport.waitFor(expectedName, () -> count() > taken);
        Call call;
        synchronized (calls) {
            call = calls.get(taken++);
        }
        assertEquals("callback reached (" + call + ")", expectedName, call.name);
        return call;
    }

    /** Callbacks received but not yet taken with next(). */
    List<Call> untaken() {
        synchronized (calls) {
            return new ArrayList<>(calls.subList(taken, calls.size()));
        }
    }

    private int count() {
        synchronized (calls) {
            return calls.size();
        }
    }
}
