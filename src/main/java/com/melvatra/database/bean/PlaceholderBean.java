/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.melvatra.database.bean;

public final class PlaceholderBean {
}
