package com.taltalia.eye;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;

import org.koin.core.context.GlobalContext;

/** The end of a test's session: signs out when signed in and stops Koin (the next test's application starts it again). */
public final class SignOut {
    private SignOut() {
    }

    /**
     * Screens a test left open may still answer after the sign-out and find the account's devices gone: what they
     * throw then belongs to no job, so the wait for the sign-out passes over it.
     */
    public static void end() {
        if (AppVariate.isLoginSuccess()) {
            int[] ret = {Integer.MIN_VALUE};
            UserHelper.getInstance().logout(r -> ret[0] = r);
            long end = System.currentTimeMillis() + 30000;
            while (ret[0] == Integer.MIN_VALUE && System.currentTimeMillis() < end) {
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException stale) {
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        GlobalContext.INSTANCE.stopKoin();
    }
}
