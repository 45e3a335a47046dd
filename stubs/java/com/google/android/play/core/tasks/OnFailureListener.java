// Stand-in for the Play Core OnFailureListener (the project's listener supplies no callback).
package com.google.android.play.core.tasks;

public interface OnFailureListener {
}
