package callbacks;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Support for callback interfaces whose one event is known under several method names: each screen
 * overrides the name it knows, each sender calls the name it knows. The interface's default
 * methods use this class to hand the event to the name the receiving class actually overrides.
 */
public final class CallbackDispatcher {

    private CallbackDispatcher() {
    }

    /**
     * True when the class of {@code target} declares its own version of the method, that is, the
     * method is not the default one inherited from {@code contract}.
     */
    public static boolean overrides(Object target, Class<?> contract, String name, Class<?>... params) {
        if (target == null) {
            return false;
        }
        try {
            Method method = target.getClass().getMethod(name, params);
            return !method.getDeclaringClass().isInterface()
                    || !method.getDeclaringClass().isAssignableFrom(contract);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Calls, with {@code args}, the first of {@code names} that the class of {@code target}
     * overrides. Returns false when it overrides none of them, so the event has no receiver.
     */
    public static boolean dispatch(Object target, Class<?> contract, String[] names, Class<?>[] params,
                                   Object... args) {
        for (String name : names) {
            if (overrides(target, contract, name, params)) {
                invoke(target, name, params, args);
                return true;
            }
        }
        return false;
    }

    private static void invoke(Object target, String name, Class<?>[] params, Object[] args) {
        try {
            Method method = target.getClass().getMethod(name, params);
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot call " + name + " on " + target.getClass(), e);
        }
    }
}
