/*
 * After a dialog is dismissed, sets the system UI visibility flags of the right Activity's decor
 * view to 5894 to bring back the fullscreen look.
 */
package com.re3.game;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * {@code DialogInterface.OnDismissListener} that re-applies the immersive fullscreen flags when a
 * dialog closes. Modes 0-2 capture the context directly; mode 3 captures a
 * {@link TouchBindsManager} and uses its context.
 */
public final class ImmersiveRestoreListener implements DialogInterface.OnDismissListener {
  public final int mode;
  public final Object target;

  public ImmersiveRestoreListener( int mode, Object target ) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onDismiss( DialogInterface dialog ) {
    switch( mode ) {
      // Modes 0, 1 and 2 behave alike and do nothing when target is not an Activity.
      case 0:
        if( target instanceof Activity ) {
          ( (Activity) target ).getWindow().getDecorView().setSystemUiVisibility( 5894 );
        }
        break;
      case 1:
        if( target instanceof Activity ) {
          ( (Activity) target ).getWindow().getDecorView().setSystemUiVisibility( 5894 );
        }
        break;
      case 2:
        if( target instanceof Activity ) {
          ( (Activity) target ).getWindow().getDecorView().setSystemUiVisibility( 5894 );
        }
        break;
      default:
        // Any mode outside 0 to 2 needs target to be a TouchBindsManager, or the cast throws
        // ClassCastException; a context that is not an Activity is skipped.
        Context context = ( (TouchBindsManager) target ).context;
        if( context instanceof Activity ) ( (Activity) context ).getWindow().getDecorView().setSystemUiVisibility( 5894 );
        break;
    }
  }
}
