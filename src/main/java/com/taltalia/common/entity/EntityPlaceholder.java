/*
 * Declares an empty final class with no fields or methods.
 */
package com.taltalia.common.entity;

public final class EntityPlaceholder {

}
