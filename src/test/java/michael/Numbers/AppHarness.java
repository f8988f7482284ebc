/*
 * Base for Robolectric tests. Before each test it resets the app modules' static state by
 * reflection, so each test starts as a new process would. It also gives helpers to open screens,
 * run the main looper for a while and read which activity or service the app asked to start.
 */
package michael.Numbers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts each test from a fresh process: the modules keep their process state in static fields. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	/**
	 * Every class whose static fields carry process state, including the Msgbox class from the
	 * platform library.
	 */
	static final Class<?>[] MODULES = { main.class, settings.class, fontsizebtn.class, help.class, high_score.class, db_service.class,
			anywheresoftware.b4a.Msgbox.class };

	@Before
	public void freshProcess() throws Exception {
		if (main._sql1 != null && main._sql1.getObject() != null)
			main._sql1.getObject().close(); // the app never closes it; a new process would
		for (Class<?> module : MODULES)
			for (String name : new String[] { "processBA", "mostCurrent", "previousOne", "isFirst", "afterFirstLayout", "processGlobalsRun", "visible" }) {
				try {
					Field f = module.getDeclaredField(name);
					f.setAccessible(true);
					// isFirst goes back to true so the next create counts as the first. Other
					// booleans become false, and object fields become null.
					f.set(null, name.equals("isFirst") ? (Object) true : f.getType() == boolean.class ? (Object) false : null);
				} catch (NoSuchFieldException e) {
					// this module has no such state
				}
			}
	}

	static boolean visible(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
		return view.getObject().getVisibility() == android.view.View.VISIBLE;
	}

	/** Lets posted work and timers run for the given time. */
	static void idle(long millis) {
		// Runs posted runnables and delayed work on the main looper as if that much time had
		// passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Creates, starts and resumes the screen as Android would, then waits for its first layout. */
	static <T extends Activity> ActivityController<T> open(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		// 100 ms covers the 5 ms layout polls, so globals, create and resume have run on return.
		idle(100);
		return controller;
	}

	/** The next activity or service the app asked Android to start, or null. */
	static Intent nextStarted(boolean service) {
		// Each call takes one entry from the queue, so two checks consume two starts.
		return service ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
				: shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
