// Stand-in for the Play Core OnSuccessListener (the project's listener supplies no callback).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
}
