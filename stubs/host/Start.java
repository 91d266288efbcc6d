// Start: does the native half's calling. Under Robolectric it takes DiabloLOL through create, start and
// resume, then reads lines from standard input until it ends: "<bridge method> [args]" calls that public
// static method of DiabloLOL as the native half does through JNI ("double quotes" for a string with
// spaces, "" for an empty one; a Context parameter gets the running activity), "back" presses the back
// key, "wait <seconds>" moves the clock on. After each line it polls queryPayData() until a poll brings
// nothing new and prints the return value, the native calls, the toasts and the activities started.
package host;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fendedex.DiabloLOL.DiabloLOL;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
	private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
	private int toastsShown = 0;

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		ActivityController<DiabloLOL> controller = Robolectric.buildActivity(DiabloLOL.class).create().start().resume();
		DiabloLOL activity = controller.get();
		System.out.println("started " + activity.getPackageName());
		settle(null);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			List<String> words = new ArrayList<String>();
			for (Matcher m = WORD.matcher(line); m.find();) {
				words.add(m.group(1) != null ? m.group(1) : m.group(2));
			}
			if (words.isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			try {
				settle(run(activity, words));
			} catch (InvocationTargetException e) {
				System.out.println("error: " + e.getCause());
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
		controller.pause().stop().destroy();
	}

	private static Object run(DiabloLOL activity, List<String> words) throws Exception {
		String name = words.get(0);
		if (name.equals("back") && words.size() == 1) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			return null;
		}
		if (name.equals("wait") && words.size() == 2) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words.get(1)) * 1000)));
			return null;
		}
		for (Method method : DiabloLOL.class.getMethods()) {
			int modifiers = method.getModifiers();
			Class<?>[] types = method.getParameterTypes();
			int wanted = 0;
			for (Class<?> type : types) {
				wanted += type == Context.class ? 0 : 1;
			}
			if (!method.getName().equals(name) || !Modifier.isStatic(modifiers) || Modifier.isNative(modifiers)
					|| wanted != words.size() - 1) {
				continue;
			}
			Object[] args = new Object[types.length];
			for (int i = 0, next = 1; i < types.length; i++) {
				args[i] = types[i] == Context.class ? activity : convert(words.get(next++), types[i]);
			}
			Object result = method.invoke(null, args);
			return method.getReturnType() == void.class ? null : "= " + result;
		}
		throw new IllegalArgumentException("no bridge method " + name + " with " + (words.size() - 1) + " argument(s)");
	}

	private static Object convert(String word, Class<?> type) throws Exception {
		if (type == String.class) {
			return word;
		} else if (type == int.class) {
			return Integer.valueOf(word);
		} else if (type == long.class) {
			return Long.valueOf(word);
		} else if (type == boolean.class) {
			return Boolean.valueOf(word);
		}
		return type.getMethod("valueOf", String.class).invoke(null, word);
	}

	private void settle(Object result) {
		List<String> calls = ShadowDiabloLOL.poll();
		if (result != null) {
			System.out.println(result);
		}
		for (String call : calls) {
			System.out.println("native: " + call);
		}
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		List<Toast> toasts = application.getShownToasts();
		for (; toastsShown < toasts.size(); toastsShown++) {
			Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text");
			System.out.println("toast: " + text);
		}
		for (Intent intent; (intent = application.getNextStartedActivity()) != null;) {
			System.out.println("activity started: " + intent.getAction() + " " + intent.getData());
		}
	}
}
