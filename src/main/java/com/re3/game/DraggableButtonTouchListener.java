/*
 * Drives one on-screen button, picking its behaviour from the owner's editing flag at each event.
 * While editing, a drag moves the button within the overlay and saves its position as fractions of
 * the overlay size, and a tap asks to remove it. Otherwise presses and releases become script key
 * events for the button's kind.
 */
package com.re3.game;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Touch listener of one {@link TouchBindsManager} button: in edit mode it drives the
 * drag/remove gesture, in play mode it forwards DOWN/UP to {@link LuOverlayView#sendScriptKey}.
 */
public final class DraggableButtonTouchListener implements View.OnTouchListener {
  public final TouchBindsManager owner;
  public final DragState dragState;
  public final ButtonConfig config;

  public DraggableButtonTouchListener( TouchBindsManager owner, DragState dragState, ButtonConfig config ) {
    this.owner = owner;
    this.dragState = dragState;
    this.config = config;
  }

  @Override
  public boolean onTouch( View view, MotionEvent event ) {
    Context ctx = owner.context;
    View overlay = owner.overlay;
    int action = event.getActionMasked();
    if( owner.editing ) {
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
      if( action == MotionEvent.ACTION_DOWN ) {
        // Stores the finger's offset from the button's margins, e.g. rawX 130 with leftMargin 100
        // gives 30, so later moves keep that offset.
        dragState.downX = event.getRawX() - lp.leftMargin;
        dragState.downY = event.getRawY() - lp.topMargin;
        dragState.moved = false;
        return true;
      }
      if( action == MotionEvent.ACTION_MOVE ) {
        float left = event.getRawX() - dragState.downX;
        float top = event.getRawY() - dragState.downY;
        // moved latches true once either axis differs from the current margin by more than
        // owner.dp(4), so small jitter during a tap does not count as a drag.
        if( Math.abs( left - lp.leftMargin ) > owner.dp( 4 )
            || Math.abs( top - lp.topMargin ) > owner.dp( 4 ) ) dragState.moved = true;
        if( dragState.moved ) {
          // Margins are clamped to the overlay: with overlay width 1000 and button width 120, left
          // is held between 0 and 880.
          int maxLeft = Math.max( 0, overlay.getWidth() - lp.width );
          int maxTop = Math.max( 0, overlay.getHeight() - lp.height );
          lp.leftMargin = Math.max( 0, Math.min( maxLeft, (int) left ) );
          lp.topMargin = Math.max( 0, Math.min( maxTop, (int) top ) );
          view.setLayoutParams( lp );
        }
        return true;
      }
      if( action == MotionEvent.ACTION_UP ) {
        // a tap without dragging asks to remove the button
        if( !dragState.moved ) {
          AlertDialog removeDialog = new AlertDialog.Builder( ctx )
              .setTitle( "Remove the " + config.label + " button?" )
              .setPositiveButton( "Remove", new DialogActionListener( 2, owner, config ) )
              .setNegativeButton( "Keep", null )
              .create();
          owner.showDialog( removeDialog, false );
          return true;
        }
        // Positions are stored as fractions only when the overlay has a size, which avoids
        // dividing by zero; a margin of 880 in a width of 1000 becomes relativeX 0.88.
        if( overlay.getWidth() > 0 && overlay.getHeight() > 0 ) {
          config.relativeX = (float) lp.leftMargin / overlay.getWidth();
          config.relativeY = (float) lp.topMargin / overlay.getHeight();
          TouchBindsManager.saveBinds( ctx, owner.binds );
        }
        return true;
      }
      return true;
    }
    if( action == MotionEvent.ACTION_DOWN ) {
      view.setPressed( true );
      LuOverlayView.sendScriptKey( config.kind, true );
      return true;
    }
    // Checking isPressed sends a release only after a matching press, so an UP or CANCEL without
    // one sends nothing.
    if( ( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ) && view.isPressed() ) {
      view.setPressed( false );
      LuOverlayView.sendScriptKey( config.kind, false );
    }
    return true;
  }
}
