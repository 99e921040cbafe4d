/*
 * TaskManager reads this at runtime from each task's own class, hence RUNTIME retention. Without
 * @Inherited, a task class lacking its own annotation makes the manager throw
 * NullPointerException.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: its status name, its priority (higher runs first), whether it receives events
 * and whether it ends the tick when it acts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    int priority() default 0;

    boolean register() default false;

    boolean blocking() default false;
}
