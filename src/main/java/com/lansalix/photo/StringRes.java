/*
 * Declares no fields or methods, so it holds nothing for callers to read.
 */
package com.lansalix.photo;

public final class StringRes {
}
