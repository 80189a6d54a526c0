package com.taltalia.eye.push;

/**
 * An empty final class with no members; nothing in it runs.
 */
public final class PushHelper {
}
