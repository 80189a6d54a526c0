// Stands in for com.hm.iou.lifecycle.annotation.AppLifecycle (hm AppLifecycle library, not served
// here). Marks an IApplicationLifecycleCallbacks module; the modules are listed for
// ApplicationLifecycleManager in META-INF/services/com.hm.lifecycle.api.IApplicationLifecycleCallbacks.
package com.hm.iou.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AppLifecycle {
}
