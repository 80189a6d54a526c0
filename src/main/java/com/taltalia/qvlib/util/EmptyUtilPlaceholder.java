/*
 * Declares an empty final class with no members or behavior.
 */
package com.taltalia.qvlib.util;

public final class EmptyUtilPlaceholder {
}
