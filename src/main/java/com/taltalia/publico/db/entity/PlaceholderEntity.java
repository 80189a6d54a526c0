/*
 * An empty final class with no fields or methods.
 */
package com.taltalia.publico.db.entity;

final public class PlaceholderEntity {
}
