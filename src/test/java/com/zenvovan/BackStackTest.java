/*
 * Robolectric tests of how long BackStack's static manager lives. Each test calls
 * BackStack.install with an activity and idles the main looper before it reads
 * BackStack.getBackStackManager. The tests check that stacks are cached per name until destroyed,
 * that the manager survives recreate, and that it turns null once the installing activity finishes
 * and is destroyed. They also check that the manager stays when an earlier activity finishes after
 * a later one has installed. setUp calls Host.dropLateAnswers before each test.
 */
package com.zenvovan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.renvalor.library.BStack;
import com.renvalor.library.BackStack;
import com.renvalor.library.BackStackManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A caller's back stacks live as long as its activity, across configuration changes.
 */
@RunWith(RobolectricTestRunner.class)
public class BackStackTest {

    @Before
    public void setUp() throws Exception {
        Host.dropLateAnswers();
    }

    @Test
    public void theManagerOutlivesRotationsAndIsLetGoWhenTheActivityFinishes() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        BackStack.install(controller.get());
        // The manager is read only after the main looper is idled; the non-null check depends on
        // that order.
        shadowOf(Looper.getMainLooper()).idle();
        BackStackManager manager = BackStack.getBackStackManager();
        assertNotNull(manager);

        BStack home = BackStack.getStack("home");
        assertSame(home, BackStack.getStack("home"));
        assertNotSame(home, BackStack.getStack("search"));
        assertFalse("nothing to step back to", home.goBack());
        // Once destroyed, the same name yields a new stack, so a destroyed stack is never handed
        // out again.
        home.destroy();
        assertNotSame(home, BackStack.getStack("home"));

        // recreate tears down and rebuilds the activity as a configuration change would, and
        // install is then called on the new instance.
        controller.recreate();
        BackStack.install(controller.get());
        assertSame("the retained fragment keeps its manager", manager, BackStack.getBackStackManager());

        // finish() before destroy marks a real exit rather than a configuration change; only then
        // is the manager expected to become null.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertNull(BackStack.getBackStackManager());
    }

    @Test
    public void anActivityThatFinishesLeavesTheManagerOfTheActivityItStarted() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        BackStack.install(first.get());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        BackStack.install(second.get());
        shadowOf(Looper.getMainLooper()).idle();
        BackStackManager manager = BackStack.getBackStackManager();

        first.get().finish();
        first.pause().stop().destroy();
        // The second activity installed after the first and is still alive, so the first one
        // finishing must not clear the manager.
        assertSame(manager, BackStack.getBackStackManager());
        assertNotNull(BackStack.getStack("home"));
    }
}
