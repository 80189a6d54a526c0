/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.taltalia.eye.publico.util;

public final class EmptyMarkerT {
}
