/*
 * Orders files by lastModified descending, so the newest file sorts first and equal times compare
 * equal.
 */
package com.re3.game;

import java.io.File;
import java.util.Comparator;

// Comparator that sorts files newest first
public final class NewestFirstComparator implements Comparator
{
	@Override
	public final int compare(Object o1, Object o2)
	{
		final File a = (File) o1;
		final File b = (File) o2;
		return Long.compare(b.lastModified(), a.lastModified());
	}
}
